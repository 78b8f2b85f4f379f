/*
 * Runs the native-engine screen and acts as the Android end of a text bridge to it. Outgoing
 * commands are strings of the form "VERSION_CODE|command|payload" sent through nativeMediapipe,
 * and incoming ones reach MsgUEToAndroid, where they are split on '|' and dispatched by command
 * number. Around that bridge it keeps a hand-driven LifecycleRegistry so LiveData observers work,
 * polls for app updates and battery level, and overlays a native button bar on the game layout. It
 * also shows payment dialogs, logs into the IM service and relays camera pose and hand landmarks
 * to the engine. User data is fetched in GetUserID, and the bound web-socket service pushes
 * results that listeningWebSocket forwards to the engine or turns into a user refresh or a logout.
 */
package com.bellabex.sdk.qqyc.base

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.NativeActivity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.Color
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.jpush.android.api.JPushInterface
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.azhon.appupdate.manager.DownloadManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.google.mediapipe.tasks.components.containers.Category
import com.google.mediapipe.tasks.components.containers.Landmark
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.google.mediapipe.tasks.vision.poselandmarker.PoseLandmarkerResult
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.bellabex.kysdk.mediapipe.MediapipeHelper
import com.bellabex.kysdk.mediapipe.PoseLandmarkerHelper
import com.bellabex.kysdk.net.YCPublicConfig
import com.bellabex.kysdk.util.LiveDataBus
import com.bellabex.sdk.qqyc.MyApplication
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.CMD_API
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.CMD_SEND_LOCAL_UE
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.SEND_CRYSTALLIZE
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.SEND_ENTER_DES_TEA
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.SEND_OFFLINE
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.SEND_OPEN_MALL
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.SEND_POSE
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.SEND_SHOW_BACKPACK
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.SEND_SHOW_TASK
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.SEND_START
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.SEND_UID
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.SEND_UPDATE_HZ
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.SEND_UPDATE_USER
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.UE_CLOSE_CRY
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.UE_HIDE_BASE_UI
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.UE_INIT
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.UE_MAIN
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.UE_PAY_GOODS
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.UE_PAY_HZ
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.UE_PAY_RESULT
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.UE_SHOW_BASE_UI
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.UE_TO_PAY
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.UE_TO_PAY_AFTER
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.VERSION_CODE
import com.bellabex.sdk.qqyc.databinding.BaseUiLayoutBinding
import com.bellabex.sdk.qqyc.dialog.ExpPopup
import com.bellabex.sdk.qqyc.dialog.PayDialog
import com.bellabex.sdk.qqyc.dialog.StartGameDialog
import com.bellabex.sdk.qqyc.main.friend.FriendActivity
import com.bellabex.sdk.qqyc.main.login.LoginActivity
import com.bellabex.sdk.qqyc.main.mine.MineActivity
import com.bellabex.sdk.qqyc.main.rank.RankActivity
import com.bellabex.sdk.qqyc.main.teaCircle.TeaCircleActivity
import com.bellabex.sdk.qqyc.main.teashop.TeaShopActivity
import com.bellabex.sdk.qqyc.model.UserInfoEntity
import com.bellabex.sdk.qqyc.net.YCApi
import com.bellabex.sdk.qqyc.service.WebSocketClientService
import com.bellabex.sdk.qqyc.utils.GenerateTestUserSig
import com.bellabex.sdk.qqyc.utils.PermissionInterceptor
import com.bellabex.sdk.qqyc.utils.UDPUtil
import com.bellabex.sdk.qqyc.view.HandOverlayView
import com.lxj.xpopup.XPopup
import com.qq.gdt.action.ChannelType
import com.qq.gdt.action.GDTAction
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListFilter
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.vasdolly.helper.ChannelReaderUtil
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * UE需要的sdk
 */
