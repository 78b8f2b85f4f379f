// Part of the stand-in for the app's server (see StubServer.kt): the mall (categories, goods, hz
// packages, backpack), tea rooms and their tickets and prizes, activities (list, detail, password,
// creation, ranking) and the wealth / level ranks.
package com.bellabex.host.server

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.parser.Feature

/**
 * register binds each mall, tea-room, activity and ranking route to a handler over the shared
 * state; the buy routes (hz packages, goods, props, tickets, prizes, activity creation) only
 * validate input and build a Payments.Spec, leaving stock, packsack and balance changes to its
 * check and grant callbacks, which run when the order completes. List routes sort in memory and
 * page with page and limit, with limit held to 1..1000.
 */
class ShopApi(private val s: StubServer) {
    private val st get() = s.state
    private val pay get() = Payments(s)

    fun register() {
        s.route("api/v1/shop/categoryList") { obj("categoryList" to st.seed.getJSONArray("categories")) }
        s.route("api/v1/shop/goodsList") { goodsList(it) }
        s.route("api/v1/basics/packageList") {
            val list = st.packages.values.filter { it.getIntValue("is_active") == 1 }.sortedBy { it.getIntValue("sort") }
            obj("packageList" to arr(list.map {
                obj(
                    "end_date" to it.getString("end_date"),
                    "hz" to it.getIntValue("hz"),
                    "is_active" to it.getIntValue("is_active"),
                    "name" to it.getString("name"),
                    "package_id" to it.getIntValue("package_id"),
                    "price" to it.getString("price"),
                    "sort" to it.getIntValue("sort"),
                    "start_date" to it.getString("start_date"),
                )
            }))
        }
        s.route("api/v1/user/buyHz") { buyHz(it) }
        s.route("api/v2/mall/buyMall") { buyMall(it) }
        s.route("api/v1/user/buyProp") { buyProp(it) }
        s.route("api/v1/user/getPacksacks") { req ->
            val me = s.me(req)
            val type = req.int("type")
            val categoryType = req.int("category_type")
            val list = st.packsacks.values.filter {
                it.userId == me.id && it.remain > 0 && (type == null || it.type == type) &&
                    (categoryType == null || st.goods[it.goodsId]?.getIntValue("category_type") == categoryType)
            }
            obj("packsacksList" to arr(list.map { st.packsackJson(it) }))
        }

        s.route("api/v2/game/getTeaRoomListV2") { req ->
            s.me(req)
            obj("roomList" to arr(st.teaRooms.values.map { teaRoomJson(it) }))
        }
        s.route("api/v1/game/payTicket") { payTicket(it) }
        s.route("api/v2/game/getAwardV2") { getAward(it) }
        s.route("api/v1/game/getActiveRooms") { req ->
            s.me(req)
            val type = req.int("active_type")
            val page = (req.int("page") ?: 1).coerceAtLeast(1)
            val limit = (req.int("limit") ?: 10).coerceIn(1, 1000)
            val now = nowSec()
            val list = st.activities.values.filter { type == null || it.type == type }
                .sortedWith(compareBy<Activity> { if (it.end <= now) 1 else 0 }.thenBy { it.start })
            obj("activeRoomsList" to arr(list.drop((page - 1) * limit).take(limit).map { activityJson(it) }))
        }
        s.route("api/v1/game/getActiveRoomDetail") { req ->
            s.me(req)
            val id = req.int("merchan_active_id") ?: req.needInt("merchant_active_id", "缺少活动ID")
            activityDetailJson(st.activities[id] ?: refuse("活动不存在"))
        }
        s.route("api/v1/game/chekPassword") { req ->
            s.me(req)
            val roomId = req.needInt("merchant_scene_room_id", "缺少房间ID")
            val password = req.need("password", "请输入密码")
            val a = st.activities.values.firstOrNull { it.roomId == roomId } ?: refuse("活动不存在")
            if (a.password != null && a.password != password) refuse("密码错误")
            obj("merchant_scene_room_id" to roomId)
        }
        s.route("api/v1/game/createActiveBaseHz") { req ->
            s.me(req)
            obj("createActiveBaseHz" to baseHz())
        }
        s.route("api/v1/game/createActiveRoom") { createActive(it) }

        s.route("api/v1/rank/getActiveRank") { req ->
            val me = s.me(req)
            val id = req.needInt("merchant_active_id", "缺少活动ID")
            val a = st.activities[id] ?: refuse("活动不存在")
            val ranked = a.scores.entries.sortedWith(compareByDescending<Map.Entry<Int, Int>> { it.value }.thenBy { it.key })
            val mine = ranked.indexOfFirst { it.key == me.id }
            obj(
                "history" to if (mine < 0) null else obj("num" to ranked[mine].value, "ranking" to "${mine + 1}", "user_id" to me.id),
                "merchant_record_list" to arr(ranked.withIndex().map { (i, e) ->
                    val u = st.userOrNull(e.key)
                    obj("num" to e.value, "ranking" to "${i + 1}", "user_id" to e.key, "user" to obj("name" to u?.nick, "id" to e.key.toString()))
                }),
            )
        }
        s.route("api/v1/rank/experience") { req ->
            s.me(req)
            val list = page(req, st.users.values.sortedWith(compareByDescending<User> { it.exp }.thenBy { it.id }))
            arr(list.map { u ->
                val (lvl, num, span) = st.level(u.exp)
                obj(
                    "experience_id" to u.id,
                    "total_num" to u.exp,
                    "user" to obj("avatar" to st.img(u.avatar), "name" to u.nick, "user_id" to u.id),
                    "user_experiences_level" to obj(
                        "level" to lvl.getString("level"), "num" to num, "total_num" to span,
                        "user_experiences_level_id" to lvl.getIntValue("id"),
                    ),
                )
            })
        }
        s.route("api/v1/rank/pay") { req ->
            s.me(req)
            val list = page(req, st.users.values.filter { it.integral > 0 }.sortedWith(compareByDescending<User> { it.integral }.thenBy { it.id }))
            arr(list.map { obj("avatar" to st.img(it.avatar), "integral" to it.integral, "name" to it.nick, "user_id" to it.id) })
        }
    }

