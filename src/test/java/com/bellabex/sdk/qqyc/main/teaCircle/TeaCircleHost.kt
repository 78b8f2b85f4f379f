/*
 * Drives the tea-circle screens for the tea-circle tests. The constructor resets AppHost, starts
 * the test server and logs the IM SDK out, so an instance must exist before anything else in a
 * test. open() then logs a user in and reaches TeaCircleActivity through the engine's button.
 * Setup writes circles, members and join applications straight into server state under withState,
 * and reads them back the same way. The view helpers search every shown window, the activity's and
 * its dialogs', to find popups, tap texts and scroll lists to rows. All of them wait through
 * run(), which moves the main looper forward in 20 ms steps.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellabex.host.AppHost
import com.bellabex.host.EngineActivity
import com.bellabex.host.server.Application
import com.bellabex.host.server.ApplyType
import com.bellabex.host.server.Circle
import com.bellabex.host.server.Notify
import com.bellabex.host.server.StubServer
import com.bellabex.host.server.nowSec
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.dialog.MyCityPickerPopup
import com.bellabex.sdk.qqyc.dialog.TeaCircleCreatePopup
import com.lxj.xpopup.impl.InputConfirmPopupView
import com.tencent.imsdk.v2.V2TIMManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Test helper for the tea-circle tests: opens the screen from the engine overlay, finds and taps what the user sees. */
internal class TeaCircleHost {
    /**
     * Set once in init from startServer(); every setup and read helper goes through it.
     */
    val server: StubServer
    /**
     * Id of the logged-in user; it is 0 until open() runs.
     */
    var me = 0

    init {
        AppHost.reset()
        server = AppHost.startServer()
        // The IM stand-in keeps its login between tests: the engine logs in this test's user.
        V2TIMManager.getInstance().logout(null)
    }

    /** Logs in as [mobile], opens the engine activity and taps its tea-circle button. */
    fun open(mobile: String, hz: Int = 500): TeaCircleActivity {
        me = AppHost.loginAs(mobile, hz)
        val engine = AppHost.launch(EngineActivity::class.java)
        // Because init logged the IM SDK out, a loginUser equal to this id means the engine has
        // logged this user in afresh.
        run(8000) { engine.hzNum != 0 && V2TIMManager.getInstance().loginUser == "$me" }
        engine.vb!!.ivTeaCircle.performClick()
        run(5000) { AppHost.activities.any { it is TeaCircleActivity } }
        // If more than one TeaCircleActivity is open, the newest one is returned.
        return AppHost.activities.last { it is TeaCircleActivity } as TeaCircleActivity
    }

