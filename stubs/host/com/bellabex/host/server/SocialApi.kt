// Part of the stand-in for the app's server (see StubServer.kt): friends (search, requests,
// list, delete, blacklist, gifts), tea circles (list, create, edit, join, applications,
// members, notices), mail (list, read, delete, claim) and shared crystals.
package com.bellabex.host.server

import com.alibaba.fastjson.JSONObject

/**
 * register binds the friend, circle, mail and crystal routes to handlers over the shared state;
 * friend and circle requests share one Application store, where agree 0 is pending, 1 accepted and
 * 2 refused, and a request answered by a request back accepts at once. Circle creation is paid
 * through Payments and the circle is made in its grant callback, while gifts and mail rewards move
 * packsack items and hz directly. paged returns only the first Limit rows, 100 by default.
 */
class SocialApi(private val s: StubServer) {
    private val st get() = s.state
    private val pay get() = Payments(s)

    fun register() {
        val chat = "api/v1/tencentchat/"
        s.route(chat + "friendfind") { friendFind(it) }
        s.route(chat + "friendadd") { friendAdd(it) }
        s.route(chat + "friendapplylist") { req ->
            val me = s.me(req)
            val list = st.applications.values.filter { it.type == ApplyType.FRIEND && it.toUser == me.id && it.agree == 0 }
                .sortedByDescending { it.id }
            paged(req, list.map { applyJson(it) })
        }
        s.route(chat + "invcheck") { invCheck(it) }
        s.route(chat + "friendlist") { req ->
            val me = s.me(req)
            val list = st.friendships.entries.filter { it.key.first == me.id || it.key.second == me.id }
                .sortedByDescending { it.value.degree }
                .map { (k, f) ->
                    val other = if (k.first == me.id) k.second else k.first
                    val u = st.user(other)
                    obj(
                        "active" to if (s.isOnline(other)) 1 else 0,
                        "blackstatus" to 0,
                        "created_at" to fmtTime(f.createdAt),
                        "id" to f.id,
                        "updated_at" to fmtTime(f.updatedAt),
                        "user" to st.shortUser(u),
                        "userid" to other,
                        "degreeint" to f.degree,
                        "userids" to other.toString(),
                    )
                }
            paged(req, list)
        }
        s.route(chat + "frienddel") { req ->
            val me = s.me(req)
            val other = target(req, me)
            st.friendships.remove(st.pairOf(me.id, other.id)) ?: refuse("对方不是您的好友")
            obj("To_Account" to other.id)
        }
        s.route(chat + "friendblacklist") { req ->
            val me = s.me(req)
            val other = target(req, me)
            if (st.blacks.containsKey(me.id to other.id)) refuse("对方已在黑名单中")
            st.blacks[me.id to other.id] = Black(st.nextId(), nowSec())
            st.friendships.remove(st.pairOf(me.id, other.id))
            for (a in st.applications.values) {
                if (a.type == ApplyType.FRIEND && a.agree == 0 &&
                    ((a.fromUser == me.id && a.toUser == other.id) || (a.fromUser == other.id && a.toUser == me.id))
                ) a.agree = 2
            }
            obj("To_Account" to other.id)
        }
        s.route(chat + "friendblacklist_un") { req ->
            val me = s.me(req)
            val other = target(req, me)
            st.blacks.remove(me.id to other.id) ?: refuse("对方不在黑名单中")
            obj("To_Account" to other.id)
        }
        s.route(chat + "friendblacklist_pull") { req ->
            val me = s.me(req)
            val list = st.blacks.entries.filter { it.key.first == me.id }.sortedByDescending { it.value.id }.map { (k, b) ->
                obj(
                    "active" to if (s.isOnline(k.second)) 1 else 0,
                    "blackstatus" to 1,
                    "created_at" to fmtTime(b.createdAt),
                    "id" to b.id,
                    "updated_at" to fmtTime(b.createdAt),
                    "user" to st.userOrNull(k.second)?.let { st.shortUser(it) },
                    "userid" to k.second,
                    "userids" to k.second.toString(),
                )
            }
            paged(req, list)
        }
        s.route("api/v1/user/sendGift") { sendGift(it) }

        s.route(chat + "grouplist") { groupList(it) }
        s.route(chat + "groupprice") { req ->
            s.me(req)
            obj("groupPrice" to st.seed.getIntValue("groupPrice"))
        }
        s.route(chat + "groupadd") { groupAdd(it) }
        s.route(chat + "groupup") { req ->
            val me = s.me(req)
            val c = circle(req.int("GroupId"))
            if (c.owner != me.id) refuse("只有圈主可以修改茶圈")
            val f = circleFields(req)
            c.name = f.name
            c.faceurl = f.faceurl
            c.provinceId = f.provinceId
            c.cityId = f.cityId
            c.label = f.label
            c.checktype = f.checktype
            if (f.notify != (c.notify?.text ?: "")) {
                c.notify = if (f.notify.isEmpty()) null else Notify(st.nextId(), c.id, f.notify, nowSec())
            }
            obj("GroupId" to c.id)
        }
        s.route(chat + "groupinvit") { req ->
            val me = s.me(req)
            val c = circle(req.int("Group_id") ?: req.int("GroupId"))
            if (me.id in c.members) refuse("您已在该茶圈中")
            if (st.applications.values.any { it.type == ApplyType.GROUP && it.groupId == c.id && it.fromUser == me.id && it.agree == 0 }) {
                refuse("已申请加入,请等待圈主审核")
            }
            if (c.checktype == 1) {
                c.members[me.id] = nowSec()
                obj("GroupId" to c.id, "joined" to 1)
            } else {
                val a = Application(st.nextId(), ApplyType.GROUP, me.id, c.owner, c.id, nowSec())
                st.applications[a.id] = a
                obj("GroupId" to c.id, "joined" to 0, "Applyid" to a.id)
            }
        }
        s.route(chat + "groupapplylist") { req ->
            val me = s.me(req)
            val c = circle(req.int("group_id") ?: req.int("GroupId"))
            if (c.owner != me.id) refuse("只有圈主可以查看申请")
            val list = st.applications.values.filter { it.type == ApplyType.GROUP && it.groupId == c.id && it.agree == 0 }
                .sortedByDescending { it.id }
            paged(req, list.map { applyJson(it) })
        }
        s.route(chat + "groupInfo") { req ->
            val me = s.me(req)
            arr(listOf(circleJson(circle(req.int("GroupId")), me)))
        }
        s.route(chat + "groupusers") { req ->
            s.me(req)
            val c = circle(req.int("GroupId"))
            obj("groupUsersList" to arr(c.members.keys.mapNotNull { id ->
                val u = st.userOrNull(id) ?: return@mapNotNull null
                val online = s.isOnline(id)
                obj(
                    "group_users_id" to id,
                    "is_master" to if (id == c.owner) 1 else 0,
                    "state" to 1,
                    "user" to obj("avatar" to st.img(u.avatar), "gender" to u.gender, "name" to u.nick, "user_id" to u.id),
                    "user_status" to obj(
                        "is_gaming" to 0,
                        "is_online" to if (online) 1 else 0,
                        "last_online_time" to (if (online) null else u.lastOnline?.let { fmtTime(it) }),
                        "user_status_id" to u.id,
                    ),
                )
            }))
        }
        s.route(chat + "groupuserdel") { req ->
            val me = s.me(req)
            val c = circle(req.int("GroupId"))
            val who = req.needInt("MemberToDel", "请选择成员")
            if (who !in c.members) refuse("该用户不在茶圈中")
            if (who == c.owner) refuse("圈主不能退出或被移除")
            if (me.id != c.owner && who != me.id) refuse("只有圈主可以移除成员")
            c.members.remove(who)
            obj("GroupId" to c.id, "MemberToDel" to who)
        }
        s.route(chat + "groupnotifyread") { req ->
            val me = s.me(req)
            val id = req.needInt("GroupNotifyId", "缺少公告ID")
            val c = st.circles.values.firstOrNull { it.notify?.id == id } ?: refuse("公告不存在")
            if (me.id !in c.members) refuse("您不在该茶圈中")
            c.notify!!.readBy.add(me.id)
            obj("GroupNotifyId" to id)
        }

        s.route("api/v1/email/getEmailList") { req ->
            val me = s.me(req)
            val list = st.mails.values.filter { it.userId == me.id && !it.deleted }.sortedByDescending { it.id }
            obj("emailList" to arr(list.map { mailJson(it) }))
        }
        s.route("api/v1/email/setReadEmail") { req ->
            val me = s.me(req)
            val ids = req.intList("email_ids") ?: refuse("请选择邮件")
            for (id in ids) ownMail(me, id).isRead = true
            obj("email_ids" to ids)
        }
        s.route("api/v1/email/deleteReadEmail") { req ->
            val me = s.me(req)
            var n = 0
            for (m in st.mails.values) {
                if (m.userId == me.id && !m.deleted && m.isRead && (m.isGot || !hasReward(m) || expired(m))) {
                    m.deleted = true
                    n++
                }
            }
            obj("deleted_count" to n)
        }
        s.route("api/v1/email/claimReward") { req ->
            val me = s.me(req)
            val m = ownMail(me, req.needInt("email_id", "请选择邮件"))
            if (!hasReward(m)) refuse("该邮件没有可领取的奖励")
            if (m.isGot) refuse("奖励已领取")
            if (expired(m)) refuse("邮件已过期")
            claim(m)
            obj("email_id" to m.id, "reward" to rewardJson(m))
        }
        s.route("api/v1/email/claimAllRewards") { req ->
            val me = s.me(req)
            val claimed = ArrayList<JSONObject>()
            val failed = ArrayList<JSONObject>()
            for (m in st.mails.values.filter { it.userId == me.id && !it.deleted && hasReward(it) && !it.isGot }) {
                val row = obj("email_id" to m.id, "reward" to rewardJson(m), "type" to m.type)
                if (expired(m)) failed.add(row) else {
                    claim(m)
                    claimed.add(row)
                }
            }
            obj(
                "claimed_count" to claimed.size,
                "claimed_rewards" to arr(claimed),
                "failed_count" to failed.size,
                "failed_emails" to arr(failed),
            )
        }
        s.route("api/v1/email/updateCrystalApply") { req ->
            val me = s.me(req)
            val cu = st.crystalsUsers[req.needInt("crystals_user_id", "缺少水晶记录")] ?: refuse("水晶记录不存在")
            val mail = ownMail(me, req.needInt("email_id", "请选择邮件"))
            if (mail.crystalsUserId != cu.id || cu.toUser != me.id) refuse("无权处理该申请")
            if (cu.toAction != 1) refuse("该申请已处理")
            val status = req.needInt("status", "缺少处理结果")
            if (status != 0 && status != 1) refuse("处理结果错误")
            cu.toAction = if (status == 1) 2 else 3
            mail.isRead = true
            val crystal = st.crystals[cu.crystalId]?.getString("name") ?: "水晶"
            val back = newMail(
                cu.fromUser, 2, if (status == 1) "水晶申请已同意" else "水晶申请被拒绝",
                "${me.nick}${if (status == 1) "同意" else "拒绝"}了您共享“$crystal”的申请。", me.id,
            )
            back.crystalsUserId = cu.id
            obj("crystals_user_id" to cu.id, "status" to status)
        }
        s.route("api/v1/crystals/saleCrystal") { req ->
            val me = s.me(req)
            val cu = st.crystalsUsers[req.needInt("crystals_user_id", "缺少水晶记录")] ?: refuse("水晶记录不存在")
            if (me.id != cu.fromUser && me.id != cu.toUser) refuse("无权出售该水晶")
            if (cu.fromAction != 2 || cu.toAction != 2) refuse("水晶申请尚未完成")
            if (cu.soldBy != null) refuse("水晶已出售")
            val price = st.crystals[cu.crystalId]?.getIntValue("sale_hz") ?: 0
            cu.soldBy = me.id
            me.hz += price
            s.pushHz(me.id)
            obj("crystals_user_id" to cu.id, "hz" to price)
        }
    }