    private fun <T> page(req: Req, list: List<T>): List<T> {
        val page = (req.int("page") ?: 1).coerceAtLeast(1)
        val limit = (req.int("limit") ?: 20).coerceIn(1, 1000)
        return list.drop((page - 1) * limit).take(limit)
    }

    private fun baseHz() = st.seed.getIntValue("createActiveBaseHz")

    // ---- mall ----

    private fun categoryIds(id: Int): Set<Int> {
        val out = HashSet<Int>()
        fun collect(list: List<JSONObject>, inside: Boolean) {
            for (c in list) {
                val hit = inside || c.getIntValue("id") == id
                if (hit) out.add(c.getIntValue("id"))
                collect(c.arr("children"), hit)
            }
        }
        collect(st.seed.arr("categories"), false)
        return out
    }

    private fun goodsList(req: Req): Any? {
        s.me(req)
        val category = req.int("good_category_id")
        val ids = category?.let { categoryIds(it) }
        var list = st.goods.values.filter { ids == null || it.getIntValue("good_category_id") in ids }
        // sort: JSON text such as {"sort":"desc","hz":"desc"}: fields in order of precedence.
        val sort = req.str("sort")?.let {
            try { JSON.parseObject(it, Feature.OrderedField) } catch (e: Exception) { refuse("排序参数格式错误") }
        }
        if (sort != null && sort.isNotEmpty()) {
            var cmp: Comparator<JSONObject>? = null
            for ((field, dir) in sort) {
                if (field !in setOf("sort", "hz", "goods_id", "remain_num")) refuse("不支持的排序字段")
                val c: Comparator<JSONObject> = if ("$dir".equals("asc", true)) compareBy { it.getIntValue(field) }
                else compareByDescending { it.getIntValue(field) }
                cmp = cmp?.then(c) ?: c
            }
            list = list.sortedWith(cmp!!)
        }
        return obj("goodsList" to arr(list.map { g ->
            val o = st.goodsJson(g, "goods_id")
            g.getJSONObject("active")?.let { o["active"] = it }
            o
        }))
    }

    private fun goodsFor(id: Int?): JSONObject = st.goodsOrNull(id) ?: refuse("商品不存在")

