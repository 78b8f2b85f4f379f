// Part of the stand-in for the app's server (see StubServer.kt): the in-memory state that requests
// change (users, tokens, codes, addresses, orders, backpacks, friends, circles, mail, activities,
// device mirrors) and the read-only catalogues loaded from seed.json, with the JSON views the
// app's entity classes read.
package com.bellabex.host.server

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import java.math.BigDecimal
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

private val TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

fun nowSec(): Long = System.currentTimeMillis() / 1000

/** Seconds since the epoch as "yyyy-MM-dd HH:mm:ss" (local time, as the app parses it). */
fun fmtTime(sec: Long): String = LocalDateTime.ofInstant(Instant.ofEpochSecond(sec), ZoneId.systemDefault()).format(TIME_FORMAT)

/** "yyyy-MM-dd HH:mm:ss" (local time) as seconds since the epoch, or null. */
fun parseTime(text: String?): Long? = try {
    LocalDateTime.parse(text?.trim(), TIME_FORMAT).atZone(ZoneId.systemDefault()).toEpochSecond()
} catch (e: Exception) {
    null
}

class User(
    val id: Int,
    var mobile: String?,
    var nick: String,
    var gender: Int,
    var avatar: String,
    var provinceId: Int?,
    var cityId: Int?,
    var hz: Int,
    var exp: Int,
    var integral: Int,
    var roleId: Int,
    val createdAt: Long,
) {
    var pickTeaCount = 0
    var lastOnline: Long? = null
    val openid = "stub_openid_$id"
}

class Token(val value: String, val userId: Int, val expiresAt: Long)

class SentCode(val code: String, val sentAt: Long)

class Address(
    val id: Int, val userId: Int, var name: String, var mobile: String,
    var provinceId: Int, var cityId: Int, var districtId: Int, var address: String, var isDefault: Boolean,
)

class Packsack(val id: Int, val userId: Int, val goodsId: Int, var remain: Int, val type: Int)

/** Order statuses as MineOrderFragment's tabs read them. */
object OrderStatus {
    const val PENDING_PAY = 0
    const val PENDING_SHIPMENT = 1
    const val SHIPPED = 2
    const val COMPLETED = 3
    const val CANCELLED = -1
    const val FAILED = -2
}

/** Order types: what was bought. */
object OrderType {
    const val GOODS = 1
    const val HZ_PACKAGE = 2
    const val TICKET = 3
    const val PROP = 4
    const val AWARD = 5
    const val ACTIVITY = 6
    const val CIRCLE = 7
}

class Order(
    val id: Int,
    val no: String,
    val userId: Int,
    val type: Int,
    val typeName: String,
    val payMethod: Int,
    /** The whole price in hz (0 for an hz package, which is priced in money). */
    val hz: Int,
    /** The part paid from the hz balance. */
    val withholdHz: Int,
    /** The part paid by Alipay / WeChat. */
    val money: BigDecimal,
    val num: Int,
    val createdAt: Long,
    /** What the order grants once paid; runs under the state lock. */
    val grant: (Order) -> Unit,
    /** The status a paid order moves to. */
    val paidStatus: Int,
) {
    var status = OrderStatus.PENDING_PAY
    var goodsId: Int? = null
    var roomId: Int? = null
    var name: String? = null
    var mobile: String? = null
    var provinceId: Int? = null
    var cityId: Int? = null
    var districtId: Int? = null
    var address: String? = null
    var logisticsNum: String? = null
    var paidAt: Long? = null
    /** Checked when the order is made and again when it is paid (stock, backpack ...). */
    var check: () -> Unit = {}
    /** Extra fields of the order (mall_id, buy_type, packsack_ids, user_athletic_id ...). */
    val extra = JSONObject(true)
}

object ApplyType {
    const val FRIEND = 1
    const val GROUP = 2
}

class Application(val id: Int, val type: Int, val fromUser: Int, val toUser: Int, val groupId: Int, val createdAt: Long) {
    /** 0 waiting, 1 agreed, 2 refused. */
    var agree = 0
    var operateUser: Int? = null
    var effectTime: Long? = null
}

class Friendship(val id: Int, val createdAt: Long) {
    var degree = 0
    var updatedAt = createdAt
}

class Black(val id: Int, val createdAt: Long)

class ActiveRecord(
    val id: Int, val activeId: Int, val rank: Int, val num: Int,
    /** 1 goods, 2 hz. */
    val type: Int, val goodsId: Int?, val prizeHz: Int,
)

