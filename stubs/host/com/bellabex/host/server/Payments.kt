// Part of the stand-in for the app's server (see StubServer.kt): every pay step. Paying with the hz
// balance (pay_method 0) moves the balance at once and is refused when it is short; Alipay (2) and
// WeChat (1) make an order waiting to be paid, answered with the order data PayInfoEntity reads,
// and grant nothing until the payment stand-in (or a test) reports it paid.
package com.bellabex.host.server

import com.alibaba.fastjson.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Buy routes give pay a Spec carrying check, setup and grant callbacks; pay splits the price into
 * hz and money, stores the Order and completes it when no money is due; complete reruns check,
 * withholds hz, adds integral and runs grant.
 */
class Payments(private val s: StubServer) {
    private val st get() = s.state

    /** What one pay step buys. */
    class Spec(
        val user: User,
        val type: Int,
        val typeName: String,
        val subject: String,
        val method: Int,
        /** Price in hz (0 for something priced in money). */
        val totalHz: Int,
        /** The hz part the app asks to pay from the balance next to Alipay / WeChat. */
        val hzPart: Int?,
        /** Price in money, for hz packages. */
        val money: BigDecimal? = null,
        val num: Int = 1,
        val paidStatus: Int = OrderStatus.COMPLETED,
        val check: () -> Unit = {},
        val setup: (Order) -> Unit = {},
        val grant: (Order) -> Unit,
    )

    /** pay_method as the app sends it: 0 hz balance, 1 WeChat, 2 Alipay. */
    fun method(req: Req, key: String): Int {
        val m = req.needInt(key, "请选择支付方式")
        if (m !in 0..2) refuse("支付方式错误")
        return m
    }

    /** Makes the order; pays it at once when no money is due. Returns PayInfoEntity.Data. */
    fun pay(spec: Spec): JSONObject {
        spec.check()
        val hzPart: Int
        val money: BigDecimal
        when {
            spec.money != null -> {
                if (spec.method == 0) refuse("请选择支付宝或微信支付")
                hzPart = 0
                money = spec.money.setScale(2, RoundingMode.HALF_UP)
            }
            spec.method == 0 -> {
                hzPart = spec.totalHz
                money = BigDecimal.ZERO.setScale(2)
            }
            else -> {
                hzPart = (spec.hzPart ?: 0).coerceIn(0, spec.totalHz)
                money = BigDecimal(spec.totalHz - hzPart).divide(BigDecimal(st.hzNum), 2, RoundingMode.HALF_UP)
            }
        }
        if (hzPart > spec.user.hz) refuse("汗铢不足")
        val id = st.nextId()
        val now = nowSec()
        val no = "YC" + fmtTime(now).filter { it.isDigit() } + id
        val order = Order(
            id, no, spec.user.id, spec.type, spec.typeName, spec.method, spec.totalHz, hzPart, money, spec.num,
            now, spec.grant, spec.paidStatus,
        )
        order.check = spec.check
        order.extra["subject"] = spec.subject
        spec.setup(order)
        st.orders[order.id] = order
        if (money.signum() == 0) complete(order)
        return payInfo(order)
    }

    /** Pays a waiting order: takes its hz part, grants what it bought, pushes the news. */
    fun complete(order: Order): Boolean {
        if (order.status != OrderStatus.PENDING_PAY) return false
        val user = st.users[order.userId] ?: return false
        try {
            order.check()
        } catch (e: ApiError) {
            order.status = OrderStatus.FAILED
            return false
        }
        if (user.hz < order.withholdHz) {
            order.status = OrderStatus.FAILED
            return false
        }
        user.hz -= order.withholdHz
        order.status = order.paidStatus
        order.paidAt = nowSec()
        user.integral += order.hz + order.money.multiply(BigDecimal(st.hzNum)).toInt()
        order.grant(order)
        s.pushHz(user.id)
        if (order.money.signum() > 0) s.push(user.id, "paySuccess")
        return true
    }

    /** PayInfoEntity.Data: orderInfo, and for a waiting order the Alipay / WeChat fields. */
    fun payInfo(o: Order): JSONObject {
        val data = obj("orderInfo" to orderInfo(o))
        if (o.status == OrderStatus.PENDING_PAY) {
            val third = if (o.payMethod == 2) {
                // Unlike a real Alipay app-pay string, this one lacks a sign, uses a fixed app_id
                // and puts out_trade_no, total_amount and subject at top level rather than inside
                // biz_content.
                obj(
                    "orderStr" to "app_id=stub&method=alipay.trade.app.pay&out_trade_no=${o.no}" +
                        "&total_amount=${o.money.toPlainString()}&subject=${o.extra.getString("subject")}" +
                        "&notify_url=${s.httpBase}pay/notify",
                )
            } else {
                val nonce = randomHex(16)
                val ts = nowSec().toString()
                // The prepayid is made from the order number and signed with a fixed key, not
                // issued by WeChat's unified order call as real prepayids are.
                val sign = md5Hex(
                    "appid=wx_stub&noncestr=$nonce&package=Sign=WXPay&partnerid=stub_mch&prepayid=wx${o.no}&timestamp=$ts&key=stub",
                )
                obj(
                    "appid" to "wx_stub",
                    "mch_id" to "stub_mch",
                    "noncestr" to nonce,
                    "package" to "Sign=WXPay",
                    "sign" to sign,
                    "prepayid" to "wx${o.no}",
                    "partnerid" to "stub_mch",
                    "signType" to "MD5",
                    "timestamp" to ts,
                )
            }
            data["thirdPayOrderInfo"] = third
            data.putAll(third)
        }
        return data
    }

    fun orderInfo(o: Order): JSONObject = obj(
        "address" to o.address,
        "city_id" to o.cityId,
        "created_at" to fmtTime(o.createdAt),
        "district_id" to o.districtId,
        "goods_id" to o.goodsId?.toString(),
        "hz" to o.hz,
        "id" to o.id,
        "num" to o.num.toString(),
        "order_no" to o.no,
        "pay_method" to o.payMethod.toString(),
        "province_id" to o.provinceId,
        "status" to o.status,
        "type" to o.type,
        "updated_at" to fmtTime(o.paidAt ?: o.createdAt),
        "user_id" to o.userId.toString(),
        "withhold_hz" to o.withholdHz.toString(),
    )
}
