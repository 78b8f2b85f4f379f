/*
 * An Android NativeActivity base that acts as its own LifecycleOwner, so LiveData observers and
 * CameraX can bind to it, and that links a native layer with device services. onCreate reads the
 * MAC address, registers a socket-state receiver, looks up the device binding and starts a
 * version-polling coroutine. A successful binding lookup hides the QR overlay and binds
 * WebSocketClientService, whose ueResult values are forwarded to native code. MediaPipe pose and
 * hand results are turned into pipe-separated strings and pushed through nativeMediapipeCallBack.
 * addQrLayout must run before a lookup finishes for the overlay to toggle, and view must be
 * assigned before StartMediaPipe.
 */
package com.bellabex.kysdk.base

import android.app.NativeActivity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.camera2.CameraCharacteristics
import android.os.Bundle
import android.os.IBinder
import android.os.SystemClock
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.camera2.interop.Camera2CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.azhon.appupdate.manager.DownloadManager
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.mediapipe.tasks.components.containers.Landmark
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark
import com.bellabex.kysdk.MyApplication
import com.bellabex.kysdk.R
import com.bellabex.kysdk.base.BaseViewModel.HttpMethod
import com.bellabex.kysdk.config.UdpMessageConstant
import com.bellabex.kysdk.mediapipe.MediapipeHelper
import com.bellabex.kysdk.mediapipe.PoseLandmarkerHelper
import com.bellabex.kysdk.model.DeviceInfoEntity
import com.bellabex.kysdk.model.VersionEntity
import com.bellabex.kysdk.net.BaseUrl
import com.bellabex.kysdk.service.WebSocketClientService
import com.bellabex.kysdk.util.ApkUtil
import com.bellabex.kysdk.util.QRCodeUtil
import com.bellabex.kysdk.util.getDp
import com.zcapi
import java.io.ByteArrayOutputStream
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rxhttp.RxHttp
import rxhttp.tryAwait
import rxhttp.toAwait

/**
 * Implements the pose, face and hand listener callbacks itself and keeps a hand-driven
 * LifecycleRegistry that mirrors the activity's own lifecycle callbacks.
 */