class Mail(
    val id: Int, val userId: Int, val type: Int, val title: String, val content: String,
    val createdAt: Long, val expireAt: Long, val fromUser: Int?,
) {
    var isRead = false
    var isGot = false
    var deleted = false
    var record: ActiveRecord? = null
    var crystalsUserId: Int? = null
}

class CrystalsUser(val id: Int, val fromUser: Int, val toUser: Int, val crystalId: Int) {
    var fromAction = 2
    /** 1 waiting, 2 agreed, 3 refused. */
    var toAction = 1
    var soldBy: Int? = null
}

class Notify(val id: Int, val circleId: Int, val text: String, val createdAt: Long) {
    val readBy = HashSet<Int>()
}

class Circle(
    val id: Int, var name: String, val owner: Int, var label: String, var checktype: Int,
    var provinceId: Int?, var cityId: Int?, var faceurl: String, var money: Int, val createdAt: Long,
) {
    var introduction: String? = null
    var notify: Notify? = null
    /** user id → joined at. */
    val members = LinkedHashMap<Int, Long>()
}

class SceneRoom(
    val id: Int, var name: String, var digest: String, var hz: Int, var img: String, var notice: String,
    val level: Int, val model: Int, val owner: Int?,
)

class Prize(
    val id: Int, val startRank: Int, val endRank: Int, val goodsId: Int?, val prizeHz: Int,
) {
    val totalNum get() = endRank - startRank + 1
    var remainNum = endRank - startRank + 1
}

class Activity(
    val id: Int, val name: String, val type: Int, val start: Long, val end: Long, val roomId: Int,
    val password: String?, val spendHz: Int, val prizes: List<Prize>, val owner: Int?,
) {
    /** user id → score. */
    val scores = LinkedHashMap<Int, Int>()
    var settled = false
}

class Mirror(val id: Int, val deviceNo: String, var deviceModel: String, var model: String, val createdAt: Long)

class Stored(val contentType: String, val bytes: ByteArray)

/** Everything the server knows. Guarded by synchronizing on this object. */
class State(val seed: JSONObject, private val base: () -> String) {
    private var seq = 100000

    /** A fresh id, unique across every kind of record. */
    fun nextId(): Int = ++seq

    val users = LinkedHashMap<Int, User>()
    val tokens = HashMap<String, Token>()
    val codes = HashMap<String, SentCode>()
    val oneKeyTokens = HashMap<String, String>()
    val addresses = LinkedHashMap<Int, Address>()
    val orders = LinkedHashMap<Int, Order>()
    val packsacks = LinkedHashMap<Int, Packsack>()
    val applications = LinkedHashMap<Int, Application>()
    /** Keyed by the ordered pair (smaller id, larger id). */
    val friendships = LinkedHashMap<Pair<Int, Int>, Friendship>()
    /** Keyed by (who blocked, who is blocked). */
    val blacks = LinkedHashMap<Pair<Int, Int>, Black>()
    val mails = LinkedHashMap<Int, Mail>()
    val crystalsUsers = LinkedHashMap<Int, CrystalsUser>()
    val circles = LinkedHashMap<Int, Circle>()
    val sceneRooms = LinkedHashMap<Int, SceneRoom>()
    val activities = LinkedHashMap<Int, Activity>()
    val mirrors = LinkedHashMap<Int, Mirror>()
    val uploads = HashMap<String, Stored>()
    /** Every request seen, as "METHOD path". */
    val requestLog = ArrayList<String>()

    // Catalogues (read-only apart from stock counts).
    val goods = LinkedHashMap<Int, JSONObject>()
    val goodsStock = HashMap<Int, Int>()
    /** merchant_prize_id → prize of a tea room pool. */
    val merchantPrizes = LinkedHashMap<Int, JSONObject>()
    val merchantPrizeStock = HashMap<Int, Int>()
    val packages = LinkedHashMap<Int, JSONObject>()
    val crystals = LinkedHashMap<Int, JSONObject>()
    val teaRooms = LinkedHashMap<Int, JSONObject>()
    /** area id → (name, parent id, level 1..3). */
    val areaIndex = HashMap<Int, Triple<String, Int, Int>>()

    val hzNum: Int = seed.getIntValue("hzNum").takeIf { it > 0 } ?: 10

