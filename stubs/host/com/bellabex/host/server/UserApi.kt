// Part of the stand-in for the app's server (see StubServer.kt): verification codes and login,
// the user's card, the socket binding, basics (hz rate, notices, versions, areas, uploads),
// addresses and orders.
package com.bellabex.host.server

import com.alibaba.fastjson.JSONObject
import java.security.SecureRandom

/**
 * Registers the user, login, basics, address and order handlers on the StubServer's route table,
 * and StubServer.serve runs each one under the state lock after settling due activities. getCode
 * only draws a six-digit code and keeps it in state with its send time. It sends the code nowhere,
 * so a test reads it through StubServer.lastCode before calling login. Uploaded images stay in
 * memory in state.uploads and are served back under this server's own uploads/ path, while the
 * versions and notices are read from seed.json.
 */
class UserApi(private val s: StubServer) {
    private val st get() = s.state
    private val mobileRegex = Regex("^1[3-9]\\d{9}$")

    fun register() {
        s.route("api/v1/user/getCode") { getCode(it) }
        s.route("api/v1/user/login") { login(it) }
        s.route("api/v1/user/phoneLogin") { phoneLogin(it) }
        s.route("api/v1/user/getUserInfo") { req ->
            val me = s.me(req)
            s.checkSelf(req, me)
            obj("userInfo" to st.userInfoJson(me))
        }
        s.route("api/v1/user/getOtherUser") { req ->
            s.me(req)
            val id = req.needInt("user_id", "缺少用户ID")
            obj("userInfo" to st.otherUserJson(st.user(id)))
        }
        s.route("api/v1/user/update") { update(it) }
        s.route("api/v1/user/bindGateway") { req ->
            val me = s.me(req)
            s.checkSelf(req, me)
            val clientId = req.need("client_id", "缺少client_id")
            if (!s.sockets.bind(clientId, me.id)) refuse("client_id无效")
            obj("client_id" to clientId, "user_id" to me.id)
        }
        s.route("api/v1/basics/hzNum") {
            obj(
                "exchangeRateInfo" to obj(
                    "rmb" to obj("desc" to (st.seed.getString("hzDesc") ?: "1元=${st.hzNum}汗铢"), "hzNum" to st.hzNum),
                ),
            )
        }
        s.route("api/v1/basics/noticeList") { noticeList(it) }
        s.route("api/v2/version/getVersionList") { req ->
            val channel = req.int("channel")
            arr(st.seed.arr("versions").filter { channel == null || it.getIntValue("channel") == channel }.map {
                obj(
                    "channel" to it.getIntValue("channel"),
                    "desc" to it.getString("desc"),
                    "name" to it.getString("name"),
                    "num" to it.getIntValue("num"),
                    "patches" to (it.getJSONArray("patches") ?: arr(emptyList())),
                    "scope" to it.getString("scope"),
                    "scope_type" to it.getIntValue("scope_type"),
                    "status" to it.getIntValue("status"),
                    "ue_config" to it.getString("ue_config"),
                    "url" to st.img(it.getString("url")),
                    "version_id" to it.getIntValue("version_id"),
                )
            })
        }
        s.route("api/v1/basics/areasList") { obj("areasList" to st.areasJson()) }
        s.route("api/v1/basics/uploadImg") { upload(it) }

        s.route("api/v1/user/addressList") { req ->
            val me = s.me(req)
            s.checkSelf(req, me)
            val list = st.addresses.values.filter { it.userId == me.id }.sortedByDescending { it.isDefault }
            obj("addressList" to arr(list.map { addressJson(it) }))
        }
        s.route("api/v1/user/addressDetail") { req ->
            val me = s.me(req)
            obj("addressInfo" to addressJson(ownAddress(me, req)))
        }
        s.route("api/v1/user/addAddress") { req ->
            val me = s.me(req)
            s.checkSelf(req, me)
            if (st.addresses.values.count { it.userId == me.id } >= 20) refuse("收货地址最多20个")
            val a = Address(st.nextId(), me.id, "", "", 0, 0, 0, "", false)
            fillAddress(a, req)
            st.addresses[a.id] = a
            setDefault(me, a, req.int("is_default") == 1 || st.addresses.values.none { it.userId == me.id && it.isDefault })
            obj("address_id" to a.id)
        }
        s.route("api/v1/user/editAddress") { req ->
            val me = s.me(req)
            s.checkSelf(req, me)
            val a = ownAddress(me, req)
            fillAddress(a, req)
            if (req.int("is_default") == 1) setDefault(me, a, true)
            else if (req.int("is_default") == 0 && a.isDefault) {
                a.isDefault = false
                st.addresses.values.firstOrNull { it.userId == me.id && it.id != a.id }?.isDefault = true
            }
            obj("address_id" to a.id)
        }
        s.route("api/v1/user/delAddress") { req ->
            val me = s.me(req)
            val a = ownAddress(me, req)
            st.addresses.remove(a.id)
            if (a.isDefault) st.addresses.values.firstOrNull { it.userId == me.id }?.isDefault = true
            obj("address_id" to a.id)
        }
        s.route("api/v1/user/setDefaultAddress") { req ->
            val me = s.me(req)
            s.checkSelf(req, me)
            val a = ownAddress(me, req)
            setDefault(me, a, true)
            obj("address_id" to a.id)
        }

        s.route("api/v1/user/getOrder") { req ->
            val me = s.me(req)
            s.checkSelf(req, me)
            val status = req.int("status")
            val list = st.orders.values.filter {
                it.userId == me.id && if (status == null) it.status >= 0 else it.status == status
            }.sortedByDescending { it.id }
            obj("orderList" to arr(list.map { orderJson(it) }))
        }
        s.route("api/v1/user/getOrderDetail") { req ->
            val me = s.me(req)
            obj("orderDetail" to orderJson(ownOrder(me, req)))
        }
        s.route("api/v1/user/cancelOrder") { req ->
            val me = s.me(req)
            val o = ownOrder(me, req)
            // the app offers cancel on its pending-pay and pending-shipment tabs
            if (o.status != OrderStatus.PENDING_PAY && o.status != OrderStatus.PENDING_SHIPMENT) refuse("当前订单不可取消")
            o.status = OrderStatus.CANCELLED
            obj("order_id" to o.id)
        }
        s.route("api/v1/user/confirmOrder") { req ->
            val me = s.me(req)
            val o = ownOrder(me, req)
            if (o.status != OrderStatus.SHIPPED) refuse("当前订单不可确认收货")
            o.status = OrderStatus.COMPLETED
            obj("order_id" to o.id)
        }
        s.route("api/v1/user/updateOrderAddress") { req ->
            val me = s.me(req)
            s.checkSelf(req, me)
            val o = ownOrder(me, req)
            if (o.type != OrderType.GOODS || (o.status != OrderStatus.PENDING_PAY && o.status != OrderStatus.PENDING_SHIPMENT)) {
                refuse("当前订单不可修改地址")
            }
            val a = Address(0, me.id, "", "", 0, 0, 0, "", false)
            fillAddress(a, req)
            setOrderAddress(o, a)
            obj("order_id" to o.id)
        }
    }

