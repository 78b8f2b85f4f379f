/*
 * Sets up a new user for each tea shop test and finds and taps what the user sees. The constructor
 * resets AppHost, starts the stub server, logs any IM user out and logs a new phone number in with
 * the given balance, so it runs before open. open launches the engine activity, waits for the
 * balance and the IM login, and returns the screen its button opens. Every wait goes through run,
 * which moves the main looper's clock and AppHost's loop on until a condition holds or time runs
 * out. The finders search the activity window and the shown dialogs and take the last match.
 */
package com.bellabex.sdk.qqyc.main.teashop

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellabex.host.AppHost
import com.bellabex.host.EngineActivity
import com.bellabex.host.server.StubServer
import com.bellabex.sdk.qqyc.dialog.TipsDialog
import com.lxj.xpopup.core.BasePopupView
import com.tencent.imsdk.v2.V2TIMManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import kotlin.random.Random

/** Test helper for the tea shop, mall and rank tests: a fresh logged-in user, the engine overlay,
 *  and finding/tapping what the user sees. */
internal class ShopHost(hz: Int) {
    val server: StubServer
    /**
     * A random five-digit suffix keeps names and phone numbers apart from data other tests leave
     * on the server.
     */
    val tag = Random.nextInt(10000, 99999).toString()
    val me: Int
    lateinit var engine: EngineActivity

    init {
        AppHost.reset()
        server = AppHost.startServer()
        // Clears any IM login left by another test, so the wait in open sees this user's login.
        V2TIMManager.getInstance().logout(null)
        // The phone is "16", the tag and four random digits, eleven digits in all; me is the id
        // loginAs returns.
        me = AppHost.loginAs("16$tag${Random.nextInt(1000, 9999)}", hz)
    }

    /** Opens the engine activity, waits for the user (and IM login), taps overlay button [id],
     *  and returns the screen of type [T] it opened. */
    inline fun <reified T : Activity> open(id: Int): T {
        engine = AppHost.launch(EngineActivity::class.java)
        // engine.hzNum stays 0 until the user info arrives, and the IM check ties later messages
        // to this user.
        run(8000) { engine.hzNum != 0 && V2TIMManager.getInstance().loginUser == "$me" }
        engine.findViewById<View>(id).performClick()
        return waitFor()
    }

    inline fun <reified T : Activity> waitFor(): T {
        run(5000) { AppHost.activities.any { it is T && !it.isFinishing } }
        // Returns the newest activity of type T, which can be a finishing one if a newer screen is
        // not up yet.
        return AppHost.activities.last { it is T } as T
    }

    /** As AppHost.run, with the main looper's clock moving on (popup animations, delayed posts). */
    fun run(millis: Long = 4000, until: () -> Boolean = { false }): Boolean {
        // The limit is real time; each pass also moves the looper clock 20 ms and sleeps 20 ms.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // one pass of AppHost's loop: opens started screens, closes finished ones
            AppHost.run(1000) { true }
            if (until()) return true
            Thread.sleep(20)
        }
        // Checks once more after the time runs out, so a condition met at the very end still
        // counts.
        return until()
    }

    fun hz() = server.balance(me)
    fun enterMessages() = AppHost.engineMessages().filter { it.startsWith("1.0|10004|") }

    // ---- screen ----

    fun texts(root: View): List<String> = AppHost.texts(root)

    fun views(root: View): List<View> = AppHost.views(root)

    /** The popup of type [T] shown in [a]'s window or in a dialog over it. */
    inline fun <reified T : View> popup(a: Activity): T? =
        (listOf(a.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView })
            .flatMap { views(it) }.filterIsInstance<T>().lastOrNull { it.isShown }

    inline fun <reified T : View> waitPopup(a: Activity): T {
        run(4000) { popup<T>(a) != null }
        return popup<T>(a) ?: throw AssertionError("no ${T::class.simpleName} shown")
    }

    fun tapText(root: View, text: String) =
        views(root).filterIsInstance<TextView>().last { it.isShown && it.text.toString() == text }.performClick()

    /** Waits for the row of [rv] showing [text] and returns it. */
    fun row(rv: RecyclerView, text: String): View {
        fun find(): View? {
            for (i in 0 until (rv.adapter?.itemCount ?: 0)) {
                // Positions off screen have no holder until scrolled to, and idling the looper
                // lays them out.
                if (rv.findViewHolderForAdapterPosition(i) == null) {
                    rv.scrollToPosition(i)
                    shadowOf(Looper.getMainLooper()).idle()
                }
                val v = rv.findViewHolderForAdapterPosition(i)?.itemView ?: continue
                // Matches by containment, so a row whose text only contains the given text is also
                // found.
                if (texts(v).any { it.contains(text) }) return v
            }
            return null
        }
        run(5000) { find() != null }
        return find() ?: throw AssertionError("no row \"$text\" in ${texts(rv)}")
    }

    /** The text of the latest toast (utilcodex ToastUtils puts it in its own view). */
    fun toast(): String? = ShadowToast.getLatestToast()?.let { t -> t.view?.let { texts(it).firstOrNull() } ?: ShadowToast.getTextOfLatestToast() }

    fun waitToast(text: String): String? {
        // Returns the latest toast even when it differs, so a failing assertEquals shows what was
        // actually said.
        run(4000) { toast() == text }
        return toast()
    }

    /** The latest Dialog on screen (StartGameDialog, PayDialog, TipsDialog). */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun waitDialog(cls: Class<out Dialog>): Dialog {
        run(4000) { cls.isInstance(dialog()) }
        return dialog()?.takeIf { cls.isInstance(it) } ?: throw AssertionError("no ${cls.simpleName} shown")
    }

    /** The message of the error dialog (TipsDialog) on screen, or null. */
    fun errorText(): String? = ShadowDialog.getShownDialogs().filterIsInstance<TipsDialog>().lastOrNull { it.isShowing }
        ?.findViewById<TextView>(com.bellabex.sdk.qqyc.R.id.tips_tv)?.text?.toString()

    /** Waits until no XPopup is shown in [a] (a dismissed one leaves after its animation). */
    fun noPopup(a: Activity) = run(3000) { popup<BasePopupView>(a) == null }
}