    init {
        for (g in seed.arr("goods")) {
            goods[g.getIntValue("goods_id")] = g
            goodsStock[g.getIntValue("goods_id")] = g.getIntValue("remain_num")
        }
        for (p in seed.arr("packages")) packages[p.getIntValue("package_id")] = p
        for (c in seed.arr("crystals")) crystals[c.getIntValue("society_crystal_id")] = c
        for (r in seed.arr("teaRooms")) {
            teaRooms[r.getIntValue("tea_room_id")] = r
            for (poolKey in listOf("active", "active_free")) {
                val pool = r.getJSONObject(poolKey) ?: continue
                for (p in pool.arr("prizes")) {
                    merchantPrizes[p.getIntValue("merchant_prize_id")] = p
                    merchantPrizeStock[p.getIntValue("merchant_prize_id")] = p.getIntValue("num")
                }
            }
        }
        fun indexAreas(list: List<JSONObject>, parent: Int, level: Int) {
            for (a in list) {
                areaIndex[a.getIntValue("id")] = Triple(a.getString("city_name"), parent, level)
                indexAreas(a.arr("children"), a.getIntValue("id"), level + 1)
            }
        }
        indexAreas(seed.arr("areas"), 0, 1)
        val now = nowSec()
        for (u in seed.arr("users")) {
            val user = User(
                u.getIntValue("user_id"), u.getString("mobile"), u.getString("nick_name"), u.getIntValue("gender"),
                u.getString("avatar") ?: newUserConf().getString("avatar"),
                u.getInteger("city_id")?.let { areaIndex[it]?.second }, u.getInteger("city_id"),
                u.getIntValue("hz"), u.getIntValue("exp"), u.getIntValue("integral"),
                u.getInteger("role_id") ?: newUserConf().getIntValue("role_id"), now - 86400 * 30,
            )
            user.pickTeaCount = u.getIntValue("pick_tea_count")
            users[user.id] = user
        }
        for (r in seed.arr("sceneRooms")) {
            val room = SceneRoom(
                r.getIntValue("merchant_scene_room_id"), r.getString("name"), r.getString("digest") ?: "",
                r.getIntValue("hz"), r.getString("img") ?: "", r.getString("notice") ?: "",
                r.getIntValue("level"), r.getIntValue("model"), r.getInteger("owner"),
            )
            sceneRooms[room.id] = room
        }
        for (a in seed.arr("activities")) {
            val prizes = a.arr("prizes").map {
                Prize(nextId(), it.getIntValue("start_rank"), it.getIntValue("end_rank"), it.getInteger("goods_id"), it.getIntValue("prize_hz"))
            }
            val act = Activity(
                a.getIntValue("merchant_active_id"), a.getString("active_name"), a.getIntValue("active_type"),
                now + (a.getDouble("start_in_hours") * 3600).toLong(), now + (a.getDouble("end_in_hours") * 3600).toLong(),
                a.getIntValue("merchant_scene_room_id"), a.getString("password"), a.getIntValue("spend_hz"), prizes, a.getInteger("owner"),
            )
            val scores = a.getJSONObject("scores")
            scores?.forEach { (k, v) -> act.scores[k.toInt()] = (v as Number).toInt() }
            activities[act.id] = act
        }
        for (c in seed.arr("circles")) {
            val circle = Circle(
                c.getIntValue("id"), c.getString("name"), c.getIntValue("owner"), c.getString("label") ?: "",
                c.getIntValue("checktype"), c.getInteger("provice"), c.getInteger("city"), c.getString("faceurl") ?: "",
                c.getIntValue("money"), now - 86400 * 10,
            )
            circle.introduction = c.getString("introduction")
            c.getString("notify")?.let { circle.notify = Notify(nextId(), circle.id, it, now - 86400) }
            circle.members[circle.owner] = circle.createdAt
            for (m in c.getJSONArray("members") ?: JSONArray()) circle.members[(m as Number).toInt()] = circle.createdAt
            circles[circle.id] = circle
        }
        for (f in seed.arr("friends")) {
            val a = f.getIntValue("a")
            val b = f.getIntValue("b")
            friendships[pairOf(a, b)] = Friendship(nextId(), now - 86400).also { it.degree = f.getIntValue("degreeint") }
        }
        for (m in seed.arr("mirrors")) {
            val mirror = Mirror(m.getIntValue("mirror_id"), m.getString("device_no"), m.getString("device_model") ?: "", m.getString("model") ?: "1", now)
            mirrors[mirror.id] = mirror
        }
    }

    fun newUserConf(): JSONObject = seed.getJSONObject("newUser") ?: JSONObject()

    /** A seed image path ("static/x.png") as a URL on this server; full URLs stay. */
    fun img(path: String?): String? = when {
        path.isNullOrEmpty() -> null
        path.startsWith("http://") || path.startsWith("https://") -> path
        else -> base() + path.trimStart('/')
    }

    fun pairOf(a: Int, b: Int) = if (a < b) a to b else b to a