    private fun paged(req: Req, list: List<JSONObject>): JSONObject {
        val limit = (req.int("Limit") ?: 100).coerceIn(1, 1000)
        return obj("data" to arr(list.take(limit)), "page" to 1, "total" to list.size)
    }

    // ---- friends ----

    /** The user named by To_Account (not the caller). */
    private fun target(req: Req, me: User): User {
        val id = req.needInt("To_Account", "请选择用户")
        if (id == me.id) refuse("不能对自己进行该操作")
        return st.user(id)
    }

    private fun friendFind(req: Req): Any? {
        val me = s.me(req)
        val search = req.str("Search")
        val gender = req.int("Gender") ?: 0
        val province = req.int("Provice")
        val city = req.int("City")
        val list = st.users.values.filter { u ->
            u.id != me.id && !st.areFriends(me.id, u.id) &&
                (search == null || u.nick.contains(search) || u.id.toString() == search || u.mobile == search) &&
                (gender == 0 || u.gender == gender) &&
                (province == null || u.provinceId == province) && (city == null || u.cityId == city)
        }.take(50)
        return arr(list.map { u ->
            obj(
                "avatar" to st.img(u.avatar),
                "channel_id" to 1,
                "city" to st.areaName(u.cityId),
                "created_at" to fmtTime(u.createdAt),
                "gender" to u.gender,
                "id" to u.id,
                "last_login_date" to u.lastOnline?.let { fmtTime(it) },
                "nick_name" to u.nick,
                "provice" to st.areaName(u.provinceId),
                "role_id" to u.roleId,
                "status" to 1,
                "tencent_active" to if (s.isOnline(u.id)) 1 else 0,
                "username" to u.nick,
            )
        })
    }