    private fun checkStock(goodsId: Int, num: Int) {
        if ((st.goodsStock[goodsId] ?: 0) < num) refuse("库存不足")
    }

    private fun buyHz(req: Req): Any? {
        val me = s.me(req)
        s.checkSelf(req, me)
        val packageId = req.needInt("package_id", "请选择充值套餐")
        val p = st.packages[packageId]?.takeIf { it.getIntValue("is_active") == 1 } ?: refuse("套餐不存在")
        val method = pay.method(req, "pay_method")
        val price = p.getString("price").toBigDecimalOrNull() ?: refuse("套餐价格错误")
        return pay.pay(Payments.Spec(
            me, OrderType.HZ_PACKAGE, "汗铢充值", p.getString("name") ?: "汗铢", method, 0, 0, money = price,
        ) { o ->
            st.user(o.userId).hz += p.getIntValue("hz")
        })
    }

    private fun buyMall(req: Req): Any? {
        val me = s.me(req)
        s.checkSelf(req, me)
        val goodsId = req.int("goods_id") ?: req.needInt("mall_id", "请选择商品")
        val g = goodsFor(goodsId)
        val num = req.int("num") ?: 1
        if (num < 1) refuse("购买数量错误")
        val method = pay.method(req, "pay_method")
        val physical = g.getIntValue("type") == 1
        val address = req.int("address_id")?.let { id ->
            st.addresses[id]?.takeIf { it.userId == me.id } ?: refuse("收货地址不存在")
        } ?: st.addresses.values.firstOrNull { it.userId == me.id && it.isDefault }
        return pay.pay(Payments.Spec(
            me, OrderType.GOODS, "商城订单", g.getString("name"), method, g.getIntValue("hz") * num, req.int("hz"),
            num = num, paidStatus = if (physical) OrderStatus.PENDING_SHIPMENT else OrderStatus.COMPLETED,
            check = { checkStock(goodsId, num) },
            setup = { o ->
                o.goodsId = goodsId
                if (physical && address != null) UserApi(s).setOrderAddress(o, address)
                req.str("buy_type")?.let { o.extra["buy_type"] = it }
                req.intList("packsack_ids")?.let { o.extra["packsack_ids"] = it }
            },
        ) { o ->
            st.goodsStock[goodsId] = (st.goodsStock[goodsId] ?: 0) - num
            if (!physical) st.addToPacksack(o.userId, goodsId, num)
        })
    }

    private fun buyProp(req: Req): Any? {
        val me = s.me(req)
        val goodsId = req.needInt("origin_id", "请选择道具")
        val g = goodsFor(goodsId)
        val type = req.int("type") ?: 1
        val num = req.int("num") ?: 1
        if (num < 1) refuse("购买数量错误")
        val method = pay.method(req, "pay_method")
        return pay.pay(Payments.Spec(
            me, OrderType.PROP, "道具购买", g.getString("name"), method, g.getIntValue("hz") * num, req.int("hz"), num = num,
            check = { checkStock(goodsId, num) },
            setup = { o -> o.goodsId = goodsId },
        ) { o ->
            st.goodsStock[goodsId] = (st.goodsStock[goodsId] ?: 0) - num
            st.addToPacksack(o.userId, goodsId, num, type)
        })
    }

    // ---- tea rooms ----

    private fun poolJson(pool: JSONObject?, idKey: String): JSONObject? {
        pool ?: return null
        return obj(
            "active_goods" to arr(pool.arr("prizes").map { p ->
                val id = p.getIntValue("merchant_prize_id")
                obj(
                    "active_goods_id" to id,
                    "merchant_prize" to obj(
                        "area" to p.getIntValue("area"),
                        "goods" to st.goodsOrNull(p.getIntValue("goods_id"))?.let { st.goodsJson(it, "goods_id") },
                        "hz" to p.getIntValue("hz"),
                        "merchant_prize_id" to id,
                        "num" to (st.merchantPrizeStock[id] ?: 0),
                        "type" to p.getIntValue("type"),
                    ),
                    "weight" to p.getIntValue("weight"),
                )
            }),
            idKey to pool.getIntValue("id"),
            "end_date" to pool.getString("end_date"),
            "model" to pool.getIntValue("model"),
            "name" to pool.getString("name"),
            "start_date" to pool.getString("start_date"),
            "type" to pool.getIntValue("type"),
        )
    }

