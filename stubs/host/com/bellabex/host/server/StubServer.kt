// Stand-in for the app's server, which can't be had here: the HTTP API under YCBaseUrl.ycBaseUrl
// (qqyc) and kysdk's BaseUrl.baseUrl, and the WebSocket under YCBaseUrl.webSocketUrl / kysdk
// BaseUrl.webSocketUrl. Only the endpoints and fields the app uses, with in-memory state that
// requests change, read-only catalogues from seed.json beside this file, payments that move the
// hz balance or wait for the payment stand-in, and WebSocket pushes when the state behind them
// changes. Listens on 127.0.0.1, ports chosen at start.
package com.bellabex.host.server

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.nio.charset.StandardCharsets
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import java.awt.Color
import java.awt.image.BufferedImage
import javax.imageio.ImageIO

typealias Handler = (Req) -> Any?

internal const val APK = "application/vnd.android.package-archive"

class StubServer private constructor(seed: JSONObject) {

    /** "http://127.0.0.1:PORT/": the base URL for both packages' HTTP requests. */
    lateinit var httpBase: String
        private set

    /** "ws://127.0.0.1:PORT": the WebSocket URL for both packages. */
    lateinit var wsUrl: String
        private set

    val state = State(seed) { httpBase }
    private val routes = LinkedHashMap<String, Handler>()
    private lateinit var http: HttpServer
    private lateinit var pool: ExecutorService
    internal lateinit var sockets: Sockets
    private val images = HashMap<String, ByteArray>()

    companion object {
        /** Starts a server with the seed.json beside this class. */
        @JvmStatic
        fun start(): StubServer = start(loadSeed())

        /** Starts a server with the given seed (same shape as seed.json). */
        @JvmStatic
        fun start(seed: JSONObject): StubServer = StubServer(seed).also { it.open() }

        @JvmStatic
        fun loadSeed(): JSONObject {
            val stream = StubServer::class.java.getResourceAsStream("seed.json")
                ?: System.getProperty("stub.seed")?.let { File(it).inputStream() }
                ?: File("stubs/host/com/bellabex/host/server/seed.json").takeIf { it.isFile }?.inputStream()
                ?: error("seed.json not found beside StubServer")
            return stream.use { JSON.parseObject(String(it.readBytes(), StandardCharsets.UTF_8)) }
        }
    }

    private fun open() {
        UserApi(this).register()
        ShopApi(this).register()
        SocialApi(this).register()
        DeviceApi(this).register()
        route("pay/notify") { payNotify(it) }

        pool = Executors.newFixedThreadPool(4) { r -> Thread(r, "stub-http").apply { isDaemon = true } }
        http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { ex -> serve(ex) }
        http.executor = pool
        http.start()
        httpBase = "http://127.0.0.1:${http.address.port}/"

        sockets = Sockets(this, state.seed.getIntValue("heartSeconds").takeIf { it > 0 } ?: 30)
        sockets.startAndWait()
        wsUrl = "ws://127.0.0.1:${sockets.port}"
    }

    fun stop() {
        try { sockets.stop(1000) } catch (_: Exception) {}
        sockets.stopHeart()
        http.stop(0)
        pool.shutdownNow()
        pool.awaitTermination(2, TimeUnit.SECONDS)
    }

    internal fun route(path: String, handler: Handler) {
        routes[path] = handler
    }

    // ---- HTTP ----