    private fun friendAdd(req: Req): Any? {
        val me = s.me(req)
        val other = target(req, me)
        if (st.areFriends(me.id, other.id)) refuse("对方已是您的好友")
        if (st.blacks.containsKey(me.id to other.id)) refuse("请先将对方移出黑名单")
        if (st.blacks.containsKey(other.id to me.id)) refuse("对方拒绝添加好友")
        val pending = st.applications.values.filter { it.type == ApplyType.FRIEND && it.agree == 0 }
        if (pending.any { it.fromUser == me.id && it.toUser == other.id }) refuse("已发送过好友申请,请等待对方验证")
        // The other side already asked: asking back makes the two friends.
        pending.firstOrNull { it.fromUser == other.id && it.toUser == me.id }?.let {
            accept(it, me)
            return obj("To_Account" to other.id, "friend" to 1)
        }
        val a = Application(st.nextId(), ApplyType.FRIEND, me.id, other.id, 0, nowSec())
        st.applications[a.id] = a
        return obj("To_Account" to other.id, "friend" to 0, "Applyid" to a.id)
    }

    private fun accept(a: Application, me: User) {
        a.agree = 1
        a.operateUser = me.id
        a.effectTime = nowSec()
        if (a.type == ApplyType.FRIEND) {
            st.friendships.getOrPut(st.pairOf(a.fromUser, a.toUser)) { Friendship(st.nextId(), nowSec()) }
        } else {
            st.circles[a.groupId]?.members?.put(a.fromUser, nowSec())
        }
    }