    private fun teaRoomJson(r: JSONObject) = obj(
        "active" to poolJson(r.getJSONObject("active"), "active_id"),
        "active_free" to poolJson(r.getJSONObject("active_free"), "active_free_id"),
        "digest" to r.getString("digest"),
        "hz" to r.getIntValue("hz"),
        "img_url" to st.img(r.getString("img")),
        "is_official" to r.getIntValue("is_official"),
        "level" to r.getIntValue("level"),
        "mall_style" to r.getIntValue("mall_style"),
        "model" to r.getIntValue("model"),
        "name" to r.getString("name"),
        "notice" to r.getString("notice"),
        "tea_room_id" to r.getIntValue("tea_room_id"),
    )

    private fun payTicket(req: Req): Any? {
        val me = s.me(req)
        s.checkSelf(req, me)
        val roomId = req.needInt("tea_room_id", "缺少茶庄ID")
        val method = pay.method(req, "pay_method")
        val price: Int
        val name: String
        val tea = st.teaRooms[roomId]
        if (tea != null) {
            price = tea.getIntValue("hz")
            name = tea.getString("name")
        } else {
            val room = st.sceneRooms[roomId] ?: refuse("茶庄不存在")
            val a = st.activities.values.firstOrNull { it.roomId == roomId }
            if (a != null) {
                val now = nowSec()
                if (now < a.start) refuse("活动未开始")
                if (now >= a.end) refuse("活动已结束")
            }
            price = room.hz
            name = room.name
        }
        return pay.pay(Payments.Spec(
            me, OrderType.TICKET, "茶庄门票", name, method, price, req.int("hz"),
            setup = { o -> o.roomId = roomId },
        ) { o ->
            st.user(o.userId).pickTeaCount++
        })
    }

    private fun getAward(req: Req): Any? {
        val me = s.me(req)
        val prizeId = req.needInt("merchant_prize_id", "缺少奖品ID")
        val prize = st.merchantPrizes[prizeId] ?: refuse("奖品不存在")
        val athletic = req.need("user_athletic_id", "缺少对局记录")
        val num = req.int("num") ?: 1
        if (num < 1) refuse("领取数量错误")
        val method = pay.method(req, "pay_method")
        val goodsId = prize.getIntValue("goods_id")
        return pay.pay(Payments.Spec(
            me, OrderType.AWARD, "奖品兑换", st.goods[goodsId]?.getString("name") ?: "奖品", method,
            prize.getIntValue("hz") * num, req.int("hz"), num = num,
            check = { if ((st.merchantPrizeStock[prizeId] ?: 0) < num) refuse("奖品已领完") },
            setup = { o ->
                o.goodsId = goodsId
                o.extra["user_athletic_id"] = athletic
                o.extra["merchant_prize_id"] = prizeId
            },
        ) { o ->
            st.merchantPrizeStock[prizeId] = (st.merchantPrizeStock[prizeId] ?: 0) - num
            st.addToPacksack(o.userId, goodsId, num)
        })
    }

    // ---- activities ----

    private fun prizeJson(p: Prize, detail: Boolean): JSONObject {
        val g = st.goodsOrNull(p.goodsId)
        val o = obj(
            "end_rank" to p.endRank.toString(),
            "prize_hz" to p.prizeHz,
            "remain_num" to p.remainNum,
            "shop_goods" to g?.let { st.goodsJson(it, "shop_goods_id") },
            "start_rank" to p.startRank.toString(),
            "total_num" to p.totalNum,
        )
        if (detail) o["merchant_active_prize_id"] = p.id
        return o
    }

    private fun activityJson(a: Activity) = obj(
        "active_name" to a.name,
        "active_type" to a.type,
        "end_date" to a.end,
        "merchant_active_id" to a.id,
        "merchant_active_prize" to arr(a.prizes.map { prizeJson(it, false) }),
        "merchant_scene_room" to st.roomJson(a.roomId),
        "spend_hz" to a.spendHz.toString(),
        "start_date" to a.start,
    )