    // ---- login ----

    private fun checkMobile(req: Req): String {
        val mobile = req.need("mobile", "请输入手机号")
        if (!mobileRegex.matches(mobile)) refuse("请输入正确的手机号")
        return mobile
    }

    private fun getCode(req: Req): Any? {
        val mobile = checkMobile(req)
        val interval = st.seed.getIntValue("codeIntervalSeconds")
        val last = st.codes[mobile]
        if (last != null && nowSec() - last.sentAt < interval) refuse("验证码发送过于频繁,请稍后再试")
        val r = SecureRandom()
        val code = (1..6).map { r.nextInt(10) }.joinToString("")
        st.codes[mobile] = SentCode(code, nowSec())
        return null
    }

    private fun login(req: Req): Any? {
        val mobile = checkMobile(req)
        val code = req.need("code", "请输入验证码")
        val sent = st.codes[mobile] ?: refuse("请先获取验证码")
        val minutes = st.seed.getIntValue("codeMinutes").takeIf { it > 0 } ?: 5
        if (nowSec() - sent.sentAt > minutes * 60L) refuse("验证码已过期,请重新获取")
        if (sent.code != code) refuse("验证码错误")
        st.codes.remove(mobile)
        return loginAnswer(mobile)
    }

    private fun phoneLogin(req: Req): Any? {
        val accessToken = req.need("AccessToken", "一键登录失败")
        // The carrier's check of the token can't be had here: only tokens a test registered pass.
        val mobile = st.oneKeyTokens.remove(accessToken) ?: refuse("一键登录校验失败,请使用验证码登录")
        return loginAnswer(mobile)
    }