open class BaseV2Acitivty : NativeActivity(), PoseLandmarkerHelper.LandmarkerListener,
    PoseLandmarkerHelper.FaceLandmarkerListener,
    PoseLandmarkerHelper.HandLandmarkerListener,
    LifecycleOwner {
    /**
     * NativeActivity is not a LifecycleOwner, so this registry is moved through its states by hand
     * in the lifecycle callbacks. Every observe(this) in this class depends on it: values are
     * delivered only once it reaches STARTED, and observers are dropped when it reaches DESTROYED.
     */
    private lateinit var lifecycleRegistry: LifecycleRegistry
    /**
     * Used as the divisor that turns a hz amount into the money shown in payGoods and showPay, and
     * passed as the hzNum extra to every child screen opened from the overlay.
     */
    var hzNum: Int = 0
    /**
     * Stays null until user data is loaded. While its hz is null, the UE payment messages do
     * nothing and payGoods returns early.
     */
    var userInfo: UserInfoEntity.Data.UserInfo? = null
    /**
     * Filled from a CMD_SEND_LOCAL_UE message. Only in debug builds does nativeMediapipe also
     * mirror each message over UDP to this address.
     */
    var localIP: String? = null
    var payDialog: PayDialog? = null
    var tipsDialog: StartGameDialog? = null
    var baseUILayout: View? = null
    /**
     * Assigned only inside startUpdate, so it must not be read before an update has been started.
     */
    private lateinit var manager: DownloadManager

    /**
     * Once this is true, the version-check loop in onCreate exits at its next pass.
     */
    var updating: Boolean = false
    var tvHz: TextView? = null
    private var binder: WebSocketClientService.WebSocketClientBinder? = null
    /**
     * On connect it marks the service as bound and publishes the service in MyApplication. Only
     * after that does it call listeningWebSocket, whose observers dereference that published
     * service with !!.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            LogUtils.d("MainActivity", "绑定成功")
            isServiceBound = true
            binder = service as WebSocketClientService.WebSocketClientBinder
            MyApplication.socketClientService = binder?.service
            listeningWebSocket()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            LogUtils.d("MainActivity", "服务断开")
        }
    }
    /**
     * Recorded in animateOut and reused by animateIn, so the slide back covers exactly the
     * distance the slide out used.
     */
    private var llBottomLeftBtnWidth: Float = 0F  // 获取左变的宽度
    /**
     * Flipped only when a slide animation ends. The arrow handler reads it to decide which way to
     * slide next.
     */
    private var isAnimateOut: Boolean = false
    var vb: BaseUiLayoutBinding? = null
    private var gameLayout: FrameLayout? = null
    /**
     * Camera preview target. It must be assigned before StartMediaPipe, which hands it to helper.
     */
    lateinit var view: PreviewView
    /**
     * Set only by the service connection callback. It guards unbindService in onDestroy, so
     * unbinding never happens without a successful bind.
     */
    var isServiceBound: Boolean = false
    val helper = MediapipeHelper()
    var userId = ""
    val userInfoLiveData = MutableLiveData<UserInfoEntity.Data.UserInfo>()
    val vm: BaseViewModel = BaseViewModel()
    /**
     * The battery polling loop runs while this is true; onDestroy clears it.
     */
    var isToolsActive = true
    var isOnUeUser = false//是否ue返回的用户
    var isLogin = false//是否已经登录
    /**
     * Until GetUserID has run once, onResume does nothing with the stored user.
     */
    var isLoaded = false//是否读取完用户数据

    private var checkJob: Job? = null
    /**
     * Optional drawing layer. Hand results are drawn on it only when it has been set.
     */
    var handOverlayView: HandOverlayView? = null
    var socketBroadReceiver: SocketBroadReceiver? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        JPushInterface.setDebugMode(YCPublicConfig.DEBUG)
        JPushInterface.init(this)
        // The channel is read from the installed package. The value "qq" selects CHANNEL_TENCENT
        // for GDTAction; anything else, including null, is reported as unknown.
        val channel: String? = ChannelReaderUtil.getChannel(applicationContext)
        LogUtils.d("当前渠道",channel)

        GDTAction.init(this, "YOUR_GDT_ACTION_SET_ID", "YOUR_GDT_APP_SECRET_KEY",if (channel=="qq") ChannelType.CHANNEL_TENCENT else ChannelType.CHANNEL_UNKNOWN)
        GDTAction.start()
        // The flag is compared with true, so a null value counts as "not registered" and no
        // REGISTER action is logged.
        if (MyApplication.isRegister==true){
            GDTAction.logAction("REGISTER")
        }
        // Background version check. The first request goes out after 10 s, then one every 300000
        // ms (5 min). Each response is handed to applyVersionList on the main thread. The loop
        // ends when updating becomes true or when onDestroy cancels checkJob.
        checkJob = CoroutineScope(Dispatchers.Default).launch {
            delay(10000)
            while (true) {
                if (updating) break;
                val res = vm.onRequest(
                    YCApi.check_version, mutableMapOf("channel" to "1"), isLoading =  false
                ) as String
                withContext(Dispatchers.Main) {
                    applyVersionList(res,this@BaseV2Acitivty)
                }
                delay(300000)
            }
        }
        // Keeps the display awake for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The registry must exist before the first observe(this) below, because observe calls
        // getLifecycle and would fail on an uninitialised lateinit. The CREATED state holds values
        // back until onStart moves it to STARTED.
        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED

        // Reads the battery percentage every 5 s and applies it on the main thread. The loop stops
        // at the first check after onDestroy clears isToolsActive.
        vm.viewModelScope.launch {
            while (isToolsActive) {
                val battery = batteryLevel
                withContext(Dispatchers.Main) {
                    applyBatteryLevel(this@BaseV2Acitivty,battery)
                }
                delay(5000)
            }
        }

        // Forced logout, in this order: close the socket, tell the engine the user is offline, log
        // out of IM, then clear the stored USERID and userId.
        vm.goLogin.observe(this) {
            WebSocketClientService.webSocketService?.closeConnect()
            nativeMediapipe("$VERSION_CODE|$SEND_OFFLINE")
            Log.d("goLogin", "通知ue下线")
            V2TIMManager.getInstance().logout(LogoutCallback())
            SPUtils.getInstance().put("USERID", "")
            userId = ""
            // Because userId is now empty, GetUserID takes its empty-id branch and opens
            // LoginActivity.
            GetUserID(true)
        }

        MyApplication.sendUeResult.observe(this) {
            nativeMediapipe(it)
        }

        // Both tea-room events below send the same SEND_ENTER_DES_TEA command with a JSON payload
        // holding chachang_id as text. Only type differs, 0 here and 1 for SEND_ENTER_ACT_TEA, so
        // the engine can tell them apart.
        LiveDataBus.get().with("SEND_ENTER_DES_TEA").observe(this) {
            val map = hashMapOf<String, Any>()
            map["chachang_id"] = it.toString()
            map["type"] = 0
            nativeMediapipe("$VERSION_CODE|$SEND_ENTER_DES_TEA|${JSON.toJSON(map)}")
        }

        LiveDataBus.get().with("SEND_UPDATE_USER").observe(this) {
            nativeMediapipe("$VERSION_CODE|$SEND_UPDATE_USER")
        }

        LiveDataBus.get().with("SEND_ENTER_ACT_TEA").observe(this) {
            val map = hashMapOf<String, Any>()
            map["chachang_id"] = it.toString()
            map["type"] = 1
            nativeMediapipe("$VERSION_CODE|$SEND_ENTER_DES_TEA|${JSON.toJSON(map)}")
        }
        // Listens for socket state broadcasts. The receiver is unregistered in onDestroy.
        val intentFilter = IntentFilter()
        intentFilter.addAction("CONNECT_SUCCEED")
        intentFilter.addAction("CONNECT_CONNECTING")
        socketBroadReceiver= SocketBroadReceiver()
        registerReceiver(socketBroadReceiver,intentFilter)
    }

    /**
     * Handles socket state broadcasts. CONNECT_SUCCEED is accepted with no action, and
     * CONNECT_CONNECTING is only logged.
     */
    inner class SocketBroadReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action
            // A broadcast with a null or empty action is ignored.
            if (TextUtils.isEmpty(action)) {
                return
            }
            if (action == "CONNECT_SUCCEED") {
            } else if (action == "CONNECT_CONNECTING") {
                Log.d("websocket", "消息服务已断开,正在重连,请稍后...")
            }
        }
    }

    fun startUpdate(
        url: String,
        versionCode: Int,
        versionName: String,
        forcedUpgrade: Boolean,
        description: String,
    ) {
        // Configures the library's download dialog and notification with the given version data.
        // forcedUpgrade is passed through unchanged, and the file is always saved as qqyc.apk.
        val builder = DownloadManager.Builder(this)
        builder.apkUrl(url)
        builder.apkName("qqyc.apk")
        builder.smallIcon(R.drawable.icon_notice_login)
        builder.showNewerToast(true) //设置是否显示最新版本toast
        builder.apkVersionCode(versionCode) //设置版本号
        builder.apkVersionName("V$versionName") //设置版本名称
        builder.apkDescription(description)
        builder.enableLog(true) //设置是否显示日志
        builder.jumpInstallPage(true) //设置是否安装引导页
        builder.dialogButtonColor(Color.parseColor("#E9BC63")) //设置对话框按钮颜色
        builder.dialogProgressBarColor(Color.parseColor("#E9BC63")) //设置对话框进度条颜色
        builder.dialogButtonTextColor(Color.WHITE) //设置对话框按钮文本颜色
        builder.showNotification(true) //设置是否显示通知
        builder.showBgdToast(true) //设置是否在后台显示Toast
        builder.forcedUpgrade(forcedUpgrade) //设置是否强制更新
        manager = builder.build()
        // Starts the download right away. Progress and install are then handled by the library,
        // using the options set above.
        manager.download()
    }


    /**
     * Must be called with the game's FrameLayout before the overlay can appear. It creates the
     * binding vb that the UE message handlers, the animations and the user observer all use. Each
     * button either sends an engine command or opens a child screen that receives hzNum.
     */
    fun addBaseUILayout(layout: FrameLayout) {
        gameLayout = layout
        vb = BaseUiLayoutBinding.inflate(layoutInflater)
        baseUILayout = vb?.root
        // The overlay starts hidden. It becomes visible only when the engine sends
        // UE_SHOW_BASE_UI, UE_MAIN or UE_CLOSE_CRY.
        baseUILayout?.visibility = View.GONE
        baseUILayout?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        layout.addView(baseUILayout)
        tvHz = vb?.tvHz
        // The mall, points and add-hz buttons all send the same SEND_OPEN_MALL command.
        vb?.ivMall?.setOnClickListener {
            nativeMediapipe("$VERSION_CODE|$SEND_OPEN_MALL")
        }
        vb?.ivPoints?.setOnClickListener {
            nativeMediapipe("$VERSION_CODE|$SEND_OPEN_MALL")
        }
        vb?.ivAddHz?.setOnClickListener {
            nativeMediapipe("$VERSION_CODE|$SEND_OPEN_MALL")
        }
        vb?.ivTeaShop?.setOnClickListener {
            startActivity(
                Intent(this@BaseV2Acitivty, TeaShopActivity::class.java).putExtra(
                    "hzNum", hzNum
                )
            )
        }
        // Opens the same screen as ivTeaShop, but with tabIndex 1 so it starts on another tab.
        vb?.ivFlashActivity?.setOnClickListener {
            startActivity(
                Intent(this@BaseV2Acitivty, TeaShopActivity::class.java).putExtra(
                    "hzNum", hzNum
                ).putExtra("tabIndex", 1)
            )
        }
        vb?.ivTeaCircle?.setOnClickListener {
            startActivity(
                Intent(
                    this@BaseV2Acitivty, TeaCircleActivity::class.java
                ).putExtra("hzNum", hzNum)
            )
        }
        // Hides the overlay as soon as the command is sent. It comes back only when the engine
        // replies with UE_CLOSE_CRY.
        vb?.ivJyjj?.setOnClickListener {
            nativeMediapipe("$VERSION_CODE|$SEND_CRYSTALLIZE")
            baseUILayout?.visibility = View.GONE
        }
        vb?.ivRank?.setOnClickListener {
            startActivity(
                Intent(this@BaseV2Acitivty, RankActivity::class.java).putExtra(
                    "hzNum", hzNum
                )
            )
        }
        // The direction comes from isAnimateOut, which changes only when a slide finishes, so a
        // second tap during a slide repeats the same direction. The arrow turns 0→180 degrees when
        // sliding out and 180→0 when sliding in, each over 500 ms.
        vb?.ivArrow?.setOnClickListener {
            if (!isAnimateOut) {
                animateOut()
                val animator =
                    ObjectAnimator.ofFloat(vb?.ivArrow, "rotation", 0f, 180f) // 从0度旋转到180度
                animator.duration = 500
                animator.start()
            } else {
                animateIn()
                val animator =
                    ObjectAnimator.ofFloat(vb?.ivArrow, "rotation", 180f, 0f) // 从180度旋转到0度
                animator.duration = 500
                animator.start()
            }
        }
        vb?.ivStartGame?.setOnClickListener {
            nativeMediapipe("$VERSION_CODE|$SEND_START")
        }
        vb?.ivTask?.setOnClickListener {
            nativeMediapipe("$VERSION_CODE|$SEND_SHOW_TASK")
        }
        vb?.ivBackpack?.setOnClickListener {
            nativeMediapipe("$VERSION_CODE|$SEND_SHOW_BACKPACK")
        }
        vb?.ivHead?.setOnClickListener {
            startActivity(
                Intent(this@BaseV2Acitivty, MineActivity::class.java).putExtra(
                    "hzNum", hzNum
                ).putExtra("tabIndex", 0)
            )
        }
        // Clearing the red dot here undoes the one that emailResult from the socket service shows.
        vb?.ivEmail?.setOnClickListener {
            vb?.vEmailRed?.visibility = View.GONE
            startActivity(
                Intent(
                    this@BaseV2Acitivty, FriendActivity::class.java
                ).putExtra("hzNum", hzNum).putExtra("tabIndex", 2)
            )
        }
        vb?.ivMessage?.setOnClickListener {
            startActivity(
                Intent(
                    this@BaseV2Acitivty, FriendActivity::class.java
                ).putExtra("hzNum", hzNum).putExtra("tabIndex", 1)
            )
        }
        vb?.ivFriends?.setOnClickListener {
            startActivity(
                Intent(this@BaseV2Acitivty, FriendActivity::class.java).putExtra("hzNum", hzNum)
            )
        }
        vb?.ivOrder?.setOnClickListener {
            startActivity(
                Intent(
                    this@BaseV2Acitivty, MineActivity::class.java
                ).putExtra("hzNum", hzNum).putExtra("tabIndex", 1)
            )
        }
        LogUtils.d("检查刘海屏")
        // On notched screens the overlay is padded on the left only, by the notch height, so the
        // left-side buttons stay clear of the cutout.
        if (ImmersionBar.hasNotchScreen(this)) {
            LogUtils.d("刘海屏高度", ImmersionBar.getNotchHeight(this))
            baseUILayout?.setPadding(ImmersionBar.getNotchHeight(this), 0, 0, 0)
        }
        // Each new user value updates the balance label, reports the balance to the engine with
        // SEND_UPDATE_HZ, and refreshes the avatar, name and experience bar.
        userInfoLiveData.observe(this) { info ->
            tvHz?.text = info.hz.toString()
            nativeMediapipe("$VERSION_CODE|$SEND_UPDATE_HZ|${info.hz}")
            // Uses ivHead with !!, so this observer needs addBaseUILayout to have created vb.
            Glide.with(this@BaseV2Acitivty).load(info.avatar).into(vb?.ivHead!!)
            // Shows the name followed by "Lv" and the level. When the level is missing, orEmpty
            // leaves just "Lv" after the name.
            vb?.tvName?.text = "${info.nick_name} Lv${info.user_experience?.user_experiences_level?.level.orEmpty()}"
            // The progress value and the experience popup are set only when level_rate exists.
            // level_rate is converted with toInt before it becomes the progress value.
            if (info.user_experience!=null&&info.user_experience!!.level_rate!=null){
                val f=info.user_experience!!.level_rate!!.toInt()
                vb?.expVal?.progress = f
                // The popup is anchored at the experience bar and shows the current num against
                // the level's total_num.
                vb?.vExp?.setOnClickListener {
                    XPopup.Builder(this).atView(vb?.expVal)
                        .isViewMode(true)
                        .hasShadowBg(false) // 去掉半透明背景
                        .asCustom(ExpPopup(this,info.user_experience?.num.toString(),info.user_experience?.user_experiences_level?.total_num.toString()))
                        .show()
                }
            }
        }
    }

    /**
     * Starts from -llBottomLeftBtnWidth, the offset recorded by animateOut, and slides back to 0
     * over 500 ms. isAnimateOut turns false only when the animation ends; a cancel leaves it
     * unchanged.
     */
    private fun animateIn() {
        vb?.llBottomBtn!!.translationX = -llBottomLeftBtnWidth
        vb?.llBottomBtn!!.animate().translationX(0f).setDuration(500)
            .setInterpolator(AccelerateDecelerateInterpolator()).setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    isAnimateOut = false
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
    }

    /**
     * Measures the left block's width on every call, so a layout change between slides is picked
     * up. For example, a 240 px block moves the bar to -240.
     */
    private fun animateOut() {
        llBottomLeftBtnWidth = vb?.llBottomLeftBtn!!.width.toFloat() // 获取左变的宽度
        vb?.llBottomBtn!!.animate().translationX(-llBottomLeftBtnWidth).setDuration(500)
            .setInterpolator(AccelerateDecelerateInterpolator()).setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    isAnimateOut = true
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
    }


    /**
     * From this point, LiveData observers bound to this owner receive values.
     */
    override fun onStart() {
        super.onStart()
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    /**
     * First moves the registry to RESUMED, then re-reads the stored USERID. Nothing further
     * happens until GetUserID has run once (isLoaded). After that, a missing id opens
     * LoginActivity and a present id refreshes the user and the IM login.
     */
    override fun onResume() {
        super.onResume()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        userId = SPUtils.getInstance().getString("USERID")
        isLogin = userId != ""
        if (!isLogin&&isLoaded) {
            startActivity(Intent(this, LoginActivity::class.java))
        } else if (isLoaded){
            // The id is sent to the engine only if it has not been sent before. After the first
            // send, isOnUeUser stays true and later refreshes skip it.
            GetUserID(!isOnUeUser)
            loginIM()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing steps back to STARTED, matching the state order androidx uses for ON_PAUSE.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun onStop() {
        super.onStop()
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    /**
     * The receiver and the service binding are released first, then both loops are stopped and the
     * shared service reference is cleared. The registry reaches DESTROYED last, which removes
     * every observer registered with this owner.
     */
    override fun onDestroy() {
        if (socketBroadReceiver!=null){
            unregisterReceiver(socketBroadReceiver)
        }
        if (isServiceBound) {
            this.unbindService(serviceConnection)
            LogUtils.d("websocket", "解绑服务")
        }

        isToolsActive = false
        checkJob?.cancel()
        MyApplication.socketClientService = null
        super.onDestroy()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    /**
     * Implemented in native code. nativeMediapipe is the only caller, so every message for the
     * engine passes through it.
     */
    external fun nativeMediapipeCallBack(msg: String)

    /**
     * Only the first result is used. Each pose's world landmarks become one message ending in
     * "|width,height", for example "…|x,y,z|x,y,z|640,480".
     */
    override fun onResults(resultBundle: PoseLandmarkerHelper.ResultBundle) {
        if (resultBundle.results.isNotEmpty()) {
            val res = resultBundle.results[0] as PoseLandmarkerResult
            for (worldLandmarks in res.worldLandmarks()) {
                nativeMediapipe(getStringBuilder(worldLandmarks).append("|").append(resultBundle.inputImageWidth)
                    .append(",").append(resultBundle.inputImageHeight).toString())
            }
        }

    }

    /**
     * Pose errors are ignored.
     */
    override fun onError(error: String, errorCode: Int) {}
    /**
     * Builds "VERSION_CODE|SEND_POSE|x,y,z|x,y,z…". Each point ends with '|', and the final delete
     * drops the last one. With an empty list, the delete removes the '|' after SEND_POSE instead.
     */
    private fun getStringBuilder(body: List<Landmark>): StringBuilder {
        val builder = StringBuilder()
        builder.append("$VERSION_CODE|$SEND_POSE|")
        for (lm in body) {
            builder.append(lm.x()).append(",").append(lm.y()).append(",").append(lm.z()).append("|")
        }
        return builder.delete(builder.length - 1, builder.length)
    }

    /**
     * The battery charge as a percentage from 0 to 100, read fresh from BatteryManager on every
     * access.
     */
    val batteryLevel: Int
        get() {
            val batteryManager = getSystemService(BATTERY_SERVICE) as BatteryManager
            return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        }

    // 获取Wi-Fi信号强度
    fun getWifiSignalStrength(): Int {
        // Returns the current connection's RSSI in dBm, usually negative (for example -55). It
        // returns -1 only when connectionInfo is null.
        val wifiManager =
            applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        return wifiInfo?.rssi ?: -1
    }

    /**
     * 接收来自UE4客户端的消息
     */
    fun MsgUEToAndroid(msg: String) {
        // Handles messages from the engine. Everything is posted to the UI thread because the
        // handlers change views and open dialogs.
        LogUtils.d(msg)
        runOnUiThread {

            // Splits "version|command|payload" on '|' and drops trailing empty parts, so "V|C|"
            // yields two parts. list[1] is the command number; payload handlers read list[2].
            val list = msg.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            when (list[1].toInt()) {
                //------------------游戏部分--------------------
                UE_TO_PAY -> {//走进支付页面
                    if (list.size < 3) {
                        LogUtils.d("支付弹窗", "缺少支付参数，支付失败")
                        return@runOnUiThread
                    }
                    // Reads chachang_id, attach and hz from the payload. attach is wrapped again
                    // as {"attach": …} and passed along as the extra data.
                    val json = JSONObject.parseObject(list[2])
                    val sceneRoomId = json.getString("chachang_id")
                    val attach = json.getString("attach")
                    val ex= JSON.toJSON(mutableMapOf<String, String>("attach" to attach))
                    val hz=json.getInteger("hz")
                    runOnUiThread {
                        // Nothing happens while the balance is unknown. If the balance covers the
                        // price (for example 300 ≥ 200), payAndNotify runs off the UI thread.
                        // Otherwise (for example 150 < 200), showPay opens a dialog to pay the
                        // difference.
                        if (userInfo?.hz!=null){
                            if (userInfo?.hz!!.toInt()>=hz!!.toInt()){
                                GlobalScope.launch {
                                    payAndNotify(sceneRoomId, hz, ex)
                                }
                            }else{
                                showPay(sceneRoomId!!, "", hz!!,userInfo?.hz!!.toInt(), ex!!, "")
                            }
                        }
                    }

                }
                // Follows the same balance rule as UE_TO_PAY, but for a prize. merchant_prize_id
                // and user_athletic_id are carried instead of a room id, and the path with enough
                // balance runs showPayTicketAwardFlow.
                UE_TO_PAY_AFTER -> {//支付门票
                    if (list.size < 3) {
                        LogUtils.d("支付弹窗", "缺少支付参数，支付失败")
                        return@runOnUiThread
                    }
                    val json = JSONObject.parseObject(list[2])
                    val goodId = json.getString("merchant_prize_id")
                    val userAthleticId = json.getString("user_athletic_id")
                    val attach = json.getString("attach")
                    val ex= JSON.toJSON(mutableMapOf<String, String>("attach" to attach))
                    val hz=json.getInteger("hz")
                    runOnUiThread {
                        if (userInfo?.hz!=null){
                            if (userInfo?.hz!!.toInt()>=hz!!.toInt()){
                                GlobalScope.launch {
                                    showPayTicketAwardFlow(hz, this@BaseV2Acitivty,goodId, ex,userAthleticId)
                                }
                            }else{
                                showPay("", goodId!!, hz!!,userInfo?.hz!!.toInt(), ex!!, userAthleticId!!)
                            }
                        }
                    }

                }
                // Hides the overlay; UE_CLOSE_CRY and UE_SHOW_BASE_UI show it again.
                UE_HIDE_BASE_UI -> {//ue走进推流
                    baseUILayout?.visibility = View.GONE
                }
                UE_CLOSE_CRY -> {//ue走出推流
                    baseUILayout?.visibility = View.VISIBLE
                }

                UE_SHOW_BASE_UI -> {//ue初始化完成
                    baseUILayout?.visibility = View.VISIBLE
                }
                UE_MAIN -> {//初始化完成即绑定用户id
                    // IM setup runs only while the user is logged out, so repeated UE_MAIN
                    // messages never set up the SDK twice. The listeners are added before init,
                    // and loginIM follows at once.
                    if (V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_UNLOGINED) {
                        val sdkConfig = V2TIMSDKConfig()
                        sdkConfig.logLevel = V2TIMSDKConfig.V2TIM_LOG_INFO
                        sdkConfig.setLogListener(MsgUeLogListener())
                        V2TIMManager.getInstance()
                            .addIMSDKListener(MsgUeSdkListener(this@BaseV2Acitivty))
                        // SDKAppID 占位值
                        V2TIMManager.getInstance().initSDK(this, 0, sdkConfig)
                        loginIM()
                    }
                    baseUILayout?.visibility = View.VISIBLE
                    // The notice is loaded only when its frame is hidden.
                    if (vb?.flNotice?.visibility == View.GONE) {
                        vm.viewModelScope.launch {
                            loadNotice()
                        }
                    }

                }
                UE_PAY_HZ -> {
                    // package_id, hz and price are all required here because of the !! below.
                    // price is shown as text exactly as received.
                    val json = JSONObject.parseObject(list[2])
                    val packageId = json.getInteger("package_id")
                    val hz = json.getInteger("hz")
                    val price = json.getString("price")
                    payHz(packageId!!, hz!!, price!!)
                }
                UE_PAY_GOODS -> {
                    // A missing goods_id or prop_id becomes an empty string, while hz, num and
                    // money must be present. address_id, buy_type and packsack_ids may be null
                    // when absent.
                    val json = JSONObject.parseObject(list[2])

                    payGoods(
                        json.getString("type")?:"",
                        (json.getInteger("goods_id")?:"").toString(),
                        (json.getInteger("prop_id")?:"").toString(),
                        json.getInteger("hz")!!,
                        json.getInteger("num")!!,
                        json.getString("money")!!,
                        json.getInteger("address_id"),

                        json.getString("buy_type"),json.getObject("packsack_ids",IntArray::class.java)
                    )
                }
                UE_PAY_RESULT -> {//同步荷花数
                    if (list.size < 3) {
                        return@runOnUiThread
                    }
                    // Writes the payload straight into the balance label, without touching
                    // userInfo.
                    vb?.tvHz?.text = list[2]
                }
                CMD_SEND_LOCAL_UE -> {
                    if (list.size < 3) {
                        return@runOnUiThread
                    }
                    // Stores the address that nativeMediapipe uses for its debug UDP mirror.
                    localIP=list[2]
                }
                UE_INIT -> {
                    //走进登陆页面
                    GetUserID(true)
                }
                else -> {
                }
            }
        }

    }

    /**
     * 登录IM
     */
    fun loginIM() {
        // Skipped unless the IM status is logged out. The signature is generated locally from
        // userId.
        if (V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_UNLOGINED) {
            val id = userId
            val userSig = GenerateTestUserSig.genTestUserSig(id)

            V2TIMManager.getInstance().login(id, userSig, object : V2TIMCallback {
                override fun onSuccess() {
                    //开始订阅未读消息
                    Log.i("imsdk", "login success")
                    // After login, it subscribes to the unread count of one-to-one conversations,
                    // registers a ConversationListener for later changes, and fetches the current
                    // count once.
                    val filter = V2TIMConversationListFilter()
                    filter.conversationType = V2TIMConversation.V2TIM_C2C
                    V2TIMManager.getConversationManager()
                        .subscribeUnreadMessageCountByFilter(filter)
                    // 设置监听器
                    V2TIMManager.getConversationManager()
                        .addConversationListener(ConversationListener(this@BaseV2Acitivty))
                    V2TIMManager.getConversationManager()
                        .getUnreadMessageCountByFilter(filter, UnreadCountCallback(this@BaseV2Acitivty))
                }

                override fun onError(code: Int, desc: String) {
                    Log.i("imsdk", "failure, code:$code, desc:$desc")
                }


            })
        }
    }

    private fun payHz(packageId: Int, hz: Int, price: String) {
        // payMethod is local to this dialog, and the row click handlers below write to it. It
        // stays 0 until a payment row is picked.
        var payMethod = 0
        payDialog = PayDialog.Builder(this).isShowBottomLayout(true).isShowCancelBtn(true)
            .setButtonListener { view: View ->
                if (view.id == R.id.cancel_btn) {
                    if (userInfo == null || userInfo!!.hz == null) return@setButtonListener
                    if (payMethod == 0) {
                        return@setButtonListener
                    }
                    GlobalScope.launch {
                        PayHzCoroutine(this@BaseV2Acitivty, payMethod, packageId).run()
                    }
                } else {
                    payDialog?.dismiss()
                }
            }.create()
        payDialog?.show()
        // The labels are filled after show(). "My hz" is hidden because this purchase adds hz
        // rather than spending it.
        payDialog?.binding?.tvHz?.text = hz.toString() + "汗铢"
        payDialog?.binding?.llMyHz?.visibility = View.GONE
        payDialog?.binding?.tvPrice?.text = "￥$price"
        payDialog?.binding?.tvPayPrice?.text = price
        // The two payment rows are mutually exclusive: one sets payMethod 2 and the other 1, and
        // each ticks its own checkbox while clearing the other.
        payDialog?.binding?.llAlipay?.setOnClickListener {
            payMethod = 2
            payDialog?.binding?.cbAlipay?.isChecked = true
            payDialog?.binding?.cbWxpay?.isChecked = false
        }
        payDialog?.binding?.llWxpay?.setOnClickListener {
            payMethod = 1
            payDialog?.binding?.cbAlipay?.isChecked = false
            payDialog?.binding?.cbWxpay?.isChecked = true
        }
    }

    private fun payGoods(
        type: String, goodsId: String, propId: String, hz: Int, num: Int, money: String,
        address_id: Int?, buy_type: String?, packsack_ids: IntArray?
    ) {
        // Only one payment dialog is shown at a time, and nothing opens while the balance is
        // unknown.
        if (payDialog != null && payDialog!!.isShowing) return
        if (userInfo?.hz == null) return
        var payMethod = 0
        payDialog = PayDialog.Builder(this).isShowBottomLayout(true).isShowCancelBtn(true)
            .setButtonListener { view: View ->
                if (view.id == R.id.cancel_btn) {
                    if (payMethod == 0) {
                        return@setButtonListener
                    }
                    GlobalScope.launch {
                        PayGoodsBuyCoroutine(
                            propId,
                            this@BaseV2Acitivty,
                            goodsId,
                            payMethod,
                            num,
                            money,
                            address_id,
                            buy_type,
                            packsack_ids,
                            type
                        ).run()
                    }
                } else {
                    payDialog?.dismiss()
                }
            }.create()
        payDialog?.show()
        payDialog?.binding?.tvHz?.text = "${hz}汗铢"
        payDialog?.binding?.tvMyHz?.text = "${userInfo?.hz}汗铢"
        payDialog?.binding?.tvPrice?.text =
            "￥" + BigDecimal.valueOf(hz.toDouble() / hzNum)
                .setScale(2, RoundingMode.HALF_UP).toDouble()
        // The amount still to pay is the shortfall, (price - balance) / hzNum. For example, (250 -
        // 100) / 100 gives 1.5.
        payDialog?.binding?.tvPayPrice?.text =
            BigDecimal.valueOf((hz - userInfo?.hz!!).toDouble() / hzNum).setScale(
                2, RoundingMode.HALF_UP
            ).toDouble().toString()
        payDialog?.binding?.llAlipay?.setOnClickListener {
            payMethod = 2
            payDialog?.binding?.cbAlipay?.isChecked = true
            payDialog?.binding?.cbWxpay?.isChecked = false
        }

        payDialog?.binding?.llWxpay?.setOnClickListener {
            payMethod = 1
            payDialog?.binding?.cbAlipay?.isChecked = false
            payDialog?.binding?.cbWxpay?.isChecked = true
        }
    }

    private fun showPay(
        sceneRoomId: String,
        goodsId: String,
        hz: Int,
        myHz: Int,
        attachJson: Any,
        userAthleticId: String
    ) {

        // Same flow as payGoods, but the balance comes in as myHz instead of being read from
        // userInfo.
        if (payDialog != null && payDialog!!.isShowing) return
        var payMethod = 0
        payDialog = PayDialog.Builder(this).isShowBottomLayout(true).isShowCancelBtn(true)
            .setButtonListener { view: View ->
                if (view.id == R.id.cancel_btn) {
                    if (payMethod == 0) {
                        return@setButtonListener
                    }
                    GlobalScope.launch {
                        showPayCoroutine(
                            goodsId,sceneRoomId,payMethod, hz, myHz, userAthleticId,attachJson
                        )
                    }
                } else {
                    payDialog?.dismiss()
                }
            }.create()
        payDialog?.show()
        payDialog?.binding?.tvHz?.text = "$hz"+"汗铢"
        payDialog?.binding?.tvMyHz?.text = "$myHz"+"汗铢"
        // With hz 200, myHz 50 and hzNum 100, this shows "￥2.0" and pays 1.5.
        payDialog?.binding?.tvPrice?.text =
            "￥" + BigDecimal.valueOf(hz.toDouble() / hzNum)
                .setScale(2, RoundingMode.HALF_UP).toDouble()
        payDialog?.binding?.tvPayPrice?.text =
            BigDecimal.valueOf((hz - myHz).toDouble() / hzNum).setScale(
                2, RoundingMode.HALF_UP
            ).toDouble().toString()
        payDialog?.binding?.llAlipay?.setOnClickListener {
            payMethod = 2
            payDialog?.binding?.cbAlipay?.isChecked = true
            payDialog?.binding?.cbWxpay?.isChecked = false
        }
        payDialog?.binding?.llWxpay?.setOnClickListener {
            payMethod = 1
            payDialog?.binding?.cbAlipay?.isChecked = false
            payDialog?.binding?.cbWxpay?.isChecked = true
        }
    }

    //抽奖支付
    suspend fun payTicket(
        sceneRoomId:String,
        pay_method: Int = 0,
        money: Double = 0.0,
        hz: Int = 0
    ): String {
        // money is rounded HALF_UP to two places before sending. For example, 1.005 becomes 1.01,
        // because BigDecimal.valueOf uses the double's shortest decimal text. The response is cast
        // to String.
        return vm.onRequest(
            YCApi.payTicket, mutableMapOf<String, Any>(
                "user_id" to userId,
                "tea_room_id" to sceneRoomId,
                "pay_method" to pay_method,
                "money" to BigDecimal.valueOf(money)
                    .setScale(2, RoundingMode.HALF_UP)
                    .toDouble(),
                "hz" to hz
            ), BaseViewModel.HttpMethod.POST
        ) as String
    }

    //    充值
    suspend fun buyHz(pay_method: Int = 0, package_id: Int = 0): String {
        // Buys the hz package identified by package_id. The result is the raw response text.
        return vm.onRequest(
            YCApi.buyHz, mutableMapOf<String, Any>(
                "user_id" to userInfo?.user_id.toString(), "package_id" to package_id,
                "pay_method" to pay_method,
            ), BaseViewModel.HttpMethod.POST
        ) as String
    }

    //    商品支付整合
    //    商品支付
    suspend fun buyGoods(
        goods_id: String,
        pay_method: Int,
        num: Int,
        money: String,
        hz: Int,
        address_id: Int?,
        buy_type: String?,
        packsack_ids: IntArray?
    ): String {
        // The required fields always go into the request. address_id, packsack_ids and buy_type
        // are added only when they are not null.
        val map = mutableMapOf<String, Any>(
            "mall_id" to goods_id,
            "pay_method" to pay_method,
            "num" to num,
            "money" to money,
            "hz" to hz
        )
        address_id?.let { map["address_id"] = it }

        packsack_ids?.let { map["packsack_ids"] = it }
        buy_type?.let { map["buy_type"] = it }
        return vm.onRequest(
            YCApi.buyGoods, map, BaseViewModel.HttpMethod.POST
        ) as String
    }

    //    道具支付
    suspend fun buyProp(
        type: String,
        prop_id: String,
        pay_method: Int,
        num: Int,
        money: String,
        hz: Int
    ): String {
        // The prop id is sent under the key origin_id.
        return vm.onRequest(
            YCApi.buyProp, mutableMapOf<String, Any>(
                "type" to type,
                "origin_id" to prop_id,
                "pay_method" to pay_method,
                "num" to num,
                "money" to money,
                "hz" to hz
            ), BaseViewModel.HttpMethod.POST
        ) as String
    }

    suspend fun payTicketAward(
        goodsId:String,
        userAthleticId:String,
        pay_method: Int = 0,
        money: Double = 0.0,
        hz: Int = 0
    ): String {
        // Always requests exactly one item (num 1), with money rounded like in payTicket.
        return vm.onRequest(
            YCApi.getAwardV2, mutableMapOf<String, Any>(
                "merchant_prize_id" to goodsId,
                "user_athletic_id" to userAthleticId,
                "pay_method" to pay_method,
                "num" to 1,
                "money" to BigDecimal.valueOf(money)
                    .setScale(2, RoundingMode.HALF_UP)
                    .toDouble(),
                "hz" to hz
            ), BaseViewModel.HttpMethod.POST
        ) as String
    }

    /**
     * 关闭相机
     */
    fun CloseCamera() {
        LogUtils.d("CloseCamera")
        // Posted to the UI thread, since callers may invoke it from another thread.
        runOnUiThread {
            helper.closeCamera()
        }
    }

    /**
     * 打开相机
     */
    fun OpenCamera() {
        LogUtils.d("OpenCamera")
        runOnUiThread {
            // Asks for camera permission through the interceptor. The result goes to
            // OpenCameraCallback.
            XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .interceptor(PermissionInterceptor())
                .request(OpenCameraCallback(this))
        }
    }


    /**
     * 开启MediaPipe
     */
    fun StartMediaPipe() {
        // Starts without the pose model.
        StartMediaPipe(false)
    }

    fun StartMediaPipe(needPose:Boolean) {
        runOnUiThread {
            // The activity fills the context and listener arguments, and view is the preview
            // target, so view must already be set.
            helper.init(
                this,
                view,
                this,
                this,
                this,
                this,
                needPose = needPose
            )
        }
    }


    @Throws(InterruptedException::class)
    fun StopMediaPipe() {
        // Runs on the caller's thread, not the UI thread, and may throw InterruptedException.
        helper.destroy()
    }

    fun GetUserID(isOnUe:Boolean=false){
        // Set first, so from now on onResume acts on the stored user.
        isLoaded=true
        if (userId == "") {
            startActivity(Intent(this, LoginActivity::class.java))
        } else {
            val map = HashMap<String, Any>()
            map["user_id"] = userId
            // The token goes only into the SEND_UID message for the engine; the user-info request
            // below sends user_id alone.
            map["token"] = SPUtils.getInstance().getString("TOKEN","")
            GlobalScope.launch {
                // Two requests run one after the other off the main thread. Both results are then
                // applied together on the main thread.
                val res = vm.onRequest(
                    YCApi.getUserInfo, mutableMapOf("user_id" to userId)
                ) as String
                val hZ = vm.onRequest(YCApi.hzNum) as String

                withContext(Dispatchers.Main) {
                    updateUserInfo(res,hZ)
                }
            }
            // Marks the uid as delivered so later onResume refreshes don't send it again.
            if (isOnUe){
                isOnUeUser=true
                nativeMediapipe("$VERSION_CODE|$SEND_UID|${JSON.toJSON(map)}")
            }
        }
    }

    internal fun nativeMediapipe(msg: String){
        // 用户登录消息带有token，日志中不输出
        Log.d("发送消息给ue", if (msg.startsWith("$VERSION_CODE|$SEND_UID|")) "$VERSION_CODE|$SEND_UID|***" else msg)
        // The UDP mirror needs both a debug build and an address received through
        // CMD_SEND_LOCAL_UE.
        if (YCPublicConfig.DEBUG) {
            localIP?.let { UDPUtil.udpSendMssage(msg,it) }
        }
        // Every message always reaches the native side, whether or not it was mirrored.
        nativeMediapipeCallBack(msg)
    }

    /**
     * 绑定
     */
    internal fun bindService() {
        LogUtils.d("WebSocket", "绑定服务,开始连接")
        // BIND_AUTO_CREATE starts the service if needed. The result arrives in serviceConnection,
        // which then registers the observers.
        bindService(
            Intent(this, WebSocketClientService::class.java),
            serviceConnection,
            BIND_AUTO_CREATE
        )
    }

    fun listeningWebSocket(){
        // Each observer uses !!, so MyApplication.socketClientService must already be set;
        // onServiceConnected sets it just before calling here.
        MyApplication.socketClientService?.ueResult!!.observe(this) {
            // Wraps the service payload as "VERSION_CODE|CMD_API|payload" for the engine.
            val list = "$VERSION_CODE|$CMD_API|$it"
            nativeMediapipe(list)
        }

        MyApplication.socketClientService?.initResult!!.observe(this) {
            vm.viewModelScope.launch {
                showInitResult(this@BaseV2Acitivty,it)
            }
        }

        MyApplication.socketClientService?.logoutResult!!.observe(this) {
            // Goes through goLogin, which runs the same logout sequence set up in onCreate.
            vm.goLogin.postValue(true)
        }

        MyApplication.socketClientService?.hzResult!!.observe(this) {
            // Balance and experience pushes both refetch the user with isOnUe false, so the uid is
            // not sent to the engine again.
            GetUserID()
        }

        MyApplication.socketClientService?.expResult!!.observe(this) {
            GetUserID()
        }

        MyApplication.socketClientService?.emailResult!!.observe(this) {
            vb?.vEmailRed?.visibility = View.VISIBLE
        }
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    /**
     * 手势视频流结果回调
     */
    override fun onHandResults(resultBundle: PoseLandmarkerHelper.HandResultBundle) {
        // Starts from a fixed prefix and adds the left hand, the right hand and the image size as
        // '|'-separated fields.
        val builder = StringBuilder("1.0|30002|")
        var left = ""; var right = ""
        var k=0
        // Assumes at least one result. The landmark lists are paired with handednesses by the
        // index k.
        for (landmark in resultBundle.results.first().landmarks()) {
            // Only the first category's name is checked. Anything other than "Left" counts as
            // right, and a second hand with the same label overwrites the first.
            if ((resultBundle.results.first().handednesses()[k][0] as Category).categoryName() == "Left") {
                left = getHandStringBuilder(landmark).toString()
            } else {
                right = getHandStringBuilder(landmark).toString()
            }
            k+=1
        }
        // The overlay receives the height before the width.
        handOverlayView?.setResults(
            resultBundle.results.first(),
            resultBundle.inputImageHeight,
            resultBundle.inputImageWidth,
            RunningMode.LIVE_STREAM
        )
        handOverlayView?.invalidate()
        // A missing hand stays an empty field. For example, with only a left hand the message ends
        // in "x,y,z;…||640,480".
        builder.append(left).append("|").append(right).append("|")
            .append(resultBundle.inputImageWidth).append(",").append(resultBundle.inputImageHeight)
        val s = builder.toString()
        nativeMediapipe(s)
    }

    /**
     * Hand errors are ignored.
     */
    override fun onHandError(error: String, errorCode: Int) {
    }

    /**
     * 拼接消息
     */
    private fun getHandStringBuilder(zhiling: String, body: List<NormalizedLandmark>): StringBuilder {
        // Builds "1.0|zhiling|x,y,z|…" with the trailing '|' removed.
        val builder = StringBuilder()
        builder.append("1.0|$zhiling|")
        for (lm in body) {
            builder.append(lm.x()).append(",").append(lm.y()).append(",").append(lm.z())
                .append("|")
        }
        return builder.delete(builder.length - 1, builder.length)
    }

    /**
     * 拼接消息
     */
    private fun getHandStringBuilder(body: List<NormalizedLandmark>): StringBuilder {
        // Points are joined by ';' so a whole hand fits in one '|' field of the hand message. The
        // list must not be empty. For example, two points give "x1,y1,z1;x2,y2,z2".
        val builder = StringBuilder()
        for (lm in body) {
            builder.append(lm.x()).append(",").append(lm.y()).append(",").append(lm.z())
                .append(";")
        }
        return builder.delete(builder.length - 1, builder.length)
    }

    /**
     * Face results are received but ignored.
     */
    override fun onFaceResults(resultBundle: PoseLandmarkerHelper.FaceResultBundle) {
    }

    override fun onFaceError(error: String, errorCode: Int) {
    }

}
