package com.bellabex.kysdk.base

import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.lifecycle.ProcessCameraProvider
import com.alibaba.fastjson.JSON
import com.bellabex.host.AppHost
import com.bellabex.host.SilentSocketServer
import com.bellabex.host.DeviceEngineActivity
import com.bellabex.kysdk.MyApplication
import com.bellabex.kysdk.R
import com.bellabex.kysdk.net.BaseUrl
import com.blankj.utilcode.util.SPUtils
import com.google.mediapipe.tasks.components.containers.Landmark
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark
import com.google.mediapipe.tasks.vision.poselandmarker.PoseLandmarkerResult
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.java_websocket.framing.CloseFrame
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** kysdk's engine base (BaseAcitivty) as the device engine stand-in runs it. */
@RunWith(RobolectricTestRunner::class)
class DeviceEngineTest {
    private val controllers = mutableListOf<ActivityController<DeviceEngineActivity>>()

    @Before
    fun setUp() {
        AppHost.reset()
        AppHost.startServer()
        unbindThisDevice()
    }

    @After
    fun tearDown() {
        controllers.forEach { it.pause().stop().destroy() }
        // the destroy posts the socket service's unbinding: let it run, so no socket outlives the test
        shadowOf(Looper.getMainLooper()).idle()
        AppHost.startServer()
    }

    private fun openEngine(): DeviceEngineActivity {
        val c = Robolectric.buildActivity(DeviceEngineActivity::class.java).setup()
        controllers.add(c)
        AppHost.activities.add(c.get())
        return c.get()
    }

    private fun gameLayout(engine: DeviceEngineActivity) = engine.qrLayout!!.parent as FrameLayout

    /** A device in use: bound on the server before the engine opens; waits for its binding and socket. */
    private fun boundEngine(): Pair<DeviceEngineActivity, Int> {
        val mid = AppHost.server!!.bindDevice(thisDeviceMac(), Build.MODEL)
        val engine = openEngine()
        // open on both ends: the server has taken the socket as this device's
        AppHost.run(5000) { MyApplication.socketClientService?.client?.isOpen == true && engine.deviceResult?.data?.isNotEmpty() == true && AppHost.server!!.sockets.isDeviceOnline(mid) }
        assertEquals(mid.toString(), SPUtils.getInstance().getString("DEVICE_ID"))
        assertTrue(AppHost.server!!.sockets.isDeviceOnline(mid))
        return engine to mid
    }