    private fun activityDetailJson(a: Activity) = obj(
        "active_name" to a.name,
        "active_room_id" to a.id,
        "active_type" to a.type,
        "end_date" to a.end,
        "merchant_active_prize" to arr(a.prizes.map { prizeJson(it, true) }),
        "merchant_scene_room" to st.roomJson(a.roomId),
        "spend_total_hz" to a.spendHz.toString(),
        "start_date" to a.start,
    )

    /** Creates an activity (CreateActActivity's form), paid with hz and/or Alipay / WeChat. */
    private fun createActive(req: Req): Any? {
        val me = s.me(req)
        val name = req.need("active_name", "请输入活动名称")
        if (name.length > 20) refuse("活动名称不能超过20个字符")
        val startText = req.need("start_date", "请选择开始时间")
        val endText = req.need("end_date", "请选择结束时间")
        val start = parseTime(startText) ?: refuse("开始时间格式错误")
        val end = parseTime(endText) ?: refuse("结束时间格式错误")
        if (start <= nowSec()) refuse("开始时间必须大于当前时间")
        if (end <= start) refuse("结束时间必须大于开始时间")
        if (end - start < 3600) refuse("活动时长不能少于1小时")
        if (end - start > 7 * 86400) refuse("活动时长不能超过7天")
        val notice = req.str("notice") ?: ""
        if (notice.length > 200) refuse("活动公告不能超过200个字符")
        val type = req.needInt("active_type", "请选择活动类型")
        var fee = 0
        var password: String? = null
        when (type) {
            1 -> {
                fee = req.int("hz") ?: refuse("请输入门票价格")
                if (fee < 0) refuse("门票价格不能为负数")
                if (fee > 10000) refuse("门票价格不能超过10000汗铢")
            }
            2 -> {
                password = req.need("pwd", "请输入密码")
                if (password.length != 4) refuse("密码长度必须4位")
            }
            else -> refuse("活动类型错误")
        }
        val rows = req.objects("prize") ?: emptyList()
        val prizes = ArrayList<Prize>()
        var lastEnd = 0
        val goodsNeeded = LinkedHashMap<Int, Int>()
        for (row in rows.sortedBy { it.getIntValue("start_rank") }) {
            val from = row.getInteger("start_rank") ?: refuse("请先选择好排名")
            val to = row.getInteger("end_rank") ?: refuse("请先选择好排名")
            if (from < 1 || to > 10) refuse("排名范围为1到10")
            if (to < from) refuse("结束排名不能小于开始排名")
            if (from <= lastEnd) refuse("排名范围不能重叠")
            lastEnd = to
            val goodsId = row.getInteger("goods_id")
            val prizeHz = row.getInteger("prize_hz") ?: 0
            if (goodsId == null && prizeHz == 0) refuse("请先选择好奖品")
            if (prizeHz < 0 || prizeHz > 100000) refuse("奖品汗铢不能为负数且不能超过100000")
            if (goodsId != null) {
                goodsFor(goodsId)
                goodsNeeded[goodsId] = (goodsNeeded[goodsId] ?: 0) + (to - from + 1)
            }
            prizes.add(Prize(st.nextId(), from, to, goodsId, if (goodsId != null) 0 else prizeHz))
        }
        val total = baseHz() + prizes.sumOf { it.prizeHz * it.totalNum }
        val method = pay.method(req, "pay_method")
        val hasGoods = {
            for ((goodsId, n) in goodsNeeded) {
                val have = st.packsacks.values.filter { it.userId == me.id && it.goodsId == goodsId }.sumOf { it.remain }
                if (have < n) refuse("背包中的奖品数量不足")
            }
        }
        return pay.pay(Payments.Spec(
            me, OrderType.ACTIVITY, "活动创建", name, method, total, req.int("spend_hz"), check = hasGoods,
        ) { o ->
            for ((goodsId, n) in goodsNeeded) st.takeFromPacksack(o.userId, goodsId, n)
            val room = SceneRoom(
                st.nextId(), name, notice.take(30), fee, st.seed.getString("sceneRoomImg") ?: "", notice, 1, 1, o.userId,
            )
            st.sceneRooms[room.id] = room
            val a = Activity(st.nextId(), name, type, start, end, room.id, password, o.hz, prizes, o.userId)
            st.activities[a.id] = a
            o.roomId = room.id
            o.extra["merchant_active_id"] = a.id
        })
    }
}