    private fun loginAnswer(mobile: String): JSONObject {
        var user = st.users.values.firstOrNull { it.mobile == mobile }
        val isNew = user == null
        if (user == null) user = newUser(mobile)
        val token = s.issueToken(user.id)
        return obj(
            "userInfo" to obj(
                "gender" to user.gender,
                "hz" to user.hz.toString(),
                "user_id" to user.id.toString(),
                "mobile" to user.mobile,
                "nick_name" to user.nick,
                "openid" to user.openid,
                "role" to st.roleJson(user, true),
                "role_id" to user.roleId,
                "token" to obj(
                    "access_token" to token.value,
                    "expires_in" to (token.expiresAt - nowSec()).toInt(),
                    "token_type" to "bearer",
                ),
                "is_new" to isNew,
            ),
        )
    }

    /** A new user with the seed's starting balance and backpack. */
    fun newUser(mobile: String): User {
        st.users.values.firstOrNull { it.mobile == mobile }?.let { return it }
        val conf = st.newUserConf()
        val id = st.nextId()
        val cityId = conf.getInteger("city_id")
        val u = User(
            id, mobile, "茶友" + mobile.takeLast(4), conf.getIntValue("gender"), conf.getString("avatar") ?: "",
            cityId?.let { st.areaIndex[it]?.second }, cityId, conf.getIntValue("hz"), 0, 0,
            conf.getIntValue("role_id"), nowSec(),
        )
        st.users[id] = u
        for (p in conf.arr("packsacks")) st.addToPacksack(id, p.getIntValue("goods_id"), p.getIntValue("num"), p.getInteger("type") ?: 1)
        return u
    }

    private fun update(req: Req): Any? {
        val me = s.me(req)
        s.checkSelf(req, me)
        val nick = req.need("nick_name", "请输入昵称")
        if (nick.length > 20) refuse("昵称不能超过20个字符")
        me.nick = nick
        req.str("avatar")?.let { me.avatar = it }
        return obj("userInfo" to st.userInfoJson(me))
    }

    // ---- basics ----

    private fun noticeList(req: Req): Any? {
        val type = req.int("type")
        val now = nowSec()
        val list = st.seed.arr("notices").filter {
            (type == null || it.getIntValue("type") == type) &&
                (parseTime(it.getString("start_date"))?.let { t -> t <= now } ?: true) &&
                (parseTime(it.getString("end_date"))?.let { t -> t > now } ?: true)
        }.sortedBy { it.getIntValue("sort") }
        return obj("noticeList" to arr(list.map {
            obj(
                "content" to it.getString("content"),
                "img_url" to st.img(it.getString("img")),
                "created_at" to it.getString("created_at"),
                "end_date" to it.getString("end_date"),
                "name" to it.getString("name"),
                "notice_id" to it.getIntValue("notice_id"),
                "sort" to it.getIntValue("sort"),
                "start_date" to it.getString("start_date"),
            )
        }))
    }

    private fun upload(req: Req): Any? {
        s.me(req)
        val file = req.files["img"] ?: refuse("请选择要上传的图片")
        if (file.bytes.isEmpty()) refuse("图片内容为空")
        if (file.bytes.size > 10 * 1024 * 1024) refuse("图片不能超过10M")
        val ext = file.fileName.substringAfterLast('.', "").lowercase().takeIf { it in setOf("png", "jpg", "jpeg", "gif", "webp") }
            ?: sniff(file.bytes) ?: refuse("只能上传图片")
        val name = "${st.nextId()}.$ext"
        st.uploads[name] = Stored(if (ext == "jpg") "image/jpeg" else "image/$ext", file.bytes)
        return obj("url" to "${s.httpBase}uploads/$name")
    }

