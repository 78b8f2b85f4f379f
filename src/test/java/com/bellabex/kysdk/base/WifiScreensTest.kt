/*
 * Robolectric tests that drive the Wi-Fi list screen, its password dialog and the settings screen
 * against shadowed WifiManager and ConnectivityManager services. Each test resets AppHost, starts
 * the test server, unbinds this device and grants the location and Wi-Fi permissions, so the
 * screen may scan. A test sets the current connection with connectedTo and answers the screen's
 * scan through scanDone. It then reads the rendered RecyclerView rows through items, titles and
 * row. Join attempts show up as network callbacks registered with ConnectivityManager, which the
 * test resolves as available or unavailable, and toasts report the outcome.
 */
package com.bellabex.kysdk.base

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellabex.host.AppHost
import com.bellabex.host.DeviceEngineActivity
import com.bellabex.kysdk.R
import com.bellabex.kysdk.dialog.WifiPwdDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import java.time.Duration

/** kysdk's Wi-Fi screen (WifiActivity, WifiPwdDialog, EasyWifi) and settings screen. */
@RunWith(RobolectricTestRunner::class)
class WifiScreensTest {
    /**
     * These are getters, not stored values, so each access reads the application of the current
     * Robolectric environment.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val wifi get() = app.getSystemService(WifiManager::class.java)
    /**
     * These are the network requests the screen has made. Each join attempt registers one
     * callback, so the size counts live requests.
     */
    private val callbacks get() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks
    /**
     * This is set only when a test builds the engine activity itself, so tearDown can take it
     * through pause, stop and destroy.
     */
    private var engine: ActivityController<DeviceEngineActivity>? = null

