/*
 * Tests the card and about sections of the mine screen through the MineTestBase helpers. openMine
 * logs in with a phone number and opens MineActivity from the overlay view that the lambda
 * selects. server, userId, toast, views, confirmDialog and denyDialog come from that base. The
 * card test runs profile edit, avatar upload, partner page and logout in order, each waiting on
 * the run loop for the server's reply. The rules test checks refusals that leave the server
 * unchanged. The about test opens both agreement pages and confirms that the deletion notice sends
 * nothing.
 */
package com.bellabex.sdk.qqyc.main.mine

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.bellabex.host.AppHost
import com.bellabex.host.EngineActivity
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.main.AgreementActivity
import com.bellabex.sdk.qqyc.main.login.LoginActivity
import com.bellabex.sdk.qqyc.net.YCBaseUrl
import com.blankj.utilcode.util.SPUtils
import com.hjq.permissions.Permission
import android.content.pm.PackageManager
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class MineCardTest : MineTestBase() {
    /** Job (card): profile shown, nickname changed, avatar picked+uploaded+saved, partner page, logout to login;
     *  the edit fields show only after the pencil, tapped as a finger does on the app's screen size. */
    @Test
    @Config(qualifiers = "w800dp-h450dp-land-mdpi")
    fun cardShowsProfileRenamesChangesAvatarOpensPartnerAndLogsOut() {
        // The lambda picks the overlay view that opens the mine screen; here it is the head image,
        // which lands on the card.
        val mine = openMine("13913000001") { it.vb!!.ivHead }
        val card = mine.mineCardFragment
        // The profile loads asynchronously, so the ID label is polled before any assertion reads
        // it.
        AppHost.run(3000) { card.vb.tvID.text.toString() == "ID：$userId" }
        assertEquals("ID：$userId", card.vb.tvID.text.toString())
        assertEquals(View.GONE, card.vb.tvBind.visibility)

        // Before the pencil is tapped, neither the name field nor the save control may be shown.
        assertFalse(card.vb.etName.isShown || card.vb.tvSave.isShown)
        // AppHost.tap is used instead of performClick so the pencil must be reachable on this
        // screen size, as the qualifiers set.
        AppHost.tap(card.vb.ivUpdate)
        assertTrue(AppHost.onScreen(card.vb.etName) && AppHost.onScreen(card.vb.tvUpdateHead))
        card.vb.etName.setText("新茶友")
        AppHost.tap(card.vb.tvSave)
        AppHost.run(5000) { toast() == "修改个人信息成功" }
        // A short extra run lets the save reply update the name label after the toast.
        AppHost.run(300)
        assertEquals("新茶友", card.vb.tvName.text.toString())
        assertEquals("新茶友", server.withState { it.user(userId).nick })

        // avatar: permission -> picker (PictureSelector) -> its result (cropped file) -> uploadImg -> save
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Permission.MANAGE_EXTERNAL_STORAGE)
        card.vb.ivUpdate.performClick()
        // the picker ignores a tap within 600 ms of its last one (static: kept from earlier tests, as a new process would not)
        com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        // Advancing the main looper clock by a second clears the picker's tap window and runs
        // pending posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        card.vb.tvUpdateHead.performClick()
        // Drains every activity started for a result; the picker is found by its package prefix,
        // and the assertion message lists all intents if it is missing.
        val started = generateSequence { shadowOf(mine).nextStartedActivityForResult }.toList()
        val pick = started.firstOrNull { it.intent.component?.className?.startsWith("com.luck.picture.lib") == true }
        assertTrue(started.map { it.intent }.toString(), pick != null)
        while (shadowOf(mine).nextStartedActivity != null) Unit // the picker screen is not run; its result (a cropped file) comes back
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "head_crop.png")
        // Writes a few bytes so the file that the result points at exists and has content to
        // upload.
        file.writeBytes(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10, 0, 0))
        val media = LocalMedia().apply { path = file.path; realPath = file.path; isCut = true; cutPath = file.path; mimeType = "image/png" }
        // Delivers the picker's result to the mine activity as if the picker had returned, with
        // the media list packed by putIntentResult.
        shadowOf(mine).receiveResult(pick!!.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        // uploadImgUrl is set once the upload reply arrives, and saving then sends it.
        AppHost.run(5000) { card.uploadImgUrl != null }
        val url = card.uploadImgUrl!!
        // The uploaded URL must lie under the server's uploads path.
        assertTrue(url.startsWith(server.httpBase + "uploads/"))
        card.vb.tvSave.performClick()
        AppHost.run(5000) { server.withState { it.user(userId).avatar } == url }
        assertEquals(url, server.withState { it.user(userId).avatar })

        card.vb.tvToC.performClick()
        AppHost.run(3000) { AppHost.top() is AgreementActivity }
        val page = AppHost.top() as AgreementActivity
        // The partner page loads toCUrl with the stored token appended.
        assertEquals(YCBaseUrl.toCUrl + SPUtils.getInstance().getString("TOKEN"), shadowOf(page.vb.myWebview).lastLoadedUrl)
        page.vb.imgClose.performClick()
        AppHost.run(3000) { AppHost.top() is MineActivity }

        card.vb.tvOutLogin.performClick()
        // Logout asks for confirmation; without confirming it, the login screen never appears.
        confirmDialog()
        AppHost.run(8000) { AppHost.top() is LoginActivity }
        assertTrue(AppHost.top() is LoginActivity)
        assertTrue(mine.isFinishing)
        // Logout clears USERID and sends the engine both 10014 and 10013.
        assertEquals("", SPUtils.getInstance().getString("USERID"))
        assertTrue(AppHost.engineMessages().contains("1.0|10014"))
        assertTrue(AppHost.engineMessages().contains("1.0|10013"))
    }

    /** Rules (card): avatar without permission is refused; a nickname the server refuses keeps the
     *  old one; bind phone checks the number, asks a code, and its submit sends nothing (no request named). */
    @Test
    fun cardRefusesAvatarWithoutPermissionBadNicknameAndBadPhone() {
        val mine = openMine("13913000002") { it.vb!!.ivHead }
        val card = mine.mineCardFragment
        AppHost.run(3000) { card.vb.tvID.text.toString() == "ID：$userId" }
        val oldNick = card.vb.tvName.text.toString()

        // Only storage is granted and the camera is not, so the avatar control asks for permission
        // and denyDialog refuses it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.MANAGE_EXTERNAL_STORAGE)
        card.vb.ivUpdate.performClick()
        card.vb.tvUpdateHead.performClick()
        denyDialog(mine)
        AppHost.run(2000) { "权限被永久拒绝,无法上传头像" in toasts() }
        assertTrue("权限被永久拒绝,无法上传头像" in toasts())
        // No picker activity may have been started after the refusal.
        assertFalse(generateSequence { shadowOf(mine).nextStartedActivityForResult }.any { it.intent.component?.className?.startsWith("com.luck") == true })

        // 21 characters is one above the 20-character limit that the server's message names, so
        // the server refuses the save.
        card.vb.etName.setText("名".repeat(21))
        card.vb.tvSave.performClick()
        // True only when the latest dialog is showing and holds exactly the refusal message.
        fun refused() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            ?.let { d -> views(d.window!!.decorView) { it is TextView && it.text == "昵称不能超过20个字符" }.isNotEmpty() } == true
        AppHost.run(5000) { refused() }
        assertTrue(refused())
        assertEquals(oldNick, card.vb.tvName.text.toString())
        assertEquals(oldNick, server.withState { it.user(userId).nick })
        // Dismissed so that later lookups of the latest dialog do not find it.
        ShadowDialog.getLatestDialog().dismiss()

        // an account without a phone: the bind link
        server.withState { it.user(userId).mobile = null }
        mine.vb.llOrder.performClick()
        mine.vb.llCard.performClick()
        card.requestData()
        AppHost.run(3000) { card.vb.tvBind.visibility == View.VISIBLE }
        assertEquals("当前账号: 未设置", card.vb.tvAccount.text.toString())
        card.vb.tvBind.performClick()
        // The bind controls are searched in the whole activity window, and the test waits until
        // the get-code control is shown.
        AppHost.run(1000) { views(mine.window.decorView) { it.id == R.id.stvGetCode && it.isShown }.isNotEmpty() }
        val root = mine.window.decorView
        val phone = views(root) { it.id == R.id.etPhone }.first() as TextView
        val getCode = views(root) { it.id == R.id.stvGetCode }.first()
        // A 7-digit number is refused on the screen with no request.
        phone.text = "1391300"
        getCode.performClick()
        assertEquals("请输入正确的手机号", toast())
        phone.text = "13913000022"
        getCode.performClick()
        AppHost.run(5000) { toast() == "发送成功" }
        // After the code is sent, the get-code control is disabled and the server holds a code for
        // the new number.
        assertFalse(getCode.isEnabled)
        assertTrue(server.lastCode("13913000022") != null)
        // (the engine's own version check may ask meanwhile)
        fun asked() = server.requests().count { !it.contains("version/") }
        val before = asked()
        // Submitting must add no request apart from version checks, compared against the count
        // taken just before.
        views(root) { it.id == R.id.stvSubmit }.first().performClick()
        AppHost.run(300)
        assertEquals(before, asked())
    }

    /** Job (about): both agreement pages open in AgreementActivity; the deletion notice closes on "已知晓". */
    @Test
    fun aboutOpensAgreementPagesAndShowsDeletionNotice() {
        val mine = openMine("13913000007") { it.vb!!.ivHead }
        mine.vb.llAbout.performClick()
        val about = mine.mineAboutFragment
        AppHost.run(2000) { about.isVisible }
        // Each pair is the control to tap and the URL the agreement page must load.
        for ((tap, url) in listOf(about.vb.tvAgreement to "https://docs.example/agreement", about.vb.tvUser to YCBaseUrl.userUrl)) {
            tap.performClick()
            AppHost.run(3000) { AppHost.top() is AgreementActivity }
            val page = AppHost.top() as AgreementActivity
            assertEquals(url, shadowOf(page.vb.myWebview).lastLoadedUrl)
            page.vb.imgClose.performClick()
            // Closing the page must return to the same mine activity instance, not a new one.
            AppHost.run(2000) { AppHost.top() === mine }
        }
        about.vb.tvLogOff.performClick()
        val d = ShadowDialog.getLatestDialog()
        assertTrue(views(d.window!!.decorView) { it is TextView && it.text.contains("请联系客服注销账号") }.isNotEmpty())
        // Tapping the acknowledgement text closes the notice.
        views(d.window!!.decorView) { it is TextView && it.text == "已知晓" }.first().performClick()
        AppHost.run(300)
        assertFalse(d.isShowing)
        // No request containing "logoff" may reach the server, since the notice only tells the
        // user whom to contact.
        assertNull(server.requests().firstOrNull { "logoff" in it.lowercase() })
    }
}
