/*
 * Keeps one WebSocket client alive for a bound Android service and turns incoming server messages
 * into live events that observers read. Binding stores the service in the companion field, builds
 * the client with a hashed Authorization header and starts connecting, and the binder hands that
 * same instance back. Incoming JSON is routed by its action and type fields into ueResult,
 * modelResult or payResult, and heart pings are answered. Closes, errors and a periodic heartbeat
 * task call reconnectWs, which waits two seconds and then replaces the client, so client may be
 * null or swapped at any moment.
 */
package com.bellabex.kysdk.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.text.TextUtils
import android.util.Log

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.bellabex.kysdk.MyApplication
import com.bellabex.kysdk.net.BaseUrl
import com.bellabex.kysdk.util.SingleLiveEvent

import java.net.URI
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.java_websocket.client.WebSocketClient
import org.java_websocket.enums.ReadyState
import org.java_websocket.handshake.ServerHandshake

class WebSocketClientService : Service() {
    /**
     * Replaced by every initSocketClient call and set to null by closeConnect; onClose compares
     * itself against it to tell a stale client from the current one.
     */
    var client: WebSocketClient? = null
    /**
     * Non-null once heartbeatCheck has scheduled a task, which makes every later call return
     * early.
     */
    var timerTask: TimerTask? = null
    private val mBinder = WebSocketClientBinder()
    /**
     * An empty value makes each heartbeat tick close and rebuild the connection instead of sending
     * a beat.
     */
    private var sessionId: String = ""
    /**
     * When true, an abnormal close does not start a reconnect.
     */
    private var serviceDisconnect = false
    var timer = Timer()


    companion object {
        // Set in onBind so that the binder's service getter returns the bound instance.
        var webSocketService: WebSocketClientService? = null
    }

    /**
     * Posted from the socket thread with postValue; it receives the raw text of every message
     * whose action is 2.
     */
    var ueResult = SingleLiveEvent<String>()
    /**
     * Posted true on a paySuccess message whose action is not 2.
     */
    var payResult = SingleLiveEvent<Boolean>()
    /**
     * Receives the model field of the data object of a changeModel message, whatever its action.
     */
    var modelResult = SingleLiveEvent<String>()



    //用于Activity和service通讯
    class WebSocketClientBinder : Binder() {
        val service: WebSocketClientService?
            get() = webSocketService
    }

    /**
     * Binding is what starts the connection; onStartCommand only asks the system to restart the
     * service after it is killed.
     */
    override fun onBind(intent: Intent): IBinder? {
        webSocketService = this
        initSocketClient()
        return mBinder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY
    }

    override fun onDestroy() {
        timer.cancel()
        closeConnect()
        super.onDestroy()
    }

    /**
     * Synchronized together with the timerTask check so concurrent calls schedule at most one
     * task, which first runs 10 s after scheduling and then every 10 s.
     */
    @Synchronized
    fun heartbeatCheck() {
        if (timerTask != null) {
            return
        }
        val task = object : TimerTask() {
            override fun run() {
                if (client != null) {
                    // After asking for a reconnect, the tick still goes on to the sessionId check
                    // below.
                    if (client!!.isClosed) {
                        reconnectWs()
                    }
                    if (TextUtils.isEmpty(sessionId)) {
                        Log.d("WebSocket", "sessionId不存在,重连")
                        closeConnect()
                        timer.cancel()
                        initSocketClient()
                    } else {
                        val map: MutableMap<String, String> = mutableMapOf()
                        map["data"] = "heartBeat"
                        map["sessionId"] = sessionId
                        Log.d("WebSocket", "发送心跳数据:" + JSONObject.toJSONString(map))
                        client?.send(JSONObject.toJSONString(map))
                    }
                } else {
                    initSocketClient()
                }
            }
        }
        timerTask = task
        timer.schedule(task, 10 * 1000L, 10 * 1000L)
    }

