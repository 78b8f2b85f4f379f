/*
 * Fills the tea shop's create-activity form on a landscape 800x450 screen and checks its refusals,
 * its price total and what paying does. open builds a ShopHost with a given balance, enters the
 * tea shop, opens the form and waits for the base price and the user info. The helpers then act on
 * c through h: pick sets the time wheels, rank and hzPrize fill a prize row, and submit taps
 * create and checks the toast. Each helper first calls h.noPopup, so a popup still animating out
 * is not mistaken for the one just opened. Results are read back from the stub server's state and
 * balance.
 */
package com.bellabex.sdk.qqyc.main.teashop

import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import com.bellabex.host.AppHost
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.dialog.PayDialog
import com.bellabex.sdk.qqyc.dialog.ReminderBeforeRechPopup
import com.bellabex.sdk.qqyc.dialog.SelectPrizePopup
import com.lxj.xpopupext.popup.TimePickerPopup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h450dp-land-mdpi")
class CreateActJobsTest {
    @After
    fun tearDown() = AppHost.closeAll()

    /**
     * Both are set by open, which each test calls first.
     */
    private lateinit var h: ShopHost
    private lateinit var c: CreateActActivity

    private fun open(hz: Int) {
        h = ShopHost(hz)
        val shop = h.open<TeaShopActivity>(R.id.ivTeaShop)
        shop.vb.llCreate.performClick()
        c = h.waitFor()
        // 50 is the base price before any prize; userInfo must be loaded because the total is
        // compared with the balance on submit.
        h.run { c.vb.tvPrice.text.toString() == "50" && c.userInfo != null }
    }

    /** Opens the time picker behind [field], turns wheels (index to value) and confirms. */
    private fun pick(field: View, vararg wheels: Pair<Int, Int>) {
        h.noPopup(c)
        AppHost.tap(field)
        val popup = h.waitPopup<TimePickerPopup>(c)
        // Each pair is a wheel index among the popup's NumberPickers and a value passed straight
        // to that wheel's change listener; pickTimes uses index 0 for year, 3 for hour, 4 for
        // minute and 5 for second. Wheels not named keep the value the popup opens with.
        for ((i, value) in wheels) {
            val p = h.views(popup).filterIsInstance<NumberPicker>()[i]
            shadowOf(p).onValueChangeListener.onValueChange(p, p.value, value)
        }
        h.tapText(popup, "确认")
        // The picker must be gone before the next helper, which waits for no popup.
        h.run(600) { h.popup<TimePickerPopup>(c) == null }
    }

    /**
     * A start next year always lies after the current time.
     */
    private val nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1

    /** Start next year at 10:00:00, end the same day at [endHour]:[endMinute]. */
    private fun pickTimes(endHour: Int, endMinute: Int = 0) {
        pick(c.vb.tvStartTime, 0 to nextYear, 3 to 10, 4 to 0, 5 to 0)
        // Only the hour and minute are turned, so the end falls on the day the end picker opens
        // on, which here is the start's day.
        pick(c.vb.tvEndTime, 3 to endHour, 4 to endMinute)
    }

    private fun submit(expect: String) {
        AppHost.tap(c.vb.tvCreateAct)
        // The message carries the picked times, so a wrong toast shows which times led to it.
        assertEquals("${c.vb.tvStartTime.text} - ${c.vb.tvEndTime.text}", expect, h.waitToast(expect))
    }

