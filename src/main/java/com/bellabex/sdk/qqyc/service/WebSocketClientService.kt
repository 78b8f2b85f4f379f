/*
 * An Android bound service that keeps one WebSocket client to the configured URL, parses incoming
 * JSON messages and hands the results to observers through the SingleLiveEvent fields. Binding
 * creates the client and stores the instance in the companion, so the binder can return it.
 * heartbeatCheck must be called separately; it starts a ten-second Timer that sends heartbeats
 * carrying the sessionId taken from the "init" message. Close, error and heartbeat paths all go
 * through closeConnect, which sets client to null, and reconnectWs, which builds a new client
 * after a two-second delay.
 */
package com.bellabex.sdk.qqyc.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.bellabex.kysdk.util.SingleLiveEvent
import com.bellabex.sdk.qqyc.MyApplication
import com.bellabex.sdk.qqyc.dialog.TipsDialog
import com.bellabex.sdk.qqyc.net.YCBaseUrl
import java.net.URI
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.java_websocket.client.WebSocketClient
import org.java_websocket.enums.ReadyState
import org.java_websocket.handshake.ServerHandshake

class WebSocketClientService:Service() {

    /**
     * Replaced by each initSocketClient call and set to null by closeConnect, so every use goes
     * through a null check.
     */
    var client: WebSocketClient? = null
    private val mBinder = WebSocketClientBinder()
    /**
     * Stays empty until an "init" message arrives; the heartbeat treats empty as not yet
     * registered and rebuilds the connection.
     */
    private var sessionId = ""
    var timer = Timer()
    var timerTask: TimerTask? = null
    /**
     * While true, an abnormal close does not start a reconnect from onClose.
     */
    var serviceDisconnect = false
    var tipsDialog: TipsDialog? = null

    companion object{
        /**
         * Set in onBind; WebSocketClientBinder reads the service from here, so it is null until
         * the first bind.
         */
        var webSocketService: WebSocketClientService? = null
    }

    /**
     * Each event is posted from the socket's thread with postValue; ueResult receives the whole
     * raw text of every message whose action is 2.
     */
    var ueResult = SingleLiveEvent<String>()
    var payResult = SingleLiveEvent<Boolean>()
    var modelResult = SingleLiveEvent<String>()
    var initResult = SingleLiveEvent<String>()
    var logoutResult = SingleLiveEvent<Boolean>()
    var hzResult = SingleLiveEvent<Boolean>()
    var expResult = SingleLiveEvent<Boolean>()
    var emailResult = SingleLiveEvent<Boolean>()
    /**
     * Each bind builds a new client, replacing any earlier one.
     */
    override fun onBind(intent: Intent?): IBinder {
        webSocketService = this
        initSocketClient()
        return mBinder
    }

    override fun onDestroy() {
        closeConnect()
        timer.cancel()
        super.onDestroy()
    }

    /**
     * The synchronized guard on timerTask makes repeated calls do nothing while a task is
     * scheduled.
     */
    @Synchronized
    fun heartbeatCheck(){
        if (timerTask != null){
            return
        }
        timerTask = object :TimerTask() {
            override fun run() {
                if (client == null) {
                    initSocketClient()
                } else{
                    if (client!!.isClosed()) {
                        reconnectWs()
                    }

                    // Heartbeats are only sent once the server has supplied a session id.
                    if (!TextUtils.isEmpty(sessionId)){
                        val param : MutableMap<String, Any> = mutableMapOf("data" to "heartBeat","sessionId" to sessionId )
                        Log.d("WebSocket","发送心跳数据:"+ JSONObject.toJSONString(param))
                        client?.send(JSONObject.toJSONString(param))
                    } else {
                        Log.d("WebSocket","sessionId不存在,重连")
                        closeConnect()
                        // Cancelling the Timer also stops this heartbeat task; a new Timer takes up
                        // the heartbeat for the new client.
                        timer.cancel()
                        timer = Timer()
                        timerTask = null
                        initSocketClient()
                        // The call runs on the old timer's thread; because timerTask was just
                        // cleared, the guard passes and the task is scheduled on the new Timer.
                        heartbeatCheck()
                    }
                }
            }
        }
        // The first heartbeat goes out 10 000 ms after scheduling, then one every 10 000 ms.
        timer.schedule(timerTask, 1000 * 10, 1000 * 10) //发送心跳消息
    }