    /**
     * Authorization is md5 of md5("mid:" + deviceId + mac), each hex digest lowercased; the MAC
     * loses its colons and a fixed fallback replaces it when empty. With no stored DEVICE_ID, "0"
     * goes into both the query string and the hash.
     */
    private fun initSocketClient() {
        val deviceId = SPUtils.getInstance().getString("DEVICE_ID", "0")
        val uri = URI.create(BaseUrl.webSocketUrl + "?mid=" + deviceId)
        val tmpStr = "mid:$deviceId"
        val macAddr = DeviceUtils.getMacAddress().replace(":", "")
        val firstMd5 = EncryptUtils.encryptMD5ToString(tmpStr + if(macAddr.isEmpty()) "102c6bc50c2b" else macAddr).lowercase(
            Locale.ROOT
        )
        val authPass = EncryptUtils.encryptMD5ToString(firstMd5).lowercase(Locale.ROOT)

        val map = mutableMapOf<String,String>()
        map["Authorization"] = authPass
        client = object : WebSocketClient(uri, map) {
            override fun onOpen(handshakedata: ServerHandshake?) {
                Log.d("WebSocket", "websocket连接成功")
                // The very first successful open only clears the flag; every later open broadcasts
                // CONNECT_SUCCEED with status 0.
                if(MyApplication.socketFirstConnect){
                    MyApplication.socketFirstConnect = false
                }else{
                    val connectSucceed = Intent("CONNECT_SUCCEED")
                    connectSucceed.putExtra("status", 0)
                    sendBroadcast(connectSucceed)
                }
            }

            override fun onMessage(message: String) {
                if (TextUtils.isEmpty(message)) {
                    return
                }
                Log.d("WebSocket", "收到的消息：$message")
                try {
                    val jsonObject = JSONObject.parseObject(message)
                    // String templating turns a missing type into the text null, which matches no
                    // branch below.
                    val type = "${jsonObject["type"]}"

                    val action = jsonObject["action"]
                    // Action 2 messages are always posted whole to ueResult, and a changeModel
                    // among them also updates modelResult.
                    if (action == "2"){
                        // 控制指令
                        ueResult.postValue(message)
                        if (type == "changeModel"){
                            val obj = JSONObject.parseObject("${jsonObject["data"]}")
                            modelResult.postValue("${obj["model"]}")
                        }
                    }else{
                        when (type) {
                            "heart" -> {
                                Log.d("WebSocket", "收到心跳,反馈给后台")
                                client?.send("heart")
                            }
                            "changeModel" -> {
                                // 模式指令
                                val obj = JSONObject.parseObject("${jsonObject["data"]}")
                                modelResult.postValue("${obj["model"]}")
                            }
                            "paySuccess" -> {
                                // 支付指令
                                payResult.postValue(true)
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun onClose(code: Int, reason: String?, remote: Boolean) {
                // A client already replaced by a newer one leaves the newer one alone.
                if (client === this) closeConnect()

                // 1000 is the normal closure code of the WebSocket standard; any other code
                // reconnects unless serviceDisconnect is set.
                if (code == 1000) {
                    Log.d("WebSocket", "websocket连接已关闭")
                } else {
                    Log.d("WebSocket", "websocket连接非正常关闭")
                    if (!serviceDisconnect) {
                        reconnectWs()
                    }
                }
            }

            override fun onError(ex: java.lang.Exception) {
                Log.d("WebSocket", "onError websocket连接异常" + ex.message)
                // reconnectWs itself skips when the network is down or the current client is not
                // closed.
                reconnectWs()
            }
        }

        try {
            // connect returns at once; the handshake runs on the client's own thread.
            if (!client!!.isOpen) {
                client?.connect()
            }
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    /**
     * client becomes null in finally even when close throws, so the next initSocketClient call or
     * heartbeat tick starts from a fresh client.
     */
    fun closeConnect() {
        try {
            client?.close()
            Log.d("WebSocket", "已断开连接")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            client = null
        }
    }

    /**
     * Blocks the calling thread while it connects a not yet connected client or reconnects a
     * closing or closed one, and returns that attempt's result; any exception gives false.
     */
    fun isConnectOpen(): Boolean {
        if (client == null) {
            return false
        }
        while (true) {
            if (client!!.isOpen) {
                return true
            } else {
                try {
                    if (client!!.readyState == ReadyState.NOT_YET_CONNECTED) {
                        return client!!.connectBlocking()
                    }
                    if (client!!.readyState == ReadyState.CLOSING || client!!.readyState == ReadyState.CLOSED) {
                        return client!!.reconnectBlocking()
                    }
                } catch (e: Exception) {
                    return false
                }
            }
        }
    }

    /**
     * Skips when the device has no network, or when a current client exists and is not closed; a
     * null client passes. After broadcasting CONNECT_CONNECTING it waits 2000 ms on the main
     * dispatcher before building a new client.
     */
    fun reconnectWs() {
        if (!NetworkUtils.isConnected()) {
            return
        }
        Log.d("WebSocket", "开启重连")
        if (client?.isClosed == false) return
        val connecting = Intent("CONNECT_CONNECTING")
        sendBroadcast(connecting)
        CoroutineScope(Dispatchers.Main).launch {
            delay(2000)
            initSocketClient()
        }
    }

    /**
     * Sends only when isConnectOpen reports an open link, so it can block while connecting;
     * otherwise the message is dropped.
     */
    fun sendMessage(msg: String = "") {
        if (isConnectOpen()) {
            client?.send(msg)
            Log.d("WebSocket-发送消息", msg)
        }
    }

}
