// Part of the stand-in for the app's server (see StubServer.kt): the WebSocket. The qqyc app
// connects to webSocketUrl and is answered {"type":"init","client_id":...}; bindGateway ties that
// client id to the signed-in user, whose sockets then get UpdateHz / UpdateExp / SendEmail /
// paySuccess and action-2 messages. kysdk connects to webSocketUrl?mid=<mirror_id> with a signed
// Authorization header, checked against the bound device. Both get {"type":"heart"} now and then
// and answer "heart".
package com.bellabex.host.server

import org.java_websocket.WebSocket
import org.java_websocket.drafts.Draft
import org.java_websocket.exceptions.InvalidDataException
import org.java_websocket.framing.CloseFrame
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.handshake.ServerHandshakeBuilder
import org.java_websocket.server.WebSocketServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class Sockets(private val server: StubServer, private val heartSeconds: Int) :
    WebSocketServer(InetSocketAddress("127.0.0.1", 0)) {

    /** One open socket: an app client (mirrorId null) or a kysdk device. */
    class Client(val clientId: String, val mirrorId: Int?) {
        @Volatile var userId: Int? = null
        @Volatile var lastHeart: Long = nowSec()
    }

    private val clients = ConcurrentHashMap<WebSocket, Client>()
    private val started = CountDownLatch(1)
    @Volatile private var startError: Exception? = null
    private val heart = Timer("stub-ws-heart", true)

    init {
        isReuseAddr = true
        connectionLostTimeout = 60
    }

    fun startAndWait() {
        start()
        if (!started.await(10, TimeUnit.SECONDS)) error("WebSocket server did not start")
        startError?.let { throw it }
        val period = heartSeconds * 1000L
        heart.schedule(object : TimerTask() {
            override fun run() = broadcastHeart()
        }, period, period)
    }

    fun stopHeart() = heart.cancel()

    private fun mid(resource: String?): Int? {
        val query = resource?.substringAfter('?', "") ?: return null
        for (pair in query.split('&')) {
            val i = pair.indexOf('=')
            if (i > 0 && pair.substring(0, i) == "mid") return URLDecoder.decode(pair.substring(i + 1), "UTF-8").toIntOrNull() ?: -1
        }
        return null
    }

    /** A device's handshake must carry Authorization = md5(md5("mid:<mid>" + its MAC)). */
    override fun onWebsocketHandshakeReceivedAsServer(conn: WebSocket, draft: Draft, request: ClientHandshake): ServerHandshakeBuilder {
        val builder = super.onWebsocketHandshakeReceivedAsServer(conn, draft, request)
        val mid = mid(request.resourceDescriptor) ?: return builder
        val mirror = server.withState { it.mirrors[mid] }
            ?: throw InvalidDataException(CloseFrame.POLICY_VALIDATION, "device not bound")
        val expected = md5Hex(md5Hex("mid:$mid" + mirror.deviceNo))
        if (!expected.equals(request.getFieldValue("Authorization").trim(), true)) {
            throw InvalidDataException(CloseFrame.POLICY_VALIDATION, "bad authorization")
        }
        return builder
    }

    override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
        val client = Client(randomHex(20), mid(handshake.resourceDescriptor))
        clients[conn] = client
        if (client.mirrorId == null) conn.send(obj("type" to "init", "client_id" to client.clientId).toJSONString())
    }

    override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
        val client = clients.remove(conn) ?: return
        val userId = client.userId ?: return
        server.withState { it.userOrNull(userId)?.lastOnline = nowSec() }
    }

    override fun onMessage(conn: WebSocket, message: String) {
        val client = clients[conn] ?: return
        val text = message.trim()
        // "heart" answers the server's heartbeat; {"data":"heartBeat","sessionId":...} is the
        // client's own keep-alive. Both only mark the socket alive.
        if (text == "heart" || text.contains("heartBeat")) client.lastHeart = nowSec()
    }

    override fun onError(conn: WebSocket?, ex: Exception) {
        if (conn == null && started.count > 0) {
            startError = ex
            started.countDown()
        }
    }

    override fun onStart() {
        started.countDown()
    }

    private fun broadcastHeart() {
        val msg = obj("type" to "heart").toJSONString()
        for (conn in clients.keys) if (conn.isOpen) try { conn.send(msg) } catch (_: Exception) {}
    }

    /** Ties an open app socket to a user; false for an unknown client id. */
    fun bind(clientId: String, userId: Int): Boolean {
        val entry = clients.entries.firstOrNull { it.value.clientId == clientId && it.value.mirrorId == null && it.key.isOpen }
            ?: return false
        entry.value.userId = userId
        return true
    }

    fun sendToUser(userId: Int, text: String): Int = sendWhere(text) { it.userId == userId && it.mirrorId == null }

    fun sendToDevice(mirrorId: Int, text: String): Int = sendWhere(text) { it.mirrorId == mirrorId }

    private fun sendWhere(text: String, test: (Client) -> Boolean): Int {
        var n = 0
        for ((conn, client) in clients) {
            if (test(client) && conn.isOpen) {
                try {
                    conn.send(text)
                    n++
                } catch (_: Exception) {
                }
            }
        }
        return n
    }

    fun isOnline(userId: Int): Boolean = clients.any { (conn, c) -> c.userId == userId && conn.isOpen }

    fun isDeviceOnline(mirrorId: Int): Boolean = clients.any { (conn, c) -> c.mirrorId == mirrorId && conn.isOpen }

    fun clients(): Map<String, Int?> = clients.values.filter { it.mirrorId == null }.associate { it.clientId to it.userId }
}
