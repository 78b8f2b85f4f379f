/*
 * Sets up each friend-area test. Construction resets the host, starts the server, logs out of IM
 * and stores a new user, so every test starts from a clean state. open launches the engine, waits
 * for it, and taps an overlay button to reach FriendActivity. The server helpers change or read
 * state inside withState. The screen helpers find views, rows, popups, toasts and dialogs. run
 * moves the main looper's clock while polling, and every wait goes through it.
 */
package com.bellabex.sdk.qqyc.main.friend

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellabex.host.AppHost
import com.bellabex.host.EngineActivity
import com.bellabex.host.server.Application
import com.bellabex.host.server.ApplyType
import com.bellabex.host.server.Black
import com.bellabex.host.server.Friendship
import com.bellabex.host.server.StubServer
import com.bellabex.host.server.nowSec
import com.tencent.imsdk.v2.V2TIMManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import kotlin.random.Random

/** Test helper for the friend-area tests: a fresh user, the engine overlay, and finding/tapping what the user sees. */
internal class FriendHost {
    val server: StubServer
    /**
     * A five-digit number placed in every nick and phone number, so text searches match only this
     * test's users.
     */
    val tag = Random.nextInt(10000, 99999).toString()
    /**
     * Set once in init. The server helpers pair every other user with it.
     */
    var me = 0

    init {
        // As the pom's argLine: services the app binds are really created (else onServiceConnected(null, null)).
        AppHost.reset()
        server = AppHost.startServer()
        V2TIMManager.getInstance().logout(null)
        // "15", the five-digit tag and four random digits make an eleven-digit number. For
        // example, tag 12345 and 6789 give 15123456789.
        me = AppHost.loginAs("15$tag${Random.nextInt(1000, 9999)}")
    }

    /** Opens the engine activity, waits for user and IM login, runs [before], taps the overlay button [id] and returns the friend screen. */
    fun open(id: Int, before: () -> Unit = {}): FriendActivity {
        val engine = AppHost.launch(EngineActivity::class.java)
        // The friend screens need both the engine's user data and the IM login as this user, so
        // the wait is on both.
        run(8000) { engine.hzNum != 0 && V2TIMManager.getInstance().loginUser == "$me" }
        before()
        engine.findViewById<View>(id).performClick()
        run(5000) { AppHost.activities.any { it is FriendActivity } }
        // last picks the newest FriendActivity if more than one is open.
        return AppHost.activities.last { it is FriendActivity } as FriendActivity
    }

    /** As AppHost.run, with the main looper's clock moving on (popup animations, delayed posts). */
    fun run(millis: Long = 4000, until: () -> Boolean = { false }): Boolean {
        // The deadline is wall-clock time. Each pass moves the looper 20 ms, follows newly started
        // activities and checks the condition. It then sleeps 20 ms so work on other threads can
        // go on. The condition's final value is returned.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            AppHost.followStarted()
            if (until()) return true
            Thread.sleep(20)
        }
        return until()
    }

    // ---- server state ----

    fun user(nick: String, gender: Int = 1, province: Int? = null, city: Int? = null): Int {
        // The "13" prefix keeps these users' numbers apart from the logged-in user's "15" number.
        val id = server.createUser("13$tag${Random.nextInt(1000, 9999)}", nick)
        server.withState { s -> s.user(id).also { it.gender = gender; it.provinceId = province; it.cityId = city } }
        return id
    }

    fun befriend(other: Int) = server.withState { s -> s.friendships[s.pairOf(me, other)] = Friendship(s.nextId(), nowSec()) }
    fun areFriends(other: Int) = server.withState { it.areFriends(me, other) }
    fun asksMe(other: Int) = server.withState { s -> Application(s.nextId(), ApplyType.FRIEND, other, me, 0, nowSec()).also { s.applications[it.id] = it } }
    /**
     * The key is the ordered pair, me first, so it records only that this user blocked the other.
     */
    fun block(other: Int) = server.withState { s -> s.blacks[me to other] = Black(s.nextId(), nowSec()) }
    fun blocked(other: Int) = server.withState { it.blacks.containsKey(me to other) }
    /** New users start with gifts in the backpack; this takes them all. */
    fun emptyBackpack() = server.withState { s -> while (s.takeFromPacksack(me, s.seed.getIntValue("giftGoodsId"), 1)) Unit }

    // ---- screen ----

    fun texts(root: View): List<String> = AppHost.texts(root)

    fun views(root: View): List<View> = AppHost.views(root)

    /** The popup of type [T] shown in [a]'s window. */
    inline fun <reified T : View> popup(a: Activity): T? = views(a.window.decorView).filterIsInstance<T>().lastOrNull { it.isShown }

    fun tapText(root: View, text: String) =
        views(root).filterIsInstance<TextView>().last { it.isShown && it.text.toString() == text }.performClick()

    /** The models [rv] lists. */
    inline fun <reified T> models(rv: RecyclerView): List<T> = (rv.adapter as com.drake.brv.BindingAdapter).models.orEmpty().filterIsInstance<T>()

    /** The texts of every row of [rv]. */
    fun rows(rv: RecyclerView): List<String> = (0 until (rv.adapter?.itemCount ?: 0)).map { i -> row(rv, i)?.let { texts(it).joinToString(" ") } ?: "" }

    fun row(rv: RecyclerView, i: Int): View? {
        // It scrolls only when the row is not bound yet, then waits up to 300 ms for layout. The
        // result can still be null.
        if (rv.findViewHolderForAdapterPosition(i) == null) {
            rv.scrollToPosition(i)
            run(300) { rv.findViewHolderForAdapterPosition(i) != null }
        }
        return rv.findViewHolderForAdapterPosition(i)?.itemView
    }

    /** The texts row [i] of [rv] shows, bound off-screen by [rv]'s adapter. */
    @Suppress("UNCHECKED_CAST")
    fun bound(rv: RecyclerView, i: Int): List<String> {
        // A new holder is created and bound outside the RecyclerView. A row that is not laid out
        // can be read this way without changing the rows on screen.
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(rv, adapter.getItemViewType(i))
        adapter.bindViewHolder(holder, i)
        return texts(holder.itemView)
    }

    /** Waits for the row of [rv] showing [text] and returns it. */
    fun row(rv: RecyclerView, text: String): View {
        // Rows are checked in order. The first row with any text containing the given text is
        // returned.
        fun find() = (0 until (rv.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i -> row(rv, i)?.takeIf { texts(it).any { t -> t.contains(text) } } }
        run(5000) { find() != null }
        // The search runs once more after the wait. On failure the message lists every row's text.
        return find() ?: throw AssertionError("no row \"$text\" in ${rows(rv)}")
    }

    /** Taps [id] in the row of [rv] showing [text]. */
    fun tapIn(rv: RecyclerView, text: String, id: Int) = row(rv, text).findViewById<View>(id).performClick()

    /** The text of the latest toast (utilcodex ToastUtils puts it in its own view). */
    fun toast(): String? = ShadowToast.getLatestToast()?.let { t -> t.view?.let { texts(it).firstOrNull() } ?: ShadowToast.getTextOfLatestToast() }

    fun waitToast(text: String): String? {
        // The latest toast is returned even when it does not match. A caller's assertEquals then
        // shows what actually appeared.
        run(5000) { toast() == text }
        return toast()
    }

    /** The message of the error dialog (TipsDialog) on screen, or null. */
    fun errorText(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(com.bellabex.sdk.qqyc.R.id.tips_tv)?.text?.toString()
}