    private fun serve(ex: HttpExchange) {
        try {
            val path = ex.requestURI.rawPath.trimStart('/')
            when {
                path.startsWith("static/") -> return write(ex, RawResponse(200, "image/png", image(path)))
                path.startsWith("downloads/") -> return write(ex, state.seed.arr("versions").firstOrNull { it.getString("url") == path }
                    ?.let { RawResponse(200, APK, apk(path)) } ?: RawResponse(404, "text/plain", "not found".toByteArray()))
                path.startsWith("uploads/") -> {
                    val stored = synchronized(state) { state.uploads[path.removePrefix("uploads/")] }
                    return write(ex, stored?.let { RawResponse(200, it.contentType, it.bytes) }
                        ?: RawResponse(404, "text/plain", "not found".toByteArray()))
                }
            }
            val handler = routes[path]
            if (handler == null) {
                val body = envelope(404, "接口不存在", null).toByteArray(StandardCharsets.UTF_8)
                return write(ex, RawResponse(404, "application/json;charset=utf-8", body))
            }
            val text = try {
                val req = Req.read(ex)
                val result = synchronized(state) {
                    state.requestLog.add("${req.method} $path")
                    settleDue()
                    handler(req)
                }
                if (result is RawResponse) return write(ex, result)
                envelope(0, "success", result)
            } catch (e: ApiError) {
                envelope(e.code, e.message ?: "请求失败", null)
            }
            write(ex, RawResponse(200, "application/json;charset=utf-8", text.toByteArray(StandardCharsets.UTF_8)))
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                write(ex, RawResponse(500, "application/json;charset=utf-8", envelope(500, "服务器错误", null).toByteArray()))
            } catch (_: Exception) {
            }
        } finally {
            ex.close()
        }
    }

    private fun write(ex: HttpExchange, r: RawResponse) {
        ex.responseHeaders.set("Content-Type", r.contentType)
        ex.sendResponseHeaders(r.status, if (r.bytes.isEmpty()) -1 else r.bytes.size.toLong())
        if (r.bytes.isNotEmpty()) ex.responseBody.use { it.write(r.bytes) }
    }

    /** A small PNG for a seed image path, its colour taken from the name. */
    /** The installation package a version names: an archive holding only that name (no real build exists here). */
    internal fun apk(name: String): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("version.txt"))
            zip.write(name.toByteArray(StandardCharsets.UTF_8))
            zip.closeEntry()
        }
        return out.toByteArray()
    }

    private fun image(path: String): ByteArray = synchronized(images) {
        images.getOrPut(path) {
            val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
            val g = img.createGraphics()
            g.color = Color(path.hashCode() or 0x404040)
            g.fillRect(0, 0, 64, 64)
            g.dispose()
            val out = ByteArrayOutputStream()
            ImageIO.write(img, "png", out)
            out.toByteArray()
        }
    }

    // ---- auth ----

    /** The signed-in user of the request's bearer token: 401 without one, 10003 once it expired. */
    internal fun me(req: Req): User {
        val token = req.bearer() ?: throw ApiError(401, "登录过期,请重新登录")
        val t = state.tokens[token] ?: throw ApiError(401, "登录过期,请重新登录")
        if (t.expiresAt <= nowSec()) throw ApiError(10003, "登录已失效,请重新登录")
        return state.users[t.userId] ?: throw ApiError(401, "登录过期,请重新登录")
    }

    /** Refuses a request whose user_id names someone other than the signed-in user. */
    internal fun checkSelf(req: Req, me: User) {
        val id = req.str("user_id") ?: return
        if (id != me.id.toString()) refuse("无权操作其他用户的数据")
    }

    internal fun issueToken(userId: Int): Token {
        val days = state.seed.getIntValue("tokenDays").takeIf { it > 0 } ?: 30
        val t = Token(randomHex(32), userId, nowSec() + days * 86400L)
        state.tokens[t.value] = t
        return t
    }

    // ---- pushes (WebSocket) ----

    internal fun push(userId: Int, type: String) = sockets.sendToUser(userId, obj("type" to type).toJSONString())

    internal fun pushHz(userId: Int) = push(userId, "UpdateHz")

    internal fun pushExp(userId: Int) = push(userId, "UpdateExp")

    internal fun pushMail(userId: Int) = push(userId, "SendEmail")

    // ---- activities ending ----

    /** Settles every activity whose end has passed: ranked users get their prize by mail. */
    internal fun settleDue() {
        val now = nowSec()
        for (a in state.activities.values) if (!a.settled && a.end <= now) settle(a)
    }

    internal fun settle(a: Activity) {
        a.settled = true
        val ranked = a.scores.entries.sortedWith(compareByDescending<Map.Entry<Int, Int>> { it.value }.thenBy { it.key })
        val expireDays = state.seed.getIntValue("mailExpireDays").takeIf { it > 0 } ?: 7
        for ((index, entry) in ranked.withIndex()) {
            val rank = index + 1
            val prize = a.prizes.firstOrNull { rank in it.startRank..it.endRank } ?: continue
            if (prize.remainNum <= 0) continue
            prize.remainNum--
            val now = nowSec()
            val mail = Mail(
                state.nextId(), entry.key, 1, "活动奖励：${a.name}",
                "恭喜您在活动“${a.name}”中获得第${rank}名，请领取奖励。", now, now + expireDays * 86400L, null,
            )
            mail.record = ActiveRecord(
                state.nextId(), a.id, rank, entry.value,
                if (prize.goodsId != null) 1 else 2, prize.goodsId, prize.prizeHz,
            )
            state.mails[mail.id] = mail
            pushMail(entry.key)
        }
    }

    // ---- payment stand-in's notice ----

    /** The payment stand-in reports an order paid (only when a test has set it to answer paid). */
    private fun payNotify(req: Req): Any? {
        val no = req.str("out_trade_no") ?: req.str("order_no") ?: req.str("prepayid")?.removePrefix("wx")
            ?: refuse("缺少订单号")
        val order = state.orders.values.firstOrNull { it.no == no } ?: refuse("订单不存在")
        if (!Payments(this).complete(order)) refuse("订单状态不可支付")
        return obj("order_no" to order.no, "status" to order.status)
    }

    // ---- for tests: read and seed state ----

    /** Runs [block] on the state under its lock. */
    fun <T> withState(block: (State) -> T): T = synchronized(state) { block(state) }

    /** The verification code last sent to [mobile], or null. */
    fun lastCode(mobile: String): String? = withState { it.codes[mobile]?.code }

    fun userIdOf(mobile: String): Int? = withState { s -> s.users.values.firstOrNull { it.mobile == mobile }?.id }

    /** Makes a user as a first login would, without a code; returns its id. */
    fun createUser(mobile: String, nick: String? = null, hz: Int? = null): Int = withState { s ->
        val u = UserApi(this).newUser(mobile)
        nick?.let { u.nick = it }
        hz?.let { u.hz = it }
        u.id
    }

    /** A fresh bearer token for [userId], as a login would give. */
    fun tokenFor(userId: Int): String = withState { issueToken(userId).value }

    /** Makes every token of [userId] expired (the next request answers 10003). */
    fun expireTokens(userId: Int) = withState { s ->
        for (t in s.tokens.values.toList()) if (t.userId == userId) s.tokens[t.value] = Token(t.value, userId, nowSec() - 1)
    }

    fun balance(userId: Int): Int = withState { it.user(userId).hz }

    fun setBalance(userId: Int, hz: Int) = withState { it.user(userId).hz = hz; pushHz(userId) }

    fun addExperience(userId: Int, exp: Int) = withState { it.user(userId).exp += exp; pushExp(userId) }

    /** A system mail (type 1, which the app reads as an activity's prize mail) to [userId]: an ended
     *  activity named [title] with [userId] first in its list, optionally carrying hz or goods to claim; returns its id. */
    fun sendMail(userId: Int, title: String, content: String, prizeHz: Int = 0, goodsId: Int? = null): Int = withState { s ->
        s.user(userId)
        val now = nowSec()
        val days = s.seed.getIntValue("mailExpireDays").takeIf { it > 0 } ?: 7
        val act = Activity(s.nextId(), title, 1, now - 7200, now - 3600, 104, null, 0, emptyList(), null)
        act.scores[userId] = 0
        act.settled = true
        s.activities[act.id] = act
        val mail = Mail(s.nextId(), userId, 1, title, content, now, now + days * 86400L, null)
        mail.record = ActiveRecord(s.nextId(), act.id, 1, 0, if (goodsId != null) 1 else 2, goodsId, prizeHz)
        if (prizeHz == 0 && goodsId == null) mail.isGot = true
        s.mails[mail.id] = mail
        pushMail(userId)
        mail.id
    }

    /** [fromUserId] asks [toUserId] to share a crystal: a type-2 mail to [toUserId]; returns crystals_user_id. */
    fun applyCrystal(fromUserId: Int, toUserId: Int, crystalId: Int): Int = withState { SocialApi(this).applyCrystal(fromUserId, toUserId, crystalId) }

    fun addActivityScore(activeId: Int, userId: Int, num: Int) = withState { s ->
        val a = s.activities[activeId] ?: refuse("活动不存在")
        a.scores[userId] = (a.scores[userId] ?: 0) + num
    }

    /** Ends an activity now and mails its prizes. */
    fun settleActivity(activeId: Int) = withState { s -> settle(s.activities[activeId] ?: refuse("活动不存在")) }

    fun shipOrder(orderId: Int, logisticsNum: String) = withState { s ->
        val o = s.orders[orderId] ?: refuse("订单不存在")
        if (o.status != OrderStatus.PENDING_SHIPMENT) refuse("订单状态不可发货")
        o.status = OrderStatus.SHIPPED
        o.logisticsNum = logisticsNum
    }

    /** Order numbers of [userId]'s orders still waiting for Alipay / WeChat. */
    fun pendingOrderNos(userId: Int): List<String> = withState { s ->
        s.orders.values.filter { it.userId == userId && it.status == OrderStatus.PENDING_PAY }.map { it.no }
    }

    /** A test's own call saying the payment of [orderNo] went through; false if it can't be paid. */
    fun markPaid(orderNo: String): Boolean = withState { s ->
        val o = s.orders.values.firstOrNull { it.no == orderNo } ?: return@withState false
        Payments(this).complete(o)
    }

    /** Lets phoneLogin accept [accessToken] for [mobile] (the carrier's check can't be had here). */
    fun registerOneKeyToken(accessToken: String, mobile: String) = withState { it.oneKeyTokens[accessToken] = mobile }

    /** Binds a device (as a phone scanning its QR code would); returns its mirror_id. */
    fun bindDevice(deviceNo: String, deviceModel: String = "", model: String = "1"): Int = withState { s ->
        s.mirrors.values.firstOrNull { it.deviceNo == deviceNo }?.id
            ?: s.nextId().also { s.mirrors[it] = Mirror(it, deviceNo, deviceModel, model, nowSec()) }
    }

    /** Switches a device's mode: pushes a changeModel control message (action "2") to it. */
    fun changeModel(mirrorId: Int, model: String) {
        withState { s -> (s.mirrors[mirrorId] ?: refuse("设备不存在")).model = model }
        sockets.sendToDevice(mirrorId, obj("action" to "2", "type" to "changeModel", "data" to obj("model" to model)).toJSONString())
    }

    /** Sends any text to a device's sockets; returns how many got it. */
    fun pushToDevice(mirrorId: Int, text: String): Int = sockets.sendToDevice(mirrorId, text)

    /** A control message (action 2) for the engine, to [userId]'s app sockets; returns how many got it. */
    fun pushAction(userId: Int, type: String, data: Any? = null): Int =
        sockets.sendToUser(userId, obj("action" to 2, "type" to type, "data" to data).toJSONString())

    fun isOnline(userId: Int): Boolean = sockets.isOnline(userId)

    /** The client_id of every open app socket, with the user it is bound to (null if none). */
    fun clients(): Map<String, Int?> = sockets.clients()

    /** Every request seen so far, as "METHOD path". */
    fun requests(): List<String> = withState { ArrayList(it.requestLog) }
}

internal fun randomHex(n: Int): String {
    val chars = "0123456789abcdef"
    val r = java.security.SecureRandom()
    return (1..n).map { chars[r.nextInt(16)] }.joinToString("")
}