    private fun sniff(b: ByteArray): String? = when {
        b.size > 4 && b[0] == 0x89.toByte() && b[1] == 'P'.code.toByte() -> "png"
        b.size > 3 && b[0] == 0xFF.toByte() && b[1] == 0xD8.toByte() -> "jpg"
        b.size > 3 && b[0] == 'G'.code.toByte() && b[1] == 'I'.code.toByte() -> "gif"
        b.size > 12 && String(b, 8, 4, Charsets.ISO_8859_1) == "WEBP" -> "webp"
        else -> null
    }

    // ---- addresses ----

    private fun ownAddress(me: User, req: Req): Address {
        val id = req.needInt("address_id", "缺少地址ID")
        return st.addresses[id]?.takeIf { it.userId == me.id } ?: refuse("地址不存在")
    }

    private fun fillAddress(a: Address, req: Req) {
        val name = req.need("name", "请输入收件人姓名")
        val mobile = req.need("mobile", "请输入手机号")
        if (!mobileRegex.matches(mobile)) refuse("请输入正确的手机号")
        val p = req.int("province_id")
        val c = req.int("city_id")
        val d = req.int("district_id")
        st.checkArea(p, c, d, true, "请选择所在地区")
        val detail = req.need("address", "请输入详细地址")
        a.name = name
        a.mobile = mobile
        a.provinceId = p!!
        a.cityId = c!!
        a.districtId = d!!
        a.address = detail
    }

    private fun setDefault(me: User, a: Address, on: Boolean) {
        if (!on) return
        for (other in st.addresses.values) if (other.userId == me.id) other.isDefault = other.id == a.id
    }

    fun addressJson(a: Address): JSONObject = obj(
        "address" to a.address,
        "name" to a.name,
        "mobile" to a.mobile,
        "address_id" to a.id,
        "is_default" to if (a.isDefault) 1 else 0,
        "city" to obj("city_name" to st.areaName(a.cityId), "city_id" to a.cityId),
        "district" to obj("city_name" to st.areaName(a.districtId), "district_id" to a.districtId),
        "province" to obj("city_name" to st.areaName(a.provinceId), "province_id" to a.provinceId),
    )

    // ---- orders ----

    private fun ownOrder(me: User, req: Req): Order {
        val id = req.needInt("order_id", "缺少订单ID")
        return st.orders[id]?.takeIf { it.userId == me.id && it.status != OrderStatus.CANCELLED } ?: refuse("订单不存在")
    }

    fun setOrderAddress(o: Order, a: Address) {
        o.name = a.name
        o.mobile = a.mobile
        o.provinceId = a.provinceId
        o.cityId = a.cityId
        o.districtId = a.districtId
        o.address = a.address
    }

    /** OrderListEntity.Order / OrderDetailEntity.OrderDetail. */
    fun orderJson(o: Order): JSONObject {
        val g = st.goodsOrNull(o.goodsId)
        return obj(
            "address" to o.address,
            "city" to o.cityId?.let { obj("city_name" to st.areaName(it), "city_id" to it) },
            "district" to o.districtId?.let { obj("city_name" to st.areaName(it), "district_id" to it) },
            "province" to o.provinceId?.let { obj("city_name" to st.areaName(it), "province_id" to it) },
            "hz" to o.hz,
            "num" to o.num,
            "logistics_num" to o.logisticsNum,
            "order_id" to o.id,
            "order_no" to o.no,
            "pay_method" to o.payMethod,
            "goods_type" to g?.getIntValue("type"),
            "created_at" to fmtTime(o.createdAt),
            "name" to o.name,
            "mobile" to o.mobile,
            "money" to o.money.toPlainString(),
            "shop_goods" to g?.let { st.goodsJson(it, "shop_goods_id") },
            "type" to o.type,
            "type_name" to o.typeName,
            "withhold_hz" to o.withholdHz,
            "merchant_scene_room" to o.roomId?.let { st.roomJson(it) },
            "status" to o.status,
        )
    }
}
