/*
 * Robolectric tests that drive the engine screen through the messages it receives and check what
 * it sends back. Each test resets AppHost and starts the test server. loggedIn builds an EngineRun
 * for a stored user with a given hz balance and keeps it in run, so end() closes it. Messages take
 * the form version|code|payload: a test calls MsgUEToAndroid and reads the engine's replies from
 * AppHost.engineMessages by prefix through told. Server state such as balances, pending orders and
 * the version list is read and changed through withState and the server helpers, while run(ms)
 * waits on a condition as the app works.
 */
package com.bellabex.sdk.qqyc.base

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import com.alipay.sdk.app.PayTask
import com.bellabex.host.AppHost
import com.bellabex.sdk.qqyc.MyApplication
import com.blankj.utilcode.util.AppUtils
import com.google.mediapipe.tasks.components.containers.Category
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark
import com.google.mediapipe.tasks.vision.handlandmarker.HandLandmarkerResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class EngineMessagesJobTest {
    /**
     * This is set by loggedIn or by a test that builds its EngineRun itself. It stays null when no
     * engine started, so end() closes nothing.
     */
    private var run: EngineRun? = null

    @Before
    fun start() {
        AppHost.reset()
        AppHost.startServer()
    }

    @After
    fun end() {
        run?.close()
    }

    /**
     * Returns the run together with the server's user id for the mobile number, and stores the run
     * for teardown.
     */
    private fun loggedIn(mobile: String, hz: Int): Pair<EngineRun, Int> =
        EngineRun.loggedIn(mobile, hz).also { run = it.first }

    /**
     * Filters every message the engine has been sent so far. The prefixes include the trailing
     * '|', so each code is matched whole.
     */
    private fun told(prefix: String) = AppHost.engineMessages().filter { it.startsWith(prefix) }

    /** Job: 20004 hides the overlay, 20003 and 20005 show it, 20009 sets the hz shown, 22222
     *  keeps the debug IP, 20000 reports the stored user to the engine again. */
    @Test
    fun engineMessagesShowOrHideOverlaySetHzDebugIpAndReportUser() {
        val (_, id) = loggedIn("13810030001", 100)
        val e = run!!.engine
        e.MsgUEToAndroid("1.0|20004")
        assertEquals(View.GONE, e.baseUILayout?.visibility)
        e.MsgUEToAndroid("1.0|20003")
        assertEquals(View.VISIBLE, e.baseUILayout?.visibility)
        e.MsgUEToAndroid("1.0|20004")
        // Sending 20004 and then 20005 shows that 20005 brings the overlay back after a hide,
        // rather than just leaving it visible.
        e.MsgUEToAndroid("1.0|20005")
        assertEquals(View.VISIBLE, e.baseUILayout?.visibility)
        e.MsgUEToAndroid("1.0|20009|1234")
        assertEquals("1234", e.vb!!.tvHz.text.toString())
        // The payload after 22222 is kept as it is in localIP.
        e.MsgUEToAndroid("1.0|22222|127.0.0.1")
        assertEquals("127.0.0.1", e.localIP)
        // Earlier user reports are counted first, so the check below proves that 20000 added
        // exactly one report, carrying the logged-in user's id.
        val reported = told("1.0|10000|").size
        e.MsgUEToAndroid("1.0|20000")
        assertEquals(reported + 1, told("1.0|10000|").size)
        assertTrue(told("1.0|10000|").last().contains("\"user_id\":\"$id\""))
    }

    /** Job: 20006 (sent at start) logs the user into IM and shows the notice banner with its
     *  popup; closed, the next 20006 loads it again; an unread IM message shows the message dot. */
    @Test
    fun initMessageLogsIntoImShowsNoticeAndUnreadMessageShowsDot() {
        val (r, id) = loggedIn("13810030002", 100)
        val vb = r.engine.vb!!
        // Waits up to 3 s for both the IM login and the notice banner, which the 20006 sent at
        // start brings about asynchronously.
        r.run(3000) { V2TIMManager.getInstance().loginUser == id.toString() && vb.flNotice.visibility == View.VISIBLE }
        assertEquals(id.toString(), V2TIMManager.getInstance().loginUser)
        assertEquals(View.VISIBLE, vb.flNotice.visibility)
        // The banner's content comes from the notice list request.
        assertTrue(AppHost.server!!.requests().contains("GET api/v1/basics/noticeList"))
        vb.btnCloseNotice.performClick()
        assertEquals(View.GONE, vb.flNotice.visibility)
        // A fresh 20006 after the banner is closed loads it and shows it again.
        r.engine.MsgUEToAndroid("1.0|20006")
        r.run(3000) { vb.flNotice.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, vb.flNotice.visibility)

        assertEquals(View.GONE, vb.vMsgRed.visibility)
        // An incoming C2C text from another user id is the unread message that lights the dot.
        V2TIMManager.getInstance().receiveC2CTextMessage("99999", "你好")
        r.run(3000) { vb.vMsgRed.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, vb.vMsgRed.visibility)
    }

    /** Job: 20001 (ticket) and 20002 (prize) with enough hz pay from the balance at once and
     *  tell the engine 10001 with the attach, hiding the overlay; the balance shown follows.
     *  A ticket the server refuses (no such room) tells the engine nothing. */
    @Test
    fun payFromHzBalanceGoesThroughAndTellsEngine10001() {
        val server = AppHost.server!!
        // A balance of 500 covers both 50 hz tickets, so no pay dialog opens.
        val (r, id) = loggedIn("13810030003", 500)
        val e = r.engine
        // This ticket names a room the server refuses. Sent before the valid ticket, it proves the
        // only 10001 belongs to room-2.
        e.MsgUEToAndroid("""1.0|20001|{"chachang_id":"999","attach":"nowhere","hz":50}""")
        e.MsgUEToAndroid("""1.0|20001|{"chachang_id":"2","attach":"room-2","hz":50}""")
        r.run(5000) { told("1.0|10001|").isNotEmpty() }
        assertEquals(listOf("1.0|10001|{\"attach\":\"room-2\"}"), told("1.0|10001|"))
        // 500 − 50 = 450: only the accepted ticket was charged.
        assertEquals(450, server.balance(id))
        assertEquals(View.GONE, e.baseUILayout?.visibility)
        // The balance label updates after the server does, so the test waits for it.
        r.run(5000) { e.vb!!.tvHz.text.toString() == "450" }
        assertEquals("450", e.vb!!.tvHz.text.toString())

        e.MsgUEToAndroid("""1.0|20002|{"merchant_prize_id":"1005","user_athletic_id":"a1","attach":"prize","hz":80}""")
        r.run(5000) { told("1.0|10001|").size == 2 }
        assertEquals("1.0|10001|{\"attach\":\"prize\"}", told("1.0|10001|").last())
        // 450 − 80 = 370 once the prize is paid.
        assertEquals(370, server.balance(id))
    }

    /** Job: short of hz (20001, 20002), a hz package (20007) and goods (20008) open PayDialog;
     *  paying without a way chosen does nothing; Alipay / WeChat reach the payment stand-in, which
     *  answers unpaid: the order keeps waiting, nothing is granted, the engine is not told and the
     *  dialog stays until its cancel button closes it. Paid (the test's own call), each way pays the
     *  ticket and tells the engine 10001. On the app's screen size, tapping as a finger does. */
    @Test
    @Config(qualifiers = "w800dp-h450dp-land-mdpi")
    fun payByAlipayOrWechatReachesPaymentStandInWhichAnswersUnpaid() {
        val server = AppHost.server!!
        // A balance of 20 is below every hz price used here, so each message opens PayDialog.
        val (r, id) = loggedIn("13810030004", 20)
        val e = r.engine
        // pay sends the message and checks that tapping pay with no method chosen makes no order.
        // It then chooses Alipay or WeChat, pays, and waits for the payment library's log line and
        // the engine back on top. Finally it asserts one new pending order, whether the dialog
        // stayed and whether 10001 was sent, then returns the binding.
        fun pay(message: String, alipay: Boolean, paid: Boolean = false): com.bellabex.sdk.qqyc.databinding.DialogPayinfoLayoutBinding {
            e.MsgUEToAndroid(message)
            val d = e.payDialog!!
            assertTrue(d.isShowing)
            val b = d.binding!!
            val pending = server.pendingOrderNos(id).size
            AppHost.tap(b.cancelBtn) // 支付, no way chosen yet
            r.run(300)
            assertEquals(pending, server.pendingOrderNos(id).size)
            AppHost.tap(if (alipay) b.cbAlipay else b.cbWxpay) // the finger on the box: the row takes it
            assertEquals(alipay, b.cbAlipay.isChecked)
            assertEquals(!alipay, b.cbWxpay.isChecked)
            val tag = if (alipay) "PayTask" else "WXAPI" // the payment stand-in's answer
            // The log and 10001 counts taken before paying let the wait and the asserts detect
            // only the new effects.
            val answers = ShadowLog.getLogsForTag(tag).size
            val notified = told("1.0|10001|").size
            AppHost.tap(b.cancelBtn)
            // The condition is a new log line for the chosen library, the engine on top again,
            // and, for a paid order, the dialog closed.
            r.run(5000) { ShadowLog.getLogsForTag(tag).size > answers && AppHost.top() === e && (!paid || !d.isShowing) }
            // The extra time lets any late effects land before the counts are compared.
            r.run(300)
            // Paying creates exactly one order, whether or not it ends paid.
            assertEquals(pending + 1, server.pendingOrderNos(id).size)
            assertEquals(!paid, d.isShowing)
            assertEquals(notified + (if (paid) 1 else 0), told("1.0|10001|").size)
            return b
        }

        val ticket = pay("""1.0|20001|{"chachang_id":"2","attach":"room-2","hz":50}""", alipay = true)
        assertEquals("50汗铢", ticket.tvHz.text.toString())
        assertEquals("20汗铢", ticket.tvMyHz.text.toString())
        // The figures fit 20 of the 50 hz being covered by the balance: ¥5.0 in all, with 5.0 −
        // 2.0 = 3.0 left to pay.
        assertEquals("￥5.0", ticket.tvPrice.text.toString())
        assertEquals("3.0", ticket.tvPayPrice.text.toString())
        // okBtn closes the dialog without paying.
        ticket.okBtn.performClick()
        assertFalse(e.payDialog!!.isShowing)
        pay("""1.0|20002|{"merchant_prize_id":"1005","user_athletic_id":"a1","attach":"prize","hz":80}""", alipay = false).okBtn.performClick()
        // A hz package shows the hz and the price from its payload.
        val pack = pay("""1.0|20007|{"package_id":1,"hz":60,"price":"6.00"}""", alipay = false)
        assertEquals("60汗铢", pack.tvHz.text.toString())
        assertEquals("￥6.00", pack.tvPrice.text.toString())
        pack.okBtn.performClick()
        pay("""1.0|20008|{"type":"1","goods_id":3,"hz":120,"num":1,"money":"10.00","buy_type":"1"}""", alipay = true).okBtn.performClick()

        // After four unpaid orders the balance is untouched, and the engine was sent neither 10001
        // nor 10007.
        assertEquals(20, server.balance(id))
        assertTrue(told("1.0|10001|").isEmpty())
        assertTrue(told("1.0|10007|").isEmpty())

        val ticket20001 = """1.0|20001|{"chachang_id":"2","attach":"room-2","hz":50}"""
        PayTask.nextResultStatus = "9000" // the test's own calls: paid
        pay(ticket20001, alipay = true, paid = true)
        // A zero error code makes the WeChat answer a success.
        WXAPIFactory.nextErrCode = 0
        pay(ticket20001, alipay = false, paid = true)
        // There are exactly two 10001 messages, because the earlier unpaid orders told the engine
        // nothing.
        assertEquals(List(2) { "1.0|10001|{\"attach\":\"room-2\"}" }, told("1.0|10001|"))
    }

    /** Rules: goods (20008) asked for before the user has loaded open no pay dialog. */
    @Test
    fun goodsBeforeUserLoadsOpenNoPayDialog() {
        AppHost.loginAs("13810030009", 20)
        val e = EngineRun().also { run = it }.engine
        assertNull(e.userInfo)
        e.MsgUEToAndroid("""1.0|20008|{"type":"1","goods_id":3,"hz":120,"num":1,"money":"10.00","buy_type":"1"}""")
        // With userInfo still null, 20008 leaves payDialog unset.
        assertNull(e.payDialog)
    }

    /** Job: the version check (as its loop runs it, from the app's own request) starts the update
     *  with the description of a newer version and does nothing for the installed one. */
    @Test
    fun newerVersionStartsUpdateWithItsDescriptionSameVersionDoesNothing() {
        val server = AppHost.server!!
        val (r, _) = loggedIn("13810030005", 100)
        val e = r.engine
        // The first seeded version entry is copied so the finally block can restore it.
        val version = server.withState { it.seed.getJSONArray("versions").getJSONObject(0) }
        val seeded = server.withState { HashMap(version) }
        fun check() {
            // onRequest suspends, so runBlocking performs the request and hands its result to
            // applyVersionList, the same path the version loop takes.
            val res = runBlocking {
                e.vm.onRequest("api/v2/version/getVersionList", mutableMapOf("channel" to "1"), isLoading = false)
            }
            applyVersionList(res!!, e)
        }
        try {
            val installed = AppUtils.getAppVersionCode()
            // With the same version code as the installed one, neither updating nor a new dialog
            // follows.
            server.withState { version["num"] = installed; version["desc"] = "当前版本" }
            val dialogs = ShadowDialog.getShownDialogs().size
            check()
            assertFalse(e.updating)
            assertEquals(dialogs, ShadowDialog.getShownDialogs().size)

            // installed + 1 makes the server's version newer than the installed one.
            server.withState { version["num"] = installed + 1; version["desc"] = "新增茶会玩法" }
            check()
            assertTrue(e.updating)
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            assertTrue(AppHost.visibleText(dialog.window!!.decorView).contains("新增茶会玩法"))
            // "升级": the package the version names downloads and goes to the system installer
            dialog.findViewById<View>(com.bellabex.sdk.qqyc.R.id.btn_update).performClick()
            // Waits until the app hands an ACTION_VIEW intent outside, which is the install step.
            r.run(5000) { AppHost.outside.any { it.action == Intent.ACTION_VIEW } }
            assertEquals("application/vnd.android.package-archive", AppHost.outside.single().type)
        } finally {
            // The entry is restored in finally, so a failed assertion does not leave the changed
            // version in the seed.
            server.withState { version.putAll(seeded) }
        }
    }

    /** Job: the battery level shows on the overlay and reaches the screens that observe it, and
     *  follows the battery every 5 s. (No code shows a Wi-Fi level.) */
    @Test
    fun batteryLevelShowsOnOverlayAndFollowsTheBattery() {
        val battery = RuntimeEnvironment.getApplication().getSystemService(BatteryManager::class.java)
        // The level is set before login so the first reading, taken at start, shows 42.
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 42)
        loggedIn("13810030006", 100)
        val vb = run!!.engine.vb!!
        assertEquals(42, vb.pbarQuantity.progress)
        assertEquals(42, MyApplication.batteryResult.value)
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80)
        // Advancing the main looper by 5 s brings the next battery reading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(80, vb.pbarQuantity.progress)
    }

    /** Job: OpenCamera asks for the camera permission (nothing tracks before it is granted);
     *  granted, it starts the helper on the front camera and hand results reach the engine as
     *  1.0|30002|left|right|width,height. */
    @Test
    fun openCameraAsksPermissionThenHandResultsReachEngine() {
        val app = RuntimeEnvironment.getApplication()
        val (r, _) = loggedIn("13810030007", 100)
        val e = r.engine
        val left = listOf(NormalizedLandmark.create(0.1f, 0.2f, 0.3f), NormalizedLandmark.create(0.4f, 0.5f, 0.6f))
        val right = listOf(NormalizedLandmark.create(0.7f, 0.8f, 0.9f))
        // Hands are listed right then left, with their handedness categories in the same order.
        // The expected message puts left first, so the engine orders them by handedness, not by
        // list position.
        val hands = HandLandmarkerResult.create(
            listOf(right, left),
            listOf(listOf(Category.create(0.9f, 1, "Right", "Right")), listOf(Category.create(0.9f, 0, "Left", "Left"))),
        )

        e.OpenCamera()
        shadowOf(Looper.getMainLooper()).idle()
        val ask = shadowOf(e).nextStartedActivity // the system's permission screen
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.action)
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
        // A hand result that arrives before the camera permission is granted sends no 30002.
        e.helper.returnHandLivestreamResult(hands, null)
        assertTrue(told("1.0|30002|").isEmpty())

        val front = ShadowCameraCharacteristics.newCameraCharacteristics()
        // A front-facing camera is registered so the helper has a front lens to open.
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("1", front)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        e.OpenCamera()
        r.run(300)
        val frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
        // A 64×48 frame goes through the camera provider, and its size is what ends the 30002
        // message.
        ProcessCameraProvider.getInstance(e).get().deliverFrame(frame)
        Thread.sleep(300) // the helper reads frames on its own thread
        e.helper.returnHandLivestreamResult(hands)
        assertNotNull(told("1.0|30002|").lastOrNull())
        // The message holds the left points, then the right points, each point's coordinates
        // joined by ',' and points by ';', then the frame's width and height.
        assertEquals("1.0|30002|0.1,0.2,0.3;0.4,0.5,0.6|0.7,0.8,0.9|64,48", told("1.0|30002|").last())
    }
}