    private fun initSocketClient() {
        val uri = URI.create(YCBaseUrl.webSocketUrl)
        client = object : WebSocketClient(uri) {
            override fun onMessage(message: String) {
                if (TextUtils.isEmpty(message)){
                    return
                }
                Log.d("WebSocket","收到的消息："+message)
                try {
                    // Unparsable text or a missing data object throws into the catch below, where
                    // the message is only logged.
                    val dataJson = JSONObject.parseObject(message)
                    val type = "${dataJson.get("type")}"
                    // Example: {"action":2,"type":"changeModel","data":{"model":"m1"}} posts the
                    // raw string to ueResult and "m1" to modelResult, then returns before the type
                    // switch.
                    if (dataJson.get("action") == 2){
                        ueResult.postValue(message)
                        if (type == "changeModel"){
                            val data = JSONObject.parseObject("${dataJson.get("data")}")
                            modelResult.postValue("${data["model"]}")
                        }
                        return
                    }
                    when (type) {
                        "init" -> {
                            sessionId = "${dataJson.get("client_id")}"
                            initResult.postValue(sessionId)
                        }
                        "paySuccess" -> {
                            payResult.postValue(true)
                        }
                        "changeModel" -> {
                            val data = JSONObject.parseObject("${dataJson.get("data")}")
                            modelResult.postValue("${data["model"]}")

                        }
                        "heart" -> {
                            Log.d("WebSocket","收到心跳,反馈给后台")
                            // The reply is the plain text "heart", not JSON.
                            client?.send("heart")
                        }
                        "UpdateHz"-> {
                            hzResult.postValue(true)
                        }
                        "UpdateExp" ->{
                            expResult.postValue(true)
                        }
                        "SendEmail" ->{
                            emailResult.postValue(true)
                        }
                    }
                } catch (e:Exception){
                    LogUtils.d("WebSocket", "错误消息:$message")
                }
            }

            override fun onOpen(handshakedata: ServerHandshake?) {
                Log.d("WebSocket","websocket连接成功")
                // Only the first successful open clears the flag without broadcasting, so
                // CONNECT_SUCCEED with status 0 reports reconnections only.
                if (MyApplication.socketFirstConnect){
                    MyApplication.socketFirstConnect = false
                    return
                }
                val intent = Intent("CONNECT_SUCCEED").apply {
                    putExtra("status", 0)
                }
                sendBroadcast(intent)
            }

            override fun onClose(code: Int, reason: String?, remote: Boolean) {
                // closeConnect sets client to null first, so the client check in reconnectWs lets
                // the reconnect go ahead. Code 1000 is the WebSocket normal-closure code, and it
                // is the only code that never reconnects.
                closeConnect()
                if (code == 1000){
                    Log.d("WebSocket","websocket连接已关闭")
                }
                else {
                    Log.d("WebSocket","websocket连接非正常关闭")
                    if (!serviceDisconnect){
                        reconnectWs()
                    }
                }
            }
            override fun onError(ex: Exception) {
                Log.d("WebSocket","onError websocket连接异常" + ex.message)
                // reconnectWs returns early while the client is still not closed, so an error on a
                // live socket does not rebuild it.
                reconnectWs()
            }
        }

        try {
            // connect returns at once; the handshake runs on the client's own thread.
            if (client?.isOpen()!!.not()) {
                client?.connect()
            }
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

    }

    fun closeConnect() {
        try {
            client?.close()
            Log.d("WebSocket", "已断开连接")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs even if close throws, so client always ends up null.
            client = null
        }
    }

    fun isConnectOpen():Boolean{
        if (client == null){
            return false
        }
        // Blocks the calling thread until the socket is open. NOT_YET_CONNECTED returns the result
        // of connectBlocking, and CLOSING or CLOSED return the result of reconnectBlocking. While
        // OPENING the loop keeps spinning, and exceptions simply retry.
        while (client!!.isOpen().not()){
            try{
                if (client!!.readyState == ReadyState.NOT_YET_CONNECTED) {
                    return client!!.connectBlocking()
                }
                if (client!!.readyState == ReadyState.CLOSING || client!!.readyState == ReadyState.CLOSED){
                    return client!!.reconnectBlocking()
                }
            } catch (e:Exception){
                continue
            }
        }
        return true
    }
    /**
     * 重连
     */
    fun reconnectWs() {
        // While offline, nothing is scheduled; a later heartbeat or error has to call this again.
        if (NetworkUtils.isConnected().not()){
            return
        }
        Log.d("WebSocket", "开启重连")
        // This also skips when a client exists that is still connecting.
        if (client != null && !client!!.isClosed) {
            return
        }
        sendBroadcast(Intent("CONNECT_CONNECTING"))
        // Each call launches in a new main-thread scope; the new client is created two seconds
        // later.
        CoroutineScope(Dispatchers.Main).launch {
            delay(2000)
            initSocketClient()
        }
    }

    fun sendMessage(msg:String = ""){
        // This may block inside isConnectOpen, and it sends only when that returns true.
        if (isConnectOpen()){
            client?.send(msg)
            Log.d("WebSocket-发送消息",msg)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    class WebSocketClientBinder : Binder(){
        val service : WebSocketClientService?
        get() = webSocketService
    }
}