    private fun decodeQr(view: ImageView): String {
        val b = (view.drawable as BitmapDrawable).bitmap
        val px = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }
        val bin = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(b.width, b.height, px)))
        return QRCodeReader().decode(bin).text
    }

    @Test
    fun deviceBinding_unboundShowsQrOfDeviceJson_boundStoresDeviceIdAndConnectsSocket() {
        val engine = openEngine()
        // both start-up checks (onCreate and onResume) answer "unbound"
        fun unbound() = ShadowLog.getLogsForTag("BaseActivity").count { it.msg == "未绑定" }
        AppHost.run(3000) { unbound() == 2 }
        assertEquals(View.VISIBLE, engine.qrLayout!!.visibility)
        val json = JSON.parseObject(decodeQr(engine.findViewById(R.id.img_qr)))
        assertEquals(engine.mac, json.getString("device_no"))
        assertEquals(Build.MODEL, json.getString("device_model"))
        AppHost.run(3000) { AppHost.engineMessages().isNotEmpty() }
        assertEquals("1.0|10000|{\"mac\":\"${engine.mac}\"}", AppHost.engineMessages().first())
        assertEquals("", SPUtils.getInstance().getString("DEVICE_ID"))

        // The owner's phone scans the code; the device checks again when it comes back to the front
        val mid = AppHost.server!!.bindDevice(engine.mac!!, Build.MODEL)
        controllers.last().pause().resume()
        AppHost.run(5000) { MyApplication.socketClientService?.client?.isOpen == true && AppHost.server!!.sockets.isDeviceOnline(mid) }
        assertEquals(mid.toString(), SPUtils.getInstance().getString("DEVICE_ID"))
        assertEquals(1, AppHost.server!!.pushToDevice(mid, "{\"type\":\"heart\"}"))
        assertEquals(View.GONE, engine.qrLayout!!.visibility)
    }

    @Test
    fun deviceBinding_serverUnreachable_leavesDeviceUnboundWithoutQr() {
        BaseUrl.baseUrl = "http://127.0.0.1:9/"
        val engine = openEngine()
        AppHost.run(2000)
        assertNull(engine.deviceResult)
        assertEquals(View.GONE, engine.qrLayout!!.visibility)
        assertEquals("", SPUtils.getInstance().getString("DEVICE_ID"))
        assertNull(MyApplication.socketClientService)
    }

    @Test
    fun hiddenWifiEntry_opensOnlyAfterDoubleTapsOnBothCorners() {
        val engine = openEngine()
        val layout = gameLayout(engine)
        val left = layout.getChildAt(2)
        val right = layout.getChildAt(3)
        val looper = shadowOf(Looper.getMainLooper())
        fun pause() = looper.idleFor(Duration.ofSeconds(1))
        fun opened() = shadowOf(engine).nextStartedActivity?.component?.className == WifiActivity::class.java.name
        pause()
        // single taps on both corners, and a double tap on one corner only, open nothing
        left.performClick(); pause(); right.performClick(); pause()
        assertFalse(opened())
        right.performClick(); right.performClick(); pause()
        assertFalse(opened())
        // a double tap on the other corner as well opens the Wi-Fi screen
        left.performClick(); left.performClick()
        assertTrue(opened())
    }

    @Test
    fun updateCheck_newerVersionStartsForcedUpdateDownload() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = 0
        openEngine()
        AppHost.run(15000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        val texts = AppHost.visibleText(dialog.window!!.decorView)
        assertTrue(texts.toString(), texts.contains("发现新版本V1.0.0"))
        assertFalse(shadowOf(dialog).isCancelable)
        assertFalse(texts.contains("关闭"))
        dialog.window!!.decorView.findViewWithText("升级").performClick()
        // the package downloads and goes to the system installer
        AppHost.run(5000) { AppHost.outside.any { it.action == Intent.ACTION_VIEW } }
        assertTrue(AppHost.server!!.requests().any { it.contains("version/downLoad") })
        assertEquals("application/vnd.android.package-archive", AppHost.outside.single().type)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals("下载完成", shown.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun updateCheck_sameVersionDoesNothing() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = 1
        fun checks() = AppHost.server!!.requests().count { it.contains("version/getVersionCode") }
        val before = checks()
        val engine = openEngine()
        AppHost.run(13000) { checks() > before }
        AppHost.run(500)
        assertEquals(before + 1, checks())
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(engine.updating)
    }

    @Test
    fun aiPortrait_lastCameraFrameGoesToImg2imgWithMirrorId() {
        val app = RuntimeEnvironment.getApplication()
        val cameras = app.getSystemService(CameraManager::class.java)
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        val (engine, _) = boundEngine()
        val uploads = AppHost.server!!.withState { it.uploads.size }

        engine.StartMediaPipe()
        val frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        ProcessCameraProvider.getInstance(engine).get().deliverFrame(frame)
        val pose = PoseLandmarkerResult.create(
            listOf(listOf(NormalizedLandmark.create(0.5f, 0.5f, 0f))), listOf(listOf(Landmark.create(0.1f, 0.2f, 0.3f)))
        )
        AppHost.run(3000) { engine.helper.returnLivestreamResult(pose); engine.bitmap != null }
        assertTrue(AppHost.engineMessages().contains("1.0|10008|0.1,0.2,0.3|64,48"))

        engine.SelectRole("7")
        AppHost.run(10000) { AppHost.server!!.withState { it.uploads.size } > uploads }
        // the server keeps the picture only for a bound mirror id with a valid signature
        assertEquals(uploads + 1, AppHost.server!!.withState { it.uploads.size })
        assertTrue(AppHost.server!!.requests().contains("POST generation/ky/img2img"))
    }

    @Test
    fun socket_action2MessagesReachEngine_othersDoNot() {
        val (_, mid) = boundEngine()
        ShadowLog.clear()
        AppHost.server!!.changeModel(mid, "3")
        AppHost.run(3000) { AppHost.engineMessages().any { it.startsWith("1.0|10015|") } }
        val msg = AppHost.engineMessages().single { it.startsWith("1.0|10015|") }
        val body = JSON.parseObject(msg.removePrefix("1.0|10015|"))
        assertEquals("changeModel", body.getString("type"))
        assertEquals("3", body.getJSONObject("data").getString("model"))

        AppHost.server!!.pushToDevice(mid, "{\"type\":\"paySuccess\"}")
        AppHost.run(1000)
        assertEquals(1, AppHost.engineMessages().count { it.startsWith("1.0|10015|") })
    }

    /** A socket server that takes the connection but never answers its handshake holds nothing up:
     *  the service binds while the handshake waits. */
    @Test
    fun socket_silentServerDoesNotHoldUpTheScreen() {
        val silent = SilentSocketServer()
        AppHost.server!!.bindDevice(thisDeviceMac(), Build.MODEL)
        BaseUrl.webSocketUrl = silent.url
        openEngine()
        AppHost.run(12000) { MyApplication.socketClientService != null }
        assertTrue(MyApplication.socketClientService != null)
        assertFalse(silent.heldUp())
    }

    @Test
    fun socket_reconnectsAfterConnectionDrops() {
        val (_, mid) = boundEngine()
        val first = MyApplication.socketClientService!!.client!!
        AppHost.server!!.sockets.connections.filter { it.resourceDescriptor.contains("mid=$mid") }
            .forEach { it.closeConnection(CloseFrame.ABNORMAL_CLOSE, "network lost") }
        // the service waits two seconds (of the main clock) before connecting again
        val looper = shadowOf(Looper.getMainLooper())
        fun again() = MyApplication.socketClientService?.client.let { it != null && it !== first && it.isOpen }
        AppHost.run(5000) { looper.idleFor(Duration.ofMillis(500)); again() && AppHost.server!!.sockets.isDeviceOnline(mid) }
        assertTrue(again())
        ShadowLog.clear()
        AppHost.server!!.changeModel(mid, "2")
        AppHost.run(3000) { AppHost.engineMessages().any { it.startsWith("1.0|10015|") } }
        assertTrue(AppHost.engineMessages().any { it.startsWith("1.0|10015|") })
    }
}

private fun View.findViewWithText(text: String): View {
    val out = ArrayList<View>()
    findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT)
    return out.first()
}