open class BaseAcitivty : NativeActivity(), PoseLandmarkerHelper.LandmarkerListener,
    PoseLandmarkerHelper.FaceLandmarkerListener,
    PoseLandmarkerHelper.HandLandmarkerListener, LifecycleOwner {

    private lateinit var lifecycleRegistry: LifecycleRegistry
    private lateinit var context: Context
    /**
     * Set only in onServiceConnected; stays null until the socket service binds.
     */
    private var binder: WebSocketClientService.WebSocketClientBinder? = null
    lateinit var view: PreviewView
    val helper = MediapipeHelper()
    private lateinit var manager: DownloadManager
    private val eventViewModelStore = ViewModelStore()
    /**
     * Handle to the version-polling loop, cancelled in onDestroy so the loop does not outlive the
     * activity.
     */
    private var checkJob: Job? = null
    private var gameLayout: FrameLayout? = null
    /**
     * Null until addQrLayout inflates it, so the visibility changes in getDeviceInfo do nothing
     * before then.
     */
    internal var qrLayout: View? = null
    var socketBroadReceiver: SocketBroadReceiver? = null
    var isServiceBound = false
    /**
     * Set by a double tap on the left or right hot corner; a double tap on one side while the
     * other side's flag is set opens WifiActivity and clears both flags.
     */
    var leftViewClick: Boolean = false
    var rightViewClick: Boolean = false
    /**
     * MAC address with colons stripped, or a fixed fallback when the device reports an empty one;
     * used as device_no in every request and in the QR payload.
     */
    var mac: String? = null
    /**
     * Only showError has an observer in this class (it shows a toast); onComplete and goLogin are
     * posted by onResult for subclasses or other observers.
     */
    var isShowLoading = MutableLiveData<Boolean>()
    var showError = MutableLiveData<String>()
    var isShowError = true
    var onComplete = MutableLiveData<Boolean>()
    var goLogin = MutableLiveData<Boolean>()
    val vm = BaseViewModel()
    /**
     * Latest camera frame from onResults, kept so SelectRole can upload it.
     */
    var bitmap: Bitmap? = null
    var deviceResult: DeviceInfoEntity? = null
    /**
     * Written on the main thread when an update starts and read by the polling loop, which then
     * exits.
     */
    internal var updating = false

    /**
     * Builds the download URL from the version code, e.g. versionCode 12 gives baseUrl +
     * "version/downLoad?versionCode=12&pro_code=dou_qqyc_pad". It then configures the appupdate
     * DownloadManager and starts the download at once.
     */
    fun startUpdate(
        versionCode: Int, versionName: String, forcedUpgrade: Boolean, description: String
    ) {
        val apkUrl = BaseUrl.baseUrl + "version/downLoad?versionCode=" + versionCode +"&pro_code=" +"dou_qqyc_pad"
        Log.i("rx", "startUpdate:$apkUrl ")
        val builder = DownloadManager.Builder(this@BaseAcitivty)
        builder.apkUrl(apkUrl)
        builder.apkName("qqyc.apk")
        // appupdate starts no download without a notification icon (the qqyc twin sets the same)
        builder.smallIcon(R.drawable.icon_notice_login)
        builder.showNewerToast(true)
        builder.apkVersionCode(versionCode)
        builder.apkVersionName("V$versionName")
        builder.apkDescription(description)
        builder.enableLog(true)
        builder.jumpInstallPage(true)
        builder.dialogButtonTextColor(Color.WHITE)
        builder.showNotification(true)
        builder.showBgdToast(true)
        builder.forcedUpgrade(forcedUpgrade)
        // Each call replaces the previous manager; the polling loop starts at most one update
        // because it stops once updating is set.
        manager = builder.build()
        manager.download()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        // The registry must exist before showError.observe(this) below, because observe reads
        // getLifecycle() and an uninitialised lateinit would throw.
        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        // For example "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF"; an empty result is replaced by
        // the fixed fallback on the next step.
        mac = DeviceUtils.getMacAddress().replace(":", "")
        mac = if (mac.toString().isEmpty()) {
            "102c6bc50c2b"
        } else {
            mac.toString()
        }
        // LiveData delivers only while this owner is at least STARTED, so errors posted during
        // onCreate show as toasts after onStart.
        showError.observe(this) {
            ToastUtils.showShort(it)
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("CONNECT_SUCCEED")
        intentFilter.addAction("CONNECT_CONNECTING")
        socketBroadReceiver = SocketBroadReceiver()
        this.registerReceiver(socketBroadReceiver, intentFilter)
        // onResume calls getDeviceInfo as well, so on first launch the lookup runs twice.
        getDeviceInfo()
        // Status bars are turned off here; a successful device lookup turns them back on.
        zcapi().apply {
            getContext(applicationContext)
            openCloseWifi(true)
            setStatusBar(false)
            setGestureStatusBar(false)
        }
        // Checks for a newer version after 10 seconds, then every 5 minutes until an update starts
        checkJob = CoroutineScope(Dispatchers.Default).launch {
            delay(10 * 1000)
            while (true) {
                // Checked before each request, so once startUpdate has been triggered the loop
                // exits on its next pass.
                if (updating) {
                    break
                }
                val mData: MutableMap<String, Any> = mutableMapOf()
                mData["pro_code"] = "dou_qqyc_pad"
                // The `!!` holds because mac was assigned earlier in onCreate.
                mData["device_no"] = mac!!
                // With isErrorCallBack false, a network error or a non-zero code makes onResult
                // return "", which the emptiness check below skips.
                val json = onRequest("version/getVersionCode", mData, isLoading = false, isErrorCallBack = false, isShowError = false)
                withContext(Dispatchers.Main) {
                    if (!TextUtils.isEmpty(json)) {
                        val versionEntity: VersionEntity = JSONObject.parseObject(json, VersionEntity::class.java)
                        if (versionEntity.data != null) {
                            val versionCode = ApkUtil.getVersionCode(this@BaseAcitivty.applicationContext)
                            // Example: installed version code 5 and server versionCode "6" give 6
                            // > 5, so a forced update starts with the server detail or the default
                            // two-line text.
                            val newVersionCode = Integer.parseInt(versionEntity.data.versionCode)
                            var dec = "1.优化用户体验\n2.修复已知问题"
                            if (!TextUtils.isEmpty(versionEntity.data.detail)) {
                                dec = versionEntity.data.detail
                            }
                            if (newVersionCode > versionCode) {
                                updating = true
                                startUpdate(
                                    newVersionCode, versionEntity.data.versionName, true, dec
                                )
                            }
                        }
                    }
                }
                // Five minutes between checks; the delay also makes cancellation from onDestroy
                // take effect.
                delay(5 * 60 * 1000)
            }
        }
    }


    /**
     * Requests api/v2/mirrors with the MAC as device_no. It runs on Default and switches to Main
     * to touch views and bind the service. Failures are silent because isErrorCallBack is true and
     * isShowError is false.
     */
    private fun getDeviceInfo(toUe: Boolean = false) {
        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch {
            val mData: MutableMap<String, Any> = mutableMapOf()
            mData["device_no"] = mac.toString()
            val json = onRequest("api/v2/mirrors", mData, isLoading = false, isErrorCallBack = true, isShowError = false)
            withContext(Dispatchers.Main) {
                if (!TextUtils.isEmpty(json)) {
                    try {
                        val deviceInfoEntity: DeviceInfoEntity =
                            JSONObject.parseObject(json, DeviceInfoEntity::class.java)
                        // An empty data list marks an unbound device, so the QR overlay is shown
                        // for binding.
                        if (deviceInfoEntity.data != null && deviceInfoEntity.data!!.size == 0) {
                            Log.d("BaseActivity", "未绑定")
                            // 没有数据，显示二维码
                            qrLayout?.visibility = View.VISIBLE
                            Log.d("BaseActivity", "显示二维码")
                        }
                        deviceResult = deviceInfoEntity
                        // Stores the first entry's mirror_id; if data is null the stored value is
                        // the string "null".
                        SPUtils.getInstance().put(
                            "DEVICE_ID", deviceResult?.data?.get(0)?.mirror_id.toString(),
                        )
                        // Bound (an empty list has thrown above): the binding QR code goes away
                        qrLayout?.visibility = View.GONE
                        zcapi().apply {
                            getContext(applicationContext)
                            setStatusBar(true)
                            setGestureStatusBar(true)
                        }
                        // Runs after every successful lookup, and so again on each onResume.
                        bindService()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // An empty response (offline or failed) clears the cached binding, so
                    // SelectRole then sends "null" as mid.
                    deviceResult = null
                }
            }
        }
    }

    /**
     * 绑定后台Socket服务
     **/
    internal fun bindService() {
        LogUtils.d("WebSocket", "绑定服务,开始连接")
        val intent = Intent(this, WebSocketClientService::class.java)
        // BIND_AUTO_CREATE creates the service if needed; the result arrives asynchronously in
        // serviceConnection.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }


    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            LogUtils.d("MainActivity", "绑定成功")
            isServiceBound = true
            binder = service as WebSocketClientService.WebSocketClientBinder
            // Publishes the service globally so other code can reach it; onDestroy sets it back to
            // null.
            MyApplication.socketClientService = binder?.service
            listeningWebSocket()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            LogUtils.d("MainActivity", "服务断开")
        }
    }

    fun listeningWebSocket() {
        // Each ueResult value is sent to native code as "VERSION_CODE|CMD_API|value". Values
        // arrive only while this owner is STARTED or later, and the `!!` throws if the global
        // service has already been cleared.
        MyApplication.socketClientService?.ueResult!!.observe(this) {
            val msg = UdpMessageConstant.VERSION_CODE + "|" + UdpMessageConstant.CMD_API + "|" + it
            Log.d("发送消息", msg)
            nativeMediapipeCallBack(msg)
        }
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun onResume() {
        super.onResume()
        // Repeats the binding lookup each time the activity comes to the front, so a device bound
        // while paused hides its QR code.
        getDeviceInfo()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }


    override fun onPause() {
        super.onPause()
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun onStop() {
        super.onStop()
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }


    /**
     * Tears down in order: receiver, service binding, global service reference, polling job. Only
     * then does it call super and move the registry to DESTROYED, which removes the LiveData
     * observers.
     */
    override fun onDestroy() {
        if (socketBroadReceiver != null) {
            unregisterReceiver(socketBroadReceiver)
        }

        if (isServiceBound) {
            unbindService(serviceConnection)
            LogUtils.d("websocket", "解绑服务")
        }

        MyApplication.socketClientService = null
        checkJob?.cancel()
        super.onDestroy()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    override fun onError(error: String, errorCode: Int) {
    }

    /**
     * Only the first pose result is used. Each landmark list it holds is sent as
     * "VERSION_CODE|SEND_MP_BODY|x,y,z|...|width,height" using world coordinates.
     */
    override fun onResults(
        resultBundle: PoseLandmarkerHelper.ResultBundle,
    ) {
        if (resultBundle.results.isNotEmpty()) {
            val poseResult = resultBundle.results[0]


            // Kept for SelectRole, which uploads the most recent frame.
            bitmap = resultBundle.img
            poseResult.worldLandmarks().forEach {
                val sb = getStringBuilder(it)
                sb.append("|")
                sb.append(resultBundle.inputImageWidth)
                sb.append(",")
                sb.append(resultBundle.inputImageHeight)
                Log.d("当前帧骨骼点数据", sb.toString())
                nativeMediapipeCallBack(sb.toString())
            }
        }
    }

    /**
     * Appends every landmark as "x,y,z|" and then deletes the final character. Two points give
     * "V|B|0.1,0.2,0.3|0.4,0.5,0.6" instead of ending in a pipe; an empty list loses the pipe
     * after the command instead.
     */
    private fun getStringBuilder(body: MutableList<Landmark>): StringBuilder {
        val sb = StringBuilder()
        sb.append(UdpMessageConstant.VERSION_CODE)
        sb.append("|")
        sb.append(UdpMessageConstant.SEND_MP_BODY) // pose
        sb.append("|")
        body.forEach {
            sb.append(it.x()).append(",").append(it.y()).append(",").append(it.z()).append("|")
        }
        return sb.delete(sb.length - 1, sb.length)
    }

    /**
     * Same format as getStringBuilder but with normalized hand landmarks and a caller-chosen
     * command code.
     */
    private fun getHandStringBuilder(
        command: String, body: MutableList<NormalizedLandmark>
    ): StringBuilder {
        val sb = StringBuilder()
        sb.append(UdpMessageConstant.VERSION_CODE)
        sb.append("|")
        sb.append(command)
        sb.append("|")

        body.forEach {
            sb.append(it.x()).append(",").append(it.y()).append(",").append(it.z()).append("|")
        }
        LogUtils.d("手部骨骼数", body.size.toString())
        return sb.delete(sb.length - 1, sb.length)
    }

    override fun onHandResults(resultBundle: PoseLandmarkerHelper.HandResultBundle) {
        // The landmark lists and handednesses share an index. A hand whose first category is
        // "Left" gets command "10009", any other gets "10010", and the image size is appended as
        // with pose data.
        resultBundle.results.first().landmarks().forEachIndexed { index, it ->
            val command =
                if (resultBundle.results.first().handednesses()[index][0].categoryName() == "Left") {
                    "10009"
                } else {
                    "10010"
                }
            val sb = getHandStringBuilder(command, it)
            sb.append("|").append(resultBundle.inputImageWidth).append(",")
                .append(resultBundle.inputImageHeight)
            Log.d("当前帧手部骨骼点数据", sb.toString())
            nativeMediapipeCallBack(sb.toString())
        }
    }

    override fun onHandError(error: String, errorCode: Int) {

    }

    override fun onFaceResults(resultBundle: PoseLandmarkerHelper.FaceResultBundle) {
    }

    override fun onFaceError(error: String, errorCode: Int) {

    }

    override fun onFaceEmpty() {
        super.onFaceEmpty()
    }

    /**
     * 二维码显示, 和显示隐藏Wifi设置按钮
     **/
    fun addQrLayout(gameLayout: FrameLayout) {
        this.gameLayout = gameLayout
        this.qrLayout = LayoutInflater.from(this).inflate(R.layout.unbind, null)
        this.qrLayout?.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.qrLayout?.visibility = View.GONE
        val view = this.qrLayout?.findViewById<ImageView>(R.id.img_qr)

        val stringHashMap = HashMap<String, Any?>()
        stringHashMap["device_no"] = mac
        stringHashMap["device_model"] = DeviceUtils.getModel()

        view?.setImageBitmap(
            QRCodeUtil.createQRCodeBitmap(
                JSON.toJSONString(stringHashMap),
                500,
                500,
                "UTF-8",
                "H",
                "2",
                resources.getColor(R.color.color_qr),
                Color.WHITE,
            )
        )
        val leftView = FrameLayout(this)
        leftView.layoutParams = FrameLayout.LayoutParams(100.getDp(), 100.getDp())
        // The QR layout is added before the corner views, so the corners sit above it and still
        // receive taps while it is visible.
        gameLayout.addView(this.qrLayout)
        gameLayout.addView(leftView)
        leftView.setOnClickListener(object : View.OnClickListener {
            private var lastClickTimeMillis: Long = 0
            override fun onClick(view: View) {
                val now = SystemClock.uptimeMillis()
                // A tap within the system double-tap timeout of the previous tap on this corner
                // counts as a double tap. Example: double tap left (flag set), then double tap
                // right: the right handler sees leftViewClick and opens WifiActivity.
                if (now - lastClickTimeMillis < ViewConfiguration.getDoubleTapTimeout()) {
                    leftViewClick = true
                    if (rightViewClick) {
                        rightViewClick = false
                        leftViewClick = false
                        startActivity(Intent(context, WifiActivity::class.java))
                    }
                }
                lastClickTimeMillis = now
            }
        })
        val rightView = FrameLayout(this)
        val rightViewLayoutParams = FrameLayout.LayoutParams(100.getDp(), 100.getDp())
        // Gravity.END places this corner at the top-right, opposite the default top-left left
        // corner.
        rightViewLayoutParams.gravity = Gravity.END
        rightView.layoutParams = rightViewLayoutParams
        gameLayout.addView(rightView)
        rightView.setOnClickListener(object : View.OnClickListener {
            private var lastClickTimeMillis: Long = 0
            override fun onClick(v: View) {
                val now = SystemClock.uptimeMillis()
                if (now - lastClickTimeMillis < ViewConfiguration.getDoubleTapTimeout()) {
                    rightViewClick = true
                    if (leftViewClick) {
                        rightViewClick = false
                        leftViewClick = false
                        startActivity(Intent(context, WifiActivity::class.java))
                    }
                }
                lastClickTimeMillis = now
            }
        })
        // One second after the overlay is set up, the MAC-based user ID is sent to native code
        // from a background thread.
        GlobalScope.launch {
            delay(1000)
            GetUserID()
        }

    }


    /**
     * Does nothing until a pose frame has been captured. Otherwise it encodes the latest frame as
     * PNG in Base64 and posts it with the bound mirror_id and the game id through the view model.
     */
    fun SelectRole(gameId: String) {
        bitmap?.let {
            vm.viewModelScope.launch {
                val baos = ByteArrayOutputStream()
                it.compress(Bitmap.CompressFormat.PNG, 100, baos)
                Log.d("拍照", "从图片读取byte")
                // 将bitmap 缓存的字节数组转成base64字符串
                val fileBase64Str = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
                Log.d("拍照", "处理图片完成开始上传")
                val mData: MutableMap<String, Any?> = mutableMapOf()
                mData["mid"] = deviceResult?.data?.get(0)?.mirror_id.toString()
                mData["game_id"] = gameId
                mData["img_base64"] = fileBase64Str
                vm.onRequest(
                    "generation/ky/img2img", mData, HttpMethod.POST, isErrorCallBack = true
                )
            }
        }
    }

    /**
     * cameraProviderFuture.get() blocks until CameraX is ready, hence the declared exceptions.
     * MediaPipe is started only when a camera was found, and view must already be assigned.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun StartMediaPipe() {
        val lifecycleOwner = this
        val cameraProviderFuture = ProcessCameraProvider.getInstance(lifecycleOwner)
        val cameraProvider = cameraProviderFuture.get()
        val cameraSelector = selectExternalOrBestCamera(cameraProvider)
        if (cameraSelector != null) {
            helper.init(
                this,
                view,
                this,
                this,
                this,
                lifecycleOwner,
                PoseLandmarkerHelper.DELEGATE_CPU,
                cameraSelector,
                false,
                true
            )
        }
    }

    /**
     * Sorts cameras by the raw INFO_SUPPORTED_HARDWARE_LEVEL value, highest first, and returns a
     * selector that keeps only the first camera's id, or null when there are no cameras. Example:
     * EXTERNAL (4) beats FULL (1), so a USB camera wins over a built-in one.
     */
    fun selectExternalOrBestCamera(provider: ProcessCameraProvider): CameraSelector? {
        val cam2Infos = provider.availableCameraInfos.map {
            Camera2CameraInfo.from(it)
        }.sortedByDescending {
            it.getCameraCharacteristic(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
        }
        cam2Infos.forEach {
            Log.d("摄像头ID", it.cameraId)
        }
        return when {
            cam2Infos.isNotEmpty() -> {
                CameraSelector.Builder().addCameraFilter {
                    it.filter { camInfo ->
                        // keep only the camera with the highest hardware level value
                        val thisCamId = Camera2CameraInfo.from(camInfo).cameraId
                        thisCamId == cam2Infos[0].cameraId
                    }
                }.build()
            }

            else -> null
        }

    }

    @Throws(InterruptedException::class)
    fun StopMediaPipe() {
        helper.destroy()
    }

    /**
     * Sends "VERSION_CODE|SEND_UID|{"mac":...}" so native code learns the device identity.
     */
    fun GetUserID() {
        val stringHashMap = HashMap<String, Any?>()
        stringHashMap["mac"] = mac
        nativeMediapipeCallBack(UdpMessageConstant.VERSION_CODE + "|" + UdpMessageConstant.SEND_UID + "|" + JSON.toJSON(stringHashMap))
    }

    /**
     * The single route from Kotlin to native code: pose, hand, socket and user-ID messages all
     * pass through here as pipe-separated strings.
     */
    external fun nativeMediapipeCallBack(msg: String)

    /**
     * Registered in onCreate and unregistered in onDestroy; it only logs reconnect attempts.
     */
    inner class SocketBroadReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val action: String? = intent.action
            if (TextUtils.isEmpty(action)) return
            when (action) {
                "CONNECT_SUCCEED" -> {}
                "CONNECT_CONNECTING" -> {
                    Log.d("websocket", "消息服务已断开,正在重连,请稍后...")
                }
            }
        }
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun TestFunc() {
        StartMediaPipe()
    }

    /**
     * Returns "" at once, with a toast, when offline. Otherwise it runs the request with the
     * chosen method and passes any captured Throwable and the raw body to onResult, which decides
     * between body and "".
     */
    suspend fun onRequest(
        apiUrl: String,
        parameter: MutableMap<String, Any> = mutableMapOf(),
        type: HttpMethod = HttpMethod.GET,
        isLoading: Boolean = false,
        isErrorCallBack: Boolean = false,
        isShowError: Boolean = true
    ): String? {
        if (!NetworkUtils.isConnected()) {
            showError.postValue("当前无网络,请检查后重试~")
            return ""
        }
        var result: String?
        var errorInfo: Throwable? = null
        when (type) {
            HttpMethod.GET -> result = RxHttp.get(apiUrl).addAll(parameter).toAwait<String>()
                .tryAwait { errorInfo = it }

            // The signature is every key:value pair except img_base64, in map order, followed by
            // the MAC. Example: {mid=7, game_id=3} and MAC "aabb" sign "mid:7game_id:3aabb",
            // hashed with MD5 twice in lowercase hex and sent as Authorization.
            HttpMethod.POST -> {
                var signStr = ""
                for ((key, value) in parameter.entries) {
                    if (key != "img_base64") {
                        signStr += key + ":" + value
                    }
                }
                var mac = DeviceUtils.getMacAddress().replace(":", "")
                if (mac.isEmpty()) {
                    mac = "102c6bc50c2b"
                }
                signStr += mac

                signStr = EncryptUtils.encryptMD5ToString(signStr).lowercase()
                signStr = EncryptUtils.encryptMD5ToString(signStr).lowercase()

                result =
                    RxHttp.postJson(apiUrl).addAll(parameter).addHeader("Authorization", signStr)
                        .toAwait<String>().tryAwait { errorInfo = it }
            }

            HttpMethod.PUT -> result =
                RxHttp.putJson(apiUrl).addAll(parameter).toAwait<String>()
                    .tryAwait { errorInfo = it }

            HttpMethod.DELETE -> result =
                RxHttp.deleteJson(apiUrl).addAll(parameter).toAwait<String>()
                    .tryAwait { errorInfo = it }

            else -> {
                showError.postValue("错误请求,请检查!")
                result = null
            }
        }
        return onResult(apiUrl, errorInfo, result, isErrorCallBack)
    }

    /**
     * Turns an outcome into a string. Errors return "" silently when isErrorCallBack is true, else
     * they toast. Absolute URLs return the raw body, code 0 returns the body, code 4 signals a
     * login expiry and returns "". Other codes return the body only when isErrorCallBack is true.
     * Example: {"code":2,"msg":"x"} without callback toasts "x", posts onComplete and returns "".
     */
    private fun onResult(
        apiUrl: String, errorInfo: Throwable?, resultEntity: String?, isErrorCallBack: Boolean = false
    ): String? {
        if (errorInfo != null) {
            if (errorInfo.message != null && !TextUtils.isEmpty(errorInfo.message)) {
                if (isErrorCallBack) {
                    return ""
                }
                showError.postValue(errorInfo.message)
            } else {
                if (isErrorCallBack) {
                    return ""
                }
                showError.postValue("请求错误, 稍后重试~")
            }
        } else if (resultEntity != null) {
            try {
                if (apiUrl.indexOf("http") != -1) {
                    return resultEntity
                }
                // A non-integer or missing code makes the cast throw, which is caught below and
                // shown as a parse failure.
                val code = JSONObject.parseObject(resultEntity).get("code") as Int
                if (code == 0) {
                    return resultEntity
                } else if (code == 4) {
                    showError.postValue("登录过期,请重新登录")
                    goLogin.postValue(true)
                    return ""
                } else {
                    if (isErrorCallBack) {
                        return resultEntity
                    }
                    val msg = JSONObject.parseObject(resultEntity).get("msg") as String
                    showError.postValue(if (TextUtils.isEmpty(msg)) "请求出现异常" else msg)
                }
            } catch (e: Exception) {
                showError.postValue("数据解析失败")
            }
        }
        // Reached only on paths that did not return early, so a successful call never posts
        // onComplete.
        onComplete.postValue(true)
        return ""
    }

    /**
     * Gives observers and CameraX the hand-driven registry; calling this before onCreate would
     * throw because the field is lateinit.
     */
    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }
}