    fun areFriends(a: Int, b: Int) = friendships.containsKey(pairOf(a, b))

    fun areaName(id: Int?): String? = id?.let { areaIndex[it]?.first }

    fun userOrNull(id: Int?): User? = id?.let { users[it] }

    fun user(id: Int?, msg: String = "用户不存在"): User = userOrNull(id) ?: refuse(msg)

    fun maskMobile(m: String?): String? =
        if (m == null || m.length < 7) m else m.substring(0, 3) + "****" + m.substring(m.length - 4)

    // ---- experience levels ----

    /** (level entry, exp into the level, exp the level spans). */
    fun level(exp: Int): Triple<JSONObject, Int, Int> {
        val levels = seed.arr("levels")
        var start = 0
        for ((i, l) in levels.withIndex()) {
            val span = l.getIntValue("total_num")
            if (exp < start + span || i == levels.size - 1) return Triple(l, (exp - start).coerceAtMost(span), span)
            start += span
        }
        return Triple(JSONObject(), 0, 1)
    }

    fun experienceJson(u: User, withVip: Boolean): JSONObject {
        val (lvl, num, span) = level(u.exp)
        val levelJson = obj(
            "level" to lvl.getString("level"),
            "num" to num,
            "total_num" to span,
            "user_experiences_level_id" to lvl.getIntValue("id"),
        )
        if (withVip) levelJson["vip"] = lvl.getString("vip")
        return obj(
            "level_rate" to if (span > 0) num * 100 / span else 0,
            "num" to num,
            "total_num" to span,
            "user_experience_id" to u.id,
            "user_experiences_level" to levelJson,
        )
    }

    fun roleJson(u: User, full: Boolean): JSONObject? {
        val role = seed.arr("roles").firstOrNull { it.getIntValue("role_id") == u.roleId } ?: return null
        val o = obj("img_url" to img(role.getString("img")), "role_id" to u.roleId)
        if (full) {
            o["gender"] = role.getInteger("gender")
            o["name"] = role.getString("name")
        }
        return o
    }

    /** UserInfoEntity.Data.UserInfo: the signed-in user's own card. */
    fun userInfoJson(u: User): JSONObject = obj(
        "contact" to u.mobile,
        "gender" to u.gender,
        "avatar" to img(u.avatar),
        "hz" to u.hz,
        "mobile" to u.mobile,
        "nick_name" to u.nick,
        "openid" to u.openid,
        "city" to u.cityId?.let { obj("city_id" to it, "city_name" to areaName(it)) },
        "role" to roleJson(u, false),
        "user_experience" to experienceJson(u, true),
        "user_id" to u.id,
        "pick_tea_count" to u.pickTeaCount,
        "encry_mobile" to maskMobile(u.mobile),
    )

    /** OtherUserInfoEntity.Data.UserInfo: another user's card (no phone number). */
    fun otherUserJson(u: User): JSONObject = obj(
        "avatar" to img(u.avatar),
        "city" to u.cityId?.let { obj("city_id" to it, "city_name" to areaName(it)) },
        "country" to "中国",
        "encry_mobile" to maskMobile(u.mobile),
        "gender" to u.gender,
        "integral" to u.integral.toString(),
        "nick_name" to u.nick,
        "openid" to u.openid,
        "pick_tea_count" to u.pickTeaCount,
        "province" to u.provinceId?.let { obj("city_name" to areaName(it), "province_id" to it) },
        "role" to roleJson(u, true),
        "user_experience" to experienceJson(u, false),
        "user_id" to u.id,
        "username" to u.nick,
    )

    /** The short user object of the friend / circle lists: {avatar, gender, id, name}. */
    fun shortUser(u: User): JSONObject = obj("avatar" to img(u.avatar), "gender" to u.gender, "id" to u.id, "name" to u.nick)

    // ---- goods ----

    fun goodsOrNull(id: Int?): JSONObject? = id?.let { goods[it] }

    fun goodsImg(g: JSONObject) = obj("goods_img_id" to g.getIntValue("goods_id"), "img_url" to img(g.getString("img")))

    fun categoryOf(g: JSONObject): JSONObject? {
        val id = g.getIntValue("good_category_id")
        fun find(list: List<JSONObject>): JSONObject? {
            for (c in list) {
                if (c.getIntValue("id") == id) return c
                find(c.arr("children"))?.let { return it }
            }
            return null
        }
        return find(seed.arr("categories"))
    }