    /** As AppHost.run, but the main looper's clock moves on with real time (popup and pull animations). */
    fun run(millis: Long = 3000, until: () -> Boolean = { false }): Boolean {
        // The deadline is wall-clock time, while each step moves the looper clock 20 ms. If a step
        // takes 1 ms of real time, run(3000) advances the looper about 60 s. A final check after
        // the deadline gives the result.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            AppHost.run(1)
            if (until()) return true
        }
        return until()
    }

    /**
     * The circle is built directly in server state, with ids from nextId. The owner is always a
     * member and is listed first, then members, all joined at the current time. A non-null notify
     * becomes the circle's notice.
     */
    fun circle(owner: Int, name: String, checktype: Int = 1, members: List<Int> = emptyList(), notify: String? = null): Int =
        server.withState { s ->
            val c = Circle(s.nextId(), name, owner, "品茶", checktype, 330000, 330100, "static/circle_1.png", 100, nowSec())
            for (m in listOf(owner) + members) c.members[m] = nowSec()
            notify?.let { c.notify = Notify(s.nextId(), c.id, it, nowSec()) }
            s.circles[c.id] = c
            c.id
        }

    fun applyToJoin(user: Int, circleId: Int) = server.withState { s ->
        val a = Application(s.nextId(), ApplyType.GROUP, user, s.circles[circleId]!!.owner, circleId, nowSec())
        s.applications[a.id] = a
    }

    /**
     * Copies the member ids inside withState, so later server changes don't alter the returned
     * set.
     */
    fun members(circleId: Int): Set<Int> = server.withState { HashSet(it.circles[circleId]!!.members.keys) }

    fun circleNamed(name: String): Circle? = server.withState { s -> s.circles.values.firstOrNull { it.name == name } }

    /** Every text under [root] whose views are visible (shown or not yet attached). */
    fun texts(root: View): List<String> = AppHost.texts(root)

    /** The windows on screen: the activity's and every dialog's. */
    fun roots(a: Activity): List<View> =
        listOf(a.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

    fun views(root: View): List<View> = AppHost.views(root)

    /**
     * Searches the activity's window and then each showing dialog. lastOrNull prefers a match in a
     * dialog over one in the activity.
     */
    inline fun <reified T : View> popup(a: Activity): T? = roots(a).flatMap { views(it) }.filterIsInstance<T>().lastOrNull()

    /** Taps the shown text [text] under [root] (its row or button, whichever takes the tap). */
    fun tapText(root: View, text: String): Boolean {
        // Finds the last shown TextView whose text equals text. It then climbs parents until one
        // has a click listener, so a row or button wrapping the label takes the tap. If none has
        // one, the top view's performClick usually returns false.
        var v: View = views(root).filterIsInstance<TextView>().last { it.isShown && it.text.toString() == text }
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        return v.performClick()
    }

    /** The create form's avatar: what the picker's result does with the chosen picture (upload it). */
    fun uploadAvatar(p: TeaCircleCreatePopup) {
        val img = File.createTempFile("head", ".png")
        img.writeBytes(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3))
        // Calls the form's view model directly with a small temp file, skipping the picture
        // picker, then waits up to 3000 ms for uploadImgUrl.
        p.vm.uploadImg(img.path)
        run(3000) { p.uploadImgUrl != null }
    }

    /** Opens the form's place picker and confirms its first place (北京市 北京市). */
    fun pickPlace(a: Activity, p: TeaCircleCreatePopup) {
        p.findViewById<View>(R.id.tvProvice).performClick()
        run(2000) { popup<MyCityPickerPopup>(a) != null }
        tapText(popup<MyCityPickerPopup>(a)!!, "确定")
    }

    /** Adds the tag 岩茶 through the form's input popup. */
    fun addTag(a: Activity, p: TeaCircleCreatePopup) {
        p.findViewById<View>(R.id.tvAddTag).performClick()
        run(2000) { popup<InputConfirmPopupView>(a) != null }
        val input = popup<InputConfirmPopupView>(a)!!
        // After 确定, the next 500 ms let the input popup close and the tag reach the form.
        input.findViewById<EditText>(R.id.et_input).setText("岩茶")
        tapText(input, "确定")
        run(500)
    }

    /** The row of [rv] that shows [text] (scrolled to), or null. */
    fun row(rv: RecyclerView, text: String): View? {
        // Unbound positions are scrolled to and given up to 200 ms to bind; rows still unbound are
        // skipped. Matching uses contains, so "乙2" also matches "乙22", and the first match in
        // adapter order wins.
        for (i in 0 until (rv.adapter?.itemCount ?: 0)) {
            if (rv.findViewHolderForAdapterPosition(i) == null) {
                rv.scrollToPosition(i)
                run(200) { rv.findViewHolderForAdapterPosition(i) != null }
            }
            val v = rv.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            if (texts(v).any { it.contains(text) }) return v
        }
        return null
    }

    fun waitRow(rv: RecyclerView, text: String): View {
        run(4000) { row(rv, text) != null }
        // The failure message lists each position's texts, or null where no row is bound.
        return row(rv, text) ?: throw AssertionError("no row \"$text\" in ${(0 until (rv.adapter?.itemCount ?: 0)).map { rv.findViewHolderForAdapterPosition(it)?.itemView?.let { v -> texts(v) } }}")
    }

    /** The text of the latest toast (utilcodex ToastUtils puts it in a custom view). */
    fun toast(): String? = ShadowToast.getLatestToast()?.let { t -> t.view?.let { texts(it).firstOrNull() } ?: ShadowToast.getTextOfLatestToast() }

    fun waitToast(text: String): String? {
        run(4000) { toast() == text }
        return toast()
    }

    /** The message of the latest error dialog (TipsDialog). */
    fun errorText(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tips_tv)?.text?.toString()
}