    private fun row(i: Int): View {
        // Waits for the row's view holder, which appears only after the add tap has been laid out.
        h.run(1000) { c.vb.rvPrize.findViewHolderForAdapterPosition(i) != null }
        return c.vb.rvPrize.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Picks [rank] in the rank list opened by [id] of prize row [i]. */
    private fun rank(i: Int, id: Int, rank: Int) {
        h.noPopup(c)
        AppHost.tap(row(i).findViewById(id))
        // The rank list shows in the activity window under a title that tells a start pick from an
        // end pick.
        val title = if (id == R.id.tvRankStart) "请选择开始排名" else "请选择结束排名"
        h.run(1000) { h.texts(c.window.decorView).contains(title) }
        h.tapText(c.window.decorView, "$rank")
        h.run(600)
    }

    private fun hzPrize(i: Int, hz: Int) {
        h.noPopup(c)
        AppHost.tap(row(i).findViewById(R.id.tvRankHzPrize))
        val popup = h.waitPopup<SelectPrizePopup>(c)
        h.run(1000) { h.views(popup).any { it.id == R.id.etHz } }
        (h.views(popup).first { it.id == R.id.etHz } as EditText).setText("$hz")
        popup.findViewById<View>(R.id.tvSubmit).performClick()
        h.run(600)
    }

    /** Job: create an open, free activity with hz prizes for ranks 4 and 1-3 (a later row may lie
     *  below an earlier one; an end reaching it is refused): the price is the base plus each prize
     *  times its ranks, paid from the balance; the activity is made and the screen closes. Every
     *  control is tapped as a finger does, scrolled to on the app's screen. */
    @Test
    fun createActivityPaidFromBalance() {
        // A balance of 1000 covers the 370 total, so no pay dialog comes.
        open(1000)
        c.vb.etTeaActName.setText("春日斗茶${h.tag}")
        c.vb.etTeaActNotice.setText("欢迎茶友")
        AppHost.tap(c.vb.rbOpen)
        AppHost.tapText(c.vb.root, "免费")
        pickTimes(12)
        AppHost.tapText(c.vb.root, "添加奖品")
        rank(0, R.id.tvRankStart, 4)
        rank(0, R.id.tvRankEnd, 4)
        hzPrize(0, 20)
        AppHost.tapText(c.vb.root, "添加奖品")
        rank(1, R.id.tvRankStart, 1)
        // Ranks 1 to 5 would include row 0's rank 4, so this end is refused and the end of 3 after
        // it is accepted.
        rank(1, R.id.tvRankEnd, 5)
        assertEquals("排名范围不能重叠", h.waitToast("排名范围不能重叠"))
        rank(1, R.id.tvRankEnd, 3)
        hzPrize(1, 100)
        // 50 base plus 20 hz for one rank (4) plus 100 hz for three ranks (1 to 3): 50 + 20 + 300
        // = 370.
        assertEquals("370", c.vb.tvPrice.text.toString())
        submit("活动创建成功")
        h.run(3000) { c.isDestroyed }
        assertTrue(c.isDestroyed)
        // 1000 minus 370 leaves 630.
        assertEquals(630, h.hz())
        val made = h.server.withState { s -> s.activities.values.single { it.name == "春日斗茶${h.tag}" } }
        assertEquals(1, made.type)
        assertEquals(2, made.prizes.size)
        // A start at 10:00 and an end at 12:00 on the same day are 7200 seconds apart.
        assertEquals(7200L, made.end - made.start)
    }

    /** Each empty or wrong field of the form is refused with its message, in the code's order. */
    @Test
    fun createFormRefusesEachEmptyOrWrongField() {
        open(1000)
        // Each submit shows only the first failing check, and the fields are then set right in
        // that same order.
        submit("请输入活动名称")
        c.vb.etTeaActName.setText("名".repeat(21))
        // The name field holds at most 20 characters, so the 21st is dropped.
        assertEquals(20, c.vb.etTeaActName.text.length)
        c.vb.etTeaActName.setText("茶会${h.tag}")
        submit("请选择开始时间")
        c.vb.tvEndTime.performClick()
        assertEquals("请先选择开始时间", h.waitToast("请先选择开始时间"))
        // Confirming the picker's own values sets a start; an end confirmed the same way is not
        // after it, so it is refused and cleared.
        pick(c.vb.tvStartTime)
        submit("请选择结束时间")
        pick(c.vb.tvEndTime)
        assertEquals("结束时间必须大于开始时间", h.waitToast("结束时间必须大于开始时间"))
        assertEquals("", c.vb.tvEndTime.text.toString())
        // With the end moved to next year, the start picked with default values fails the check
        // against the current time.
        pick(c.vb.tvEndTime, 0 to nextYear)
        submit("开始时间必须大于当前时间")
        // 10:00 to 10:30 is under the one-hour minimum, and moving the end a year later goes over
        // seven days.
        pickTimes(10, 30)
        submit("活动时长不能少于1小时")
        pick(c.vb.tvEndTime, 0 to nextYear + 1)
        submit("活动时长不能超过7天")
        pick(c.vb.tvEndTime, 3 to 12)
        c.vb.etTeaActNotice.setText("茶".repeat(201))
        assertEquals(200, c.vb.etTeaActNotice.text.length)
        c.vb.rbOpen.performClick()
        submit("请输入门票价格")
        // The fee dialog refuses 20000 as above the 10000 limit and then keeps 30; each round
        // waits for its input field to show.
        for ((fee, refusal) in listOf("20000" to "门票价格不能超过10000汗铢", "30" to null)) {
            h.noPopup(c)
            c.vb.tvAdmissionFee.performClick()
            h.run(1000) { h.views(c.window.decorView).any { it.id == R.id.et_input && it.isShown } }
            (h.views(c.window.decorView).last { it.id == R.id.et_input } as EditText).setText(fee)
            h.tapText(c.window.decorView, "确定")
            if (refusal != null) assertEquals(refusal, h.waitToast(refusal))
            h.run(600)
        }
        assertEquals("30", c.vb.tvAdmissionFee.text.toString())
        // A private activity needs a password of exactly four digits.
        c.vb.rbPrivate.performClick()
        submit("请输入密码")
        c.vb.etPwd.setText("123")
        submit("密码长度必须4位")
        c.vb.etPwd.setText("1234")
        c.vb.tvAddPrize.performClick()
        // A prize row without both ranks blocks both the submit and the prize picker.
        submit("请先选择好排名")
        row(0).findViewById<View>(R.id.tvRankHzPrize).performClick()
        assertEquals("请先选择好排名", h.waitToast("请先选择好排名"))
        rank(0, R.id.tvRankStart, 1)
        rank(0, R.id.tvRankEnd, 2)
        submit("请先选择好奖品")
        // None of the refusals sent anything to the server.
        assertTrue(h.server.withState { s -> s.activities.values.none { it.name == "茶会${h.tag}" } })
    }

    /** The total follows the prize rows (overlapping ranks refused, a changed range or a deleted
     *  row takes its share back); a total above the balance leads to the top-up prompt and the
     *  pay dialog, and an unpaid WeChat order makes no activity. */
    @Test
    fun totalFollowsPrizeRowsAndShortBalanceUnpaidMakesNothing() {
        // 100 hz is below every total reached here, so the submit leads to the top-up reminder.
        open(100)
        c.vb.etTeaActName.setText("夜茶${h.tag}")
        c.vb.rbPrivate.performClick()
        c.vb.etPwd.setText("2468")
        pickTimes(13)
        c.vb.tvAddPrize.performClick()
        rank(0, R.id.tvRankStart, 1)
        rank(0, R.id.tvRankEnd, 3)
        hzPrize(0, 100)
        // 50 base plus 100 hz times three ranks gives 350.
        assertEquals("350", c.vb.tvPrice.text.toString())
        c.vb.tvAddPrize.performClick()
        rank(1, R.id.tvRankStart, 2)
        // A start rank of 2 falls inside row 0's range of 1 to 3.
        assertEquals("排名范围不能重叠", h.waitToast("排名范围不能重叠"))
        rank(1, R.id.tvRankStart, 4)
        rank(1, R.id.tvRankEnd, 4)
        hzPrize(1, 20)
        assertEquals("370", c.vb.tvPrice.text.toString())
        rank(0, R.id.tvRankEnd, 2)
        // Narrowing row 0 to ranks 1 to 2 takes one 100 back (50 + 200 + 20 = 270), and deleting
        // row 1 then takes its 20 back (250).
        assertEquals("270", c.vb.tvPrice.text.toString())
        row(1).findViewById<View>(R.id.ivDel).performClick()
        h.run(600)
        assertEquals("250", c.vb.tvPrice.text.toString())

        c.vb.tvCreateAct.performClick()
        h.tapText(h.waitPopup<ReminderBeforeRechPopup>(c), "充值")
        val pay = h.waitDialog(PayDialog::class.java) as PayDialog
        assertEquals("250汗铢", pay.binding!!.tvHz.text.toString())
        // The 150 hz beyond the 100 balance, at 10 hz per yuan, leaves 15.0 to pay.
        assertEquals("15.0", pay.binding!!.tvPayPrice.text.toString())
        pay.binding!!.llWxpay.performClick()
        // With WeChat chosen, cancelBtn sends the order; it stays unpaid, so there is one pending
        // order, the balance and the form are unchanged and no activity is made.
        pay.binding!!.cancelBtn.performClick()
        h.run(4000) { h.server.pendingOrderNos(h.me).isNotEmpty() }
        h.run(1500)
        assertEquals(1, h.server.pendingOrderNos(h.me).size)
        assertFalse(c.isFinishing)
        assertEquals(100, h.hz())
        assertTrue(h.server.withState { s -> s.activities.values.none { it.name == "夜茶${h.tag}" } })
    }
}