    private fun invCheck(req: Req): Any? {
        val me = s.me(req)
        val a = st.applications[req.needInt("Applyid", "缺少申请ID")] ?: refuse("申请不存在")
        val agree = req.needInt("Agree", "缺少处理结果")
        val allowed = if (a.type == ApplyType.FRIEND) a.toUser == me.id else st.circles[a.groupId]?.owner == me.id
        if (!allowed) refuse("无权处理该申请")
        if (a.agree != 0) refuse("该申请已处理")
        if (agree == 1) {
            if (a.type == ApplyType.FRIEND && (st.blacks.containsKey(me.id to a.fromUser) || st.blacks.containsKey(a.fromUser to me.id))) {
                refuse("黑名单用户不能添加为好友")
            }
            accept(a, me)
        } else {
            a.agree = 2
            a.operateUser = me.id
            a.effectTime = nowSec()
        }
        return obj("Applyid" to a.id, "agree" to a.agree)
    }

    private fun applyJson(a: Application) = obj(
        "Applyid" to a.id,
        "agree" to a.agree,
        "apply_userid" to a.fromUser,
        "applyuser" to st.userOrNull(a.fromUser)?.let { st.shortUser(it) },
        "effect_time" to a.effectTime?.toInt(),
        "group_id" to a.groupId,
        "id" to a.id,
        "operate_userid" to a.operateUser,
        "type" to a.type,
        "userid" to a.toUser,
    )