    /** The goods object most entities read (ShopGoods / Goods shapes; unused fields are ignored). */
    fun goodsJson(g: JSONObject, idKey: String): JSONObject = obj(
        idKey to g.getIntValue("goods_id"),
        "name" to g.getString("name"),
        "desc" to g.getString("desc"),
        "hz" to g.getIntValue("hz"),
        "remain_num" to (goodsStock[g.getIntValue("goods_id")] ?: 0),
        "goods_img" to goodsImg(g),
        "type" to g.getIntValue("type"),
        "sale_num" to g.getString("sale_num"),
        "view_num" to g.getString("view_num"),
        "branch_type" to g.getInteger("branch_type"),
    )

    // ---- rooms ----

    /** A tea room or an activity's scene room, in the MerchantSceneRoom shape the entities read. */
    fun roomJson(id: Int): JSONObject? {
        teaRooms[id]?.let { r ->
            return obj(
                "digest" to r.getString("digest"),
                "hz" to r.getIntValue("hz"),
                "img_url" to img(r.getString("img")),
                "is_official" to r.getIntValue("is_official"),
                "level" to r.getIntValue("level"),
                "mall_style" to r.getIntValue("mall_style"),
                "merchant_scene_room_id" to id,
                "model" to r.getIntValue("model"),
                "name" to r.getString("name"),
                "notice" to r.getString("notice"),
                "status" to 1,
            )
        }
        val room = sceneRooms[id] ?: return null
        val owner = userOrNull(room.owner)
        return obj(
            "digest" to room.digest,
            "hz" to room.hz,
            "img_url" to img(room.img),
            "is_official" to if (room.owner == null) 1 else 0,
            "level" to room.level,
            "mall_style" to 1,
            "merchant_scene_room_id" to room.id,
            "model" to room.model,
            "name" to room.name,
            "notice" to room.notice,
            "status" to 1,
            "user" to obj("name" to (owner?.nick ?: "官方"), "user_id" to (owner?.id?.toString() ?: "0")),
        )
    }

    // ---- backpack ----

    fun addToPacksack(userId: Int, goodsId: Int, num: Int, type: Int = 1) {
        val existing = packsacks.values.firstOrNull { it.userId == userId && it.goodsId == goodsId && it.type == type }
        if (existing != null) existing.remain += num
        else nextId().let { packsacks[it] = Packsack(it, userId, goodsId, num, type) }
    }

    /** Takes [num] of [goodsId] out of the user's backpack; false when there are not enough. */
    fun takeFromPacksack(userId: Int, goodsId: Int, num: Int): Boolean {
        val rows = packsacks.values.filter { it.userId == userId && it.goodsId == goodsId && it.remain > 0 }
        if (rows.sumOf { it.remain } < num) return false
        var left = num
        for (row in rows) {
            val take = minOf(left, row.remain)
            row.remain -= take
            left -= take
            if (row.remain == 0) packsacks.remove(row.id)
            if (left == 0) break
        }
        return true
    }

    fun packsackJson(p: Packsack): JSONObject {
        val g = goods[p.goodsId] ?: JSONObject()
        val cat = categoryOf(g)
        val shop = goodsJson(g, "shop_goods_id")
        shop["good_category"] = cat?.let { obj("good_category_id" to it.getIntValue("id"), "name" to it.getString("name")) }
        return obj(
            "category" to cat?.getString("name"),
            "is_wore" to 0,
            "packsacks_id" to p.id,
            "remain_num" to p.remain,
            "shop_goods" to shop,
            "type" to p.type,
        )
    }

    // ---- areas ----

    fun areasJson(): JSONArray {
        fun conv(list: List<JSONObject>, parent: Int): JSONArray = arr(list.map {
            val o = obj("city_name" to it.getString("city_name"), "id" to it.getIntValue("id"), "parent_id" to parent)
            val children = it.arr("children")
            if (children.isNotEmpty()) o["children"] = conv(children, it.getIntValue("id"))
            o
        })
        return conv(seed.arr("areas"), 0)
    }

    /** Checks that province → city → district ids form a chain of the area table. */
    fun checkArea(province: Int?, city: Int?, district: Int?, needDistrict: Boolean, msg: String) {
        val p = province?.let { areaIndex[it] }
        val c = city?.let { areaIndex[it] }
        if (p == null || p.third != 1 || c == null || c.second != province) refuse(msg)
        if (needDistrict || district != null) {
            val d = district?.let { areaIndex[it] }
            if (d == null || d.second != city) refuse(msg)
        }
    }
}

/** The objects of a JSON array member (empty when absent). */
fun JSONObject.arr(key: String): List<JSONObject> =
    (getJSONArray(key) ?: JSONArray()).map { it as? JSONObject ?: JSONObject() }
