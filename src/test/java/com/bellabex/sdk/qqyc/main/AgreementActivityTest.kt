/*
 * Tests AgreementActivity's WebView page through AppHost. open launches the page with a url extra
 * and runs the host for 300 ms. The helpers read toasts, drive the page's file input, and answer
 * the runtime permission dialog. File input is driven by answering the chooser activity that the
 * page starts for a result. Every test starts with the host and toasts reset, and ends with all
 * screens closed.
 */
package com.bellabex.sdk.qqyc.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.webkit.ValueCallback
import com.bellabex.host.AppHost
import com.hjq.permissions.Permission
import android.content.pm.PackageManager
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AgreementActivityTest {
    private val pageUrl = "https://docs.example/agreement"

    @Before
    fun start() {
        AppHost.reset()
        ShadowToast.reset()
    }

    @After
    fun end() = AppHost.closeAll()

    private fun open(): AgreementActivity {
        val page = AppHost.launch(AgreementActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AgreementActivity::class.java).putExtra("url", pageUrl))
        AppHost.run(300)
        return page
    }

    /** The text of the latest toast (ToastUtils may put it in its own view). */
    private fun toast(): String? = ShadowToast.getLatestToast()?.let { ShadowToast.getTextOfLatestToast()?.takeIf { t -> t.isNotEmpty() } ?: text(it) }

    private fun text(t: android.widget.Toast): String? {
        // A depth-first search that returns the text of the first TextView in child order, or null
        // when no TextView is found.
        fun find(v: View?): String? = when (v) {
            is TextView -> v.text?.toString()
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(t.view)
    }

    /**
     * Covers every toast shown since the reset, not only the latest. A message is therefore found
     * even when another toast followed it.
     */
    private fun toasts(): List<String> = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.mapNotNull { text(it) }

    /** What the page's file input got back (the outer array null = nothing chosen; unset = not answered). */
    private class Answer : ValueCallback<Array<Uri>> {
        /**
         * Kept apart from value so that a callback made with null can be told from no callback at
         * all.
         */
        var answered = false
        var value: Array<Uri>? = null
        override fun onReceiveValue(v: Array<Uri>?) {
            answered = true
            value = v
        }
    }

    /** The page's <input type=file>: the chooser opens, the result goes back to the page. */
    private fun choose(page: AgreementActivity, resultCode: Int, data: Intent?): Answer {
        val answer = Answer()
        val web = page.vb.myWebview
        // A true result means the page keeps the callback. The page must then have started a
        // chooser for a result, using its own request code.
        assertTrue(shadowOf(web).webChromeClient!!.onShowFileChooser(web, answer, null))
        val chooser = shadowOf(page).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        assertEquals(page.FILE_CHOOSER_REQUEST_CODE, chooser.requestCode)
        // Hands the result back to the page as if the chooser had closed, and the page then
        // answers the callback.
        shadowOf(page).receiveResult(chooser.intent, resultCode, data)
        return answer
    }

    /** The user answers Android's permission dialog "deny" (its result goes back to the asking fragment). */
    private fun denyDialog(a: Activity) {
        // These are the action and extra names the platform uses for its permission request
        // activity. They are the same ones read back below.
        val ask = "android.content.pm.action.REQUEST_PERMISSIONS"
        // The request may be started later, so the host runs for up to 2000 ms until it is the
        // next started activity.
        AppHost.run(2000) { shadowOf(a).peekNextStartedActivityForResult()?.intent?.action == ask }
        val req = shadowOf(a).nextStartedActivityForResult!!
        assertEquals(ask, req.intent.action)
        val names = req.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        // Answers RESULT_OK with one PERMISSION_DENIED for each requested name, so the results
        // array matches the names array in length.
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { PackageManager.PERMISSION_DENIED }))
    }

    /** Job: the page loads its url, follows its own http links, swallows other schemes; its WeChat
     *  pay bridge reloads the page only once paid. */
    @Test
    fun pageLoadsUrlFollowsLinksAndBridgePayReloadsOnlyWhenPaid() {
        val page = open()
        val web = page.vb.myWebview
        val sw = shadowOf(web)
        assertEquals(pageUrl, sw.lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)

        // Both calls return true, meaning the activity handles the link itself. The http link is
        // loaded into the same WebView, while the weixin scheme loads nothing and leaves
        // lastLoadedUrl unchanged.
        assertTrue(sw.webViewClient!!.shouldOverrideUrlLoading(web, "https://docs.example/more"))
        assertEquals("https://docs.example/more", sw.lastLoadedUrl)
        assertTrue(sw.webViewClient!!.shouldOverrideUrlLoading(web, "weixin://pay"))
        assertEquals("https://docs.example/more", sw.lastLoadedUrl)

        val bridge = sw.getJavascriptInterface("NativeBridge") as AgreementActivity.NativeBridge
        val order = """{"appid":"wx0test","partnerid":"p1","prepayid":"pp1","noncestr":"n","timestamp":"1","package":"Sign=WXPay","sign":"s"}"""
        bridge.nativeWxPay(order) // the stand-in answers cancelled
        // The wait could only end early if the page reloaded. With the payment not made, it runs
        // the full 2000 ms, the url stays on the linked page and no toast appears.
        AppHost.run(2000) { AppHost.top() === page && sw.lastLoadedUrl == pageUrl }
        assertEquals("https://docs.example/more", sw.lastLoadedUrl)
        assertNull(toast())

        WXAPIFactory.nextErrCode = 0 // the test's own call: paid
        bridge.nativeWxPay(order)
        // After a paid answer the bridge reloads the original url and shows the success toast,
        // which ends the wait.
        AppHost.run(3000) { sw.lastLoadedUrl == pageUrl }
        assertEquals(pageUrl, sw.lastLoadedUrl)
        assertEquals("支付成功", toast())

        // The close image finishes the activity.
        page.vb.imgClose.performClick()
        assertTrue(page.isFinishing)
    }

    /** Rules (file input): a picked file goes to the page; a camera photo (no Uri back) goes as the
     *  photo's file; a cancelled chooser answers null; without permission the page is answered null. */
    @Test
    fun fileChooserAnswersPickedPhotoCancelledAndDenied() {
        val page = open()
        val web = page.vb.myWebview
        // Granting camera and storage access lets the chooser open straight away, with no
        // permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Permission.MANAGE_EXTERNAL_STORAGE)
        val picked = Uri.parse("content://media/external/images/media/7")
        val a = choose(page, Activity.RESULT_OK, Intent().setData(picked))
        assertArrayEquals(arrayOf(picked), a.value)

        // A RESULT_OK with no data Uri is taken as a camera shot. The answer is then a file Uri
        // for the photo, whose path ends as asserted.
        val b = choose(page, Activity.RESULT_OK, Intent())
        val photo = b.value!!.single()
        assertEquals("file", photo.scheme)
        assertTrue(photo.path!!.endsWith("_KY.jpg"))

        // A cancelled chooser still answers the callback, but with null.
        val c = choose(page, Activity.RESULT_CANCELED, null)
        assertTrue(c.answered)
        assertNull(c.value)

        // Only camera access is denied and storage stays granted. The dialog the page then raises
        // is answered "deny" by denyDialog.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA)
        val d = Answer()
        shadowOf(web).webChromeClient!!.onShowFileChooser(web, d, null)
        denyDialog(page)
        AppHost.run(2000) { d.answered }
        assertTrue(d.answered)
        assertNull(d.value)
        // toasts() is searched rather than the latest toast, so the message is found even if a
        // later toast covers it.
        assertTrue("权限被永久拒绝,无法上传" in toasts())
        assertFalse(page.isFinishing)
    }
}