    private fun sendGift(req: Req): Any? {
        val me = s.me(req)
        val id = req.needInt("to_user_id", "请选择赠送对象")
        if (id == me.id) refuse("不能给自己赠送礼物")
        val other = st.user(id)
        val gift = st.seed.getIntValue("giftGoodsId")
        if (!st.takeFromPacksack(me.id, gift, 1)) refuse("背包中没有礼物,请先前往商城购买")
        st.addToPacksack(other.id, gift, 1)
        val f = st.friendships[st.pairOf(me.id, other.id)]
        if (f != null) {
            f.degree += st.seed.getIntValue("giftDegree")
            f.updatedAt = nowSec()
        }
        return obj("to_user_id" to other.id, "degreeint" to f?.degree)
    }

    // ---- circles ----

    private fun circle(id: Int?): Circle = st.circles[id ?: refuse("缺少茶圈ID")] ?: refuse("茶圈不存在")

    private class CircleFields(
        val name: String, val faceurl: String, val provinceId: Int, val cityId: Int?, val label: String,
        val checktype: Int, val notify: String,
    )

    private fun circleFields(req: Req): CircleFields {
        val face = req.need("FaceUrl", "请上传群头像")
        val name = req.need("Name", "请输入茶圈名称")
        if (name.length > 20) refuse("茶圈名称不能超过20个字符")
        val province = req.int("Provice") ?: refuse("请选择茶圈位置")
        val city = req.int("City")
        if (st.areaIndex[province]?.third != 1) refuse("请选择茶圈位置")
        if (city != null && st.areaIndex[city]?.second != province) refuse("请选择茶圈位置")
        val label = req.need("Label", "请添加茶圈标签")
        val checktype = req.int("Checktype") ?: 1
        if (checktype != 1 && checktype != 2) refuse("审核方式错误")
        val notify = req.str("Notification") ?: ""
        if (notify.length > 200) refuse("茶圈公告不能超过200个字符")
        return CircleFields(name, face, province, city, label, checktype, notify)
    }

    private fun circleJson(c: Circle, me: User): JSONObject {
        val owner = st.userOrNull(c.owner)
        return obj(
            "address" to listOfNotNull(st.areaName(c.provinceId), st.areaName(c.cityId)).distinct().joinToString(" "),
            "city" to c.cityId,
            "faceurl" to st.img(c.faceurl),
            "id" to c.id,
            "introduction" to c.introduction,
            "label" to c.label,
            "money" to c.money,
            "checktype" to c.checktype,
            "name" to c.name,
            "owner" to c.owner.toString(),
            "user" to obj("id" to c.owner, "name" to owner?.nick),
            "persenpersent" to "${c.members.size}人",
            "provice" to c.provinceId,
            "groupNotify" to c.notify?.let {
                obj(
                    "created_at" to fmtTime(it.createdAt),
                    "id" to it.id,
                    "notify" to it.text,
                    "tencent_group_id" to c.id,
                    "is_read" to if (me.id in it.readBy) 1 else 0,
                )
            },
        )
    }

    private fun groupList(req: Req): Any? {
        val me = s.me(req)
        val type = req.str("Type")
        val name = req.str("Name")
        val check = req.int("Checktype")
        val list = st.circles.values.filter { c ->
            when (type) {
                "1" -> me.id !in c.members
                "2" -> me.id in c.members
                "3" -> c.owner == me.id
                null -> true
                else -> refuse("茶圈类型错误")
            } && (name == null || c.name.contains(name) || c.label.contains(name)) &&
                when (check) {
                    null, 0 -> true
                    3 -> me.cityId != null && c.cityId == me.cityId
                    else -> c.checktype == check
                }
        }.sortedByDescending { it.id }
        return paged(req, list.map { circleJson(it, me) })
    }

    private fun groupAdd(req: Req): Any? {
        val me = s.me(req)
        val f = circleFields(req)
        val method = pay.method(req, "PayMethod")
        val price = st.seed.getIntValue("groupPrice")
        return pay.pay(Payments.Spec(me, OrderType.CIRCLE, "茶圈创建", f.name, method, price, req.int("SpendHz")) { o ->
            val c = Circle(st.nextId(), f.name, o.userId, f.label, f.checktype, f.provinceId, f.cityId, f.faceurl, price, nowSec())
            if (f.notify.isNotEmpty()) c.notify = Notify(st.nextId(), c.id, f.notify, nowSec())
            c.members[o.userId] = nowSec()
            st.circles[c.id] = c
            o.extra["GroupId"] = c.id
        })
    }

    // ---- mail ----