    @Before
    fun setUp() {
        AppHost.reset()
        AppHost.startServer()
        unbindThisDevice()
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
        )
    }

    @After
    fun tearDown() {
        // The safe calls make this do nothing for tests that opened their screens through
        // AppHost.launch instead.
        engine?.pause()?.stop()?.destroy()
        AppHost.closeAll()
    }

    /**
     * Runs the main-looper tasks due within 200 ms, which covers the broadcast handling and list
     * updates the tests wait on.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /**
     * A null ssid leaves the new WifiInfo's SSID unset, which is the state the tests treat as not
     * connected.
     */
    private fun connectedTo(ssid: String?) =
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { if (ssid != null) shadowOf(it).setSSID(ssid) })

    /**
     * The default BSSID ends with the SSID's length, so "Office" gets ...:00:6, and a second
     * Office entry needs an explicit BSSID to differ.
     */
    private fun net(ssid: String, caps: String, bssid: String = "02:00:00:00:00:${ssid.length}") =
        ScanResult().apply { SSID = ssid; BSSID = bssid; capabilities = caps }

    /** The system's answer to the scan the screen started. */
    private fun scanDone(updated: Boolean, vararg results: ScanResult) {
        // The results are set before the broadcast so the screen's receiver reads the new list.
        // EXTRA_RESULTS_UPDATED set to false models a failed scan.
        shadowOf(wifi).setScanResults(results.toList())
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, updated))
        settle()
    }

    private fun items(a: Activity): List<View> {
        val list = a.findViewById<RecyclerView>(R.id.wifiList)
        // Returns only the children currently attached, which is every row for the short lists
        // used here.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Header rows carry tvGroupTitle and network rows carry tvTitle, so the result mixes headers
     * and SSIDs in display order.
     */
    private fun titles(a: Activity) = items(a).map {
        (it.findViewById<TextView>(R.id.tvGroupTitle) ?: it.findViewById(R.id.tvTitle)).text.toString()
    }

    /**
     * Takes the first network row whose title equals ssid and returns its clickable llItem. It
     * throws NoSuchElementException if no row matches.
     */
    private fun row(a: Activity, ssid: String): View =
        items(a).first { it.findViewById<TextView>(R.id.tvTitle)?.text == ssid }.findViewById(R.id.llItem)

    /**
     * The cast fails when the latest dialog is not a WifiPwdDialog, so a tap that should ask for a
     * password is checked by this call too.
     */
    private fun pwdDialog() = ShadowDialog.getLatestDialog() as WifiPwdDialog

    @Test
    fun wifi_groupsScannedNetworks_joinsOpenAtOnce_asksPasswordForSecured() {
        connectedTo("Home")
        // the hidden entry of the engine's screen: double taps on both top corners
        engine = Robolectric.buildActivity(DeviceEngineActivity::class.java).setup()
        // The parent of qrLayout is the engine screen's root. Its children 2 and 3 are the corner
        // views the taps below go to.
        val layout = engine!!.get().qrLayout!!.parent as FrameLayout
        // The engine was built with Robolectric directly, so it is registered with AppHost by hand
        // for AppHost.top to see.
        AppHost.activities.add(engine!!.get())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        repeat(2) { layout.getChildAt(2).performClick() }
        repeat(2) { layout.getChildAt(3).performClick() }
        // Polls for up to 2000 ms until the Wi-Fi screen is on top.
        AppHost.run(2000) { AppHost.top() is WifiActivity }
        val screen = AppHost.top() as WifiActivity

        // There are five results: the connected Home, an open Cafe, two Office entries with
        // different BSSIDs and a blank SSID. The expected list shows Office once, drops the blank
        // entry and puts Home alone under the first header.
        scanDone(true, net("Home", "[WPA2-PSK-CCMP][ESS]"), net("Cafe", "[ESS]"),
            net("Office", "[WPA2-PSK-CCMP][ESS]"), net("Office", "[WPA2-PSK-CCMP][ESS]", "02:00:00:00:00:99"), net(" ", "[ESS]"))
        assertEquals(listOf("我的网络", "Home", "附近网络", "Cafe", "Office"), titles(screen))

        row(screen, "Cafe").performClick()
        // An open network is joined without a dialog, so exactly one network request is registered
        // at once.
        assertEquals(1, callbacks.size)
        // Reporting the requested network as available is what brings the success toast.
        callbacks.single().onAvailable(ShadowNetwork.newInstance(7))
        assertEquals("WiFi connected successfully", ShadowToast.getTextOfLatestToast())

        row(screen, "Office").performClick()
        val dialog = pwdDialog()
        assertTrue(AppHost.visibleText(dialog.window!!.decorView).contains("请输入“Office”的密码"))
        dialog.binding.etPwd.setText("office-pass")
        dialog.binding.tvOk.performClick()
        // Confirming a non-empty password closes the dialog.
        assertTrue(!dialog.isShowing)
        // the password itself is never shown
        assertTrue(shadowOf(app).shownToasts.none { t -> t.view?.let { v -> AppHost.views(v).any { it is TextView && it.text.contains("office-pass") } } == true })
        // the earlier request is replaced by the one for Office, which the system cannot fulfil
        assertEquals(1, callbacks.size)
        // Calling onUnavailable on the request that replaced the earlier one brings the failure
        // toast.
        callbacks.single().onUnavailable()
        assertEquals("WiFi connection failed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun wifiList_failedScanRetries_nothingConnectedKeepsMyNetworkHeader_lockOnlyOnSecured() {
        connectedTo(null)
        val screen = AppHost.launch(WifiActivity::class.java)
        // A scan that reports no update shows the retry toast once and leaves the list empty.
        scanDone(false)
        assertEquals("继续扫描", ShadowToast.getTextOfLatestToast())
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(emptyList<String>(), titles(screen))

        // The entry with an empty SSID is dropped. WEP and WPA capabilities count as secured, and
        // plain ESS counts as open.
        scanDone(true, net("Lab", "[WEP][ESS]"), net("Park", "[ESS]"), net("Shop", "[WPA-PSK-TKIP][WPS][ESS]"), net("", "[ESS]"))
        assertEquals(listOf("我的网络", "附近网络", "Lab", "Park", "Shop"), titles(screen))
        fun lock(ssid: String) = (row(screen, ssid).findViewById<View>(R.id.ivLock)).visibility
        assertEquals(View.VISIBLE, lock("Lab"))
        assertEquals(View.GONE, lock("Park"))
        assertEquals(View.VISIBLE, lock("Shop"))
        AppHost.closeAll()
        // Nested and anonymous classes share WifiActivity's name as a prefix, so none of the
        // screen's receivers may remain registered after it closes.
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver.javaClass.name.startsWith(WifiActivity::class.java.name) })
    }

    @Test
    fun wifiJoin_emptyPasswordRefused_connectedNetworkTapDoesNothing() {
        connectedTo("Home")
        val screen = AppHost.launch(WifiActivity::class.java)
        scanDone(true, net("Home", "[WPA2-PSK-CCMP][ESS]"), net("Office", "[WPA2-PSK-CCMP][ESS]"))

        // Tapping the network already connected neither opens the dialog nor requests a network.
        row(screen, "Home").performClick()
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertEquals(0, callbacks.size)

        // a saved PSK network: its password is not readable here, so the dialog asks for it
        wifi.addNetwork(WifiConfiguration().apply { SSID = "\"Office\""; preSharedKey = "\"office-pass\"" })
        row(screen, "Office").performClick()
        // Pressing OK with the password field empty refuses the join, giving the failure toast and
        // no request.
        pwdDialog().binding.tvOk.performClick()
        assertEquals("WiFi connection failed", ShadowToast.getTextOfLatestToast())
        assertEquals(0, callbacks.size)
    }

    @Test
    fun settings_showsNetworkItemThatOpensWifi() {
        // nothing in the tree starts SettingActivity: it is opened here as an Intent would
        val settings = AppHost.launch(SettingActivity::class.java)
        settle()
        assertTrue(AppHost.visibleText(settings.window.decorView).contains("网络设置"))
        val list = settings.findViewById<RecyclerView>(R.id.rvSetting)
        // The settings list holds a single item, the network entry.
        assertEquals(1, list.childCount)
        list.getChildAt(0).findViewById<View>(R.id.cardItem).performClick()
        AppHost.run(2000) { AppHost.top() is WifiActivity }
        assertTrue(AppHost.top() is WifiActivity)
        // Opening Wi-Fi from settings also finishes the settings screen.
        assertTrue(settings.isFinishing)
    }
}