    private fun ownMail(me: User, id: Int): Mail = st.mails[id]?.takeIf { it.userId == me.id && !it.deleted } ?: refuse("邮件不存在")

    private fun expired(m: Mail) = m.expireAt <= nowSec()

    private fun hasReward(m: Mail) = m.record.let { it != null && (it.goodsId != null || it.prizeHz > 0) }

    private fun claim(m: Mail) {
        val u = st.user(m.userId)
        val r = m.record
        if (r != null) {
            if (r.goodsId != null) st.addToPacksack(u.id, r.goodsId, 1)
            u.hz += r.prizeHz
        }
        m.isGot = true
        m.isRead = true
        s.pushHz(u.id)
    }

    private fun rewardJson(m: Mail): JSONObject {
        val goodsId = m.record?.goodsId
        val g = st.goodsOrNull(goodsId)
        return obj(
            "goods_id" to goodsId,
            "goods_img" to g?.let { st.goodsImg(it) },
            "name" to g?.getString("name"),
            "prize_hz" to m.record?.prizeHz,
        )
    }

    fun newMail(userId: Int, type: Int, title: String, content: String, from: Int?): Mail {
        val now = nowSec()
        val days = st.seed.getIntValue("mailExpireDays").takeIf { it > 0 } ?: 7
        val m = Mail(st.nextId(), userId, type, title, content, now, now + days * 86400L, from)
        m.isGot = true
        st.mails[m.id] = m
        s.pushMail(userId)
        return m
    }

    private fun mailJson(m: Mail): JSONObject {
        val type = st.seed.arr("emailTypes").firstOrNull { it.getIntValue("email_type_id") == m.type }
        val from = st.userOrNull(m.fromUser)
        val cu = m.crystalsUserId?.let { st.crystalsUsers[it] }
        val crystal = cu?.let { st.crystals[it.crystalId] }
        val record = m.record
        val goodsId = record?.goodsId
        return obj(
            "content" to m.content,
            "created_at" to fmtTime(m.createdAt),
            "email_id" to m.id,
            "expire_day" to ((m.expireAt - m.createdAt) / 86400).toInt(),
            "expire_time" to fmtTime(m.expireAt),
            "is_read" to if (m.isRead) 1 else 0,
            "society_crystals_user" to cu?.let {
                obj(
                    "from_user_action" to it.fromAction,
                    "society_crystal" to crystal?.let { c ->
                        obj(
                            "crystal" to obj("crystal_id" to c.getIntValue("crystal_id"), "name" to c.getString("name")),
                            "img_url" to st.img(c.getString("img")),
                            "society_crystal_id" to c.getIntValue("society_crystal_id"),
                        )
                    },
                    "society_crystals_user_id" to it.id,
                    "to_user_action" to it.toAction,
                )
            },
            "title" to m.title,
            "type" to m.type,
            "is_got" to if (m.isGot) 1 else 0,
            "email_type" to type?.let {
                obj("email_type_id" to it.getIntValue("email_type_id"), "img_url" to st.img(it.getString("img")), "name" to it.getString("name"))
            },
            "from_user" to from?.let { obj("from_user_id" to it.id, "name" to it.nick) },
            "active_record" to if (record != null) obj(
                "active_record_id" to record.id,
                "merchant_active_id" to record.activeId.toString(),
                "goods" to st.goodsOrNull(goodsId)?.let { st.goodsJson(it, "goods_id") },
                "is_sent" to if (m.isGot) 1 else 0,
                "num" to record.num,
                "prize_hz" to record.prizeHz,
                "rank" to record.rank,
                "type" to if (goodsId != null) 1 else 2,
            ) else null,
        )
    }

    /** [fromUserId] asks [toUserId] to share a crystal: a type-2 mail to [toUserId]. */
    fun applyCrystal(fromUserId: Int, toUserId: Int, crystalId: Int): Int {
        val from = st.user(fromUserId)
        st.user(toUserId)
        val crystal = st.crystals[crystalId] ?: refuse("水晶不存在")
        val cu = CrystalsUser(st.nextId(), fromUserId, toUserId, crystalId)
        st.crystalsUsers[cu.id] = cu
        val m = newMail(toUserId, 2, "水晶共享申请", "${from.nick}申请与您共享“${crystal.getString("name")}”。", fromUserId)
        m.crystalsUserId = cu.id
        return cu.id
    }
}
