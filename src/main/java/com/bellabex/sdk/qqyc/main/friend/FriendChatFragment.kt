/*
 * Shows a list of one-to-one conversations and a chat pane for one selected peer (selectUser),
 * built on the Tencent IM V2TIM SDK and BRV RecyclerView adapters. initView requests the friend
 * list, and the friendListResult observer then queries conversations, replaces the conversation
 * list, clears the chat and loads history for selectUser. History is paged 20 at a time with
 * lastMsg as the cursor, and incoming or sent messages are inserted at index 0 of a reversed list.
 * The two SDK listeners registered in initView are removed in onDestroyView. onClick also offers
 * an avatar picker with crop and compression, and a logout dialog.
 */
package com.bellabex.sdk.qqyc.main.friend

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.addModels
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.bellabex.sdk.qqyc.MyApplication
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.base.BaseActivity
import com.bellabex.sdk.qqyc.base.BaseFragment
import com.bellabex.sdk.qqyc.databinding.FragmentFriendChatLayoutBinding
import com.bellabex.sdk.qqyc.dialog.TipsDialog
import com.bellabex.sdk.qqyc.main.HomeActivity
import com.bellabex.sdk.qqyc.main.teaCircle.TeaCircleEmptyCallback
import com.bellabex.sdk.qqyc.model.FriendListEntity
import com.bellabex.sdk.qqyc.model.UserInfoEntity
import com.bellabex.sdk.qqyc.utils.AppConstant
import com.bellabex.sdk.qqyc.utils.GlideEngine
import com.bellabex.sdk.qqyc.utils.PermissionInterceptor
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListFilter
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.yalantis.ucrop.UCrop
import org.json.JSONArray
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

/**
 * onClick reacts to the ids tvUpdateHead and tvOutLogin; any other id does nothing.
 */
class FriendChatFragment :
    BaseFragment<FriendActivityVM, FragmentFriendChatLayoutBinding>(),
    View.OnClickListener {
    var uploadImgUrl: String? = null
    private var baseActivity: BaseActivity<*, *>? = null
    /**
     * Paging cursor for getHistoryMessageList. Null means the next fetch starts at the newest
     * message and replaces the chat list instead of appending to it.
     */
    private var lastMsg: V2TIMMessage? = null

    /**
     * Filled by the userInfoResult observer and read only when a send is refused.
     */
    private var userInfo: UserInfoEntity.Data.UserInfo? = null


    /**
     * Falls back to an empty string when no "USERID" is stored; requestData passes it to
     * getUserInfo.
     */
    var currentUserId: String = ""
    /**
     * With 0 and 100 as initialised, every conversation query asks for the first 100 C2C
     * conversations.
     */
    var nextSeq: Long = 0
    var count: Int = 100
    override fun initView() {
        // The as cast throws ClassCastException if the host activity is not a BaseActivity.
        baseActivity = activity as BaseActivity<*, *>
        currentUserId = SPUtils.getInstance().getString("USERID", "")
        vb.rvConversation.linear().setup {
            addType<V2TIMConversation>(R.layout.item_friend_chat_head)
            onClick(R.id.clRoot, block = FriendChatHeadClickHandler(this@FriendChatFragment, this))
            onBind(ChatHeadBindHandler(this@FriendChatFragment))
        }
        // With reverseLayout, index 0 is drawn at the bottom, so the newest message sits at index
        // 0 and older pages appended to the end show above it.
        vb.rvChat.linear(reverseLayout = true, stackFromEnd = true).setup {
            addType<V2TIMMessage>(ChatMessageType(this@FriendChatFragment))
            onBind(ChatMessageBindHandler(this@FriendChatFragment))
        }
        // These listener objects are held in fields so that onDestroyView can remove the same
        // instances.
        V2TIMManager.getConversationManager().addConversationListener(myV2TIMConversationListener)
        V2TIMManager.getMessageManager().addAdvancedMsgListener(myV2TIMAdvancedMsgListener)
        vb.page.upFetchEnabled = true
        // Each pull calls getHistoryMessageList, which uses lastMsg to load the next older page.
        vb.page.onRefresh {
            getHistoryMessageList()
        }
        // Only requests the list; the friendListResult observer in showData does the conversation
        // and history loading.
        getFriendList()

        vb.tvSendMsg.setOnClickListener {
            // Only an empty string returns here; whitespace-only text is still sent.
            if (vb.etMessage.text.toString().isEmpty()) {
                return@setOnClickListener
            }
            var isSend = true
            // MyApplication.sendMsgDate holds, per user, the uptime of the last send that was
            // accepted locally. A send the limit refuses is not made.
            if (MyApplication.sendMsgDate[this.selectUser] != null) {
                val sendDate =
                    MyApplication.sendMsgDate[this.selectUser]
                // Example: a last send at 120000 ms uptime and now 150000 ms gives 30000, which is
                // under 60000, so the send is refused.
                val timeDifferent = SystemClock.uptimeMillis() - sendDate!!
                if (timeDifferent < 1000 * 60) {
                    isSend = false
                }
            }
            if (!isSend) {
                // This throws if userInfoResult has not yet delivered; a missing VIP
                // level counts as 0. The 10 and 3 appear only in the toast text.
                val limit = if ((userInfo!!.user_experience?.user_experiences_level?.vip?.filter { it.isDigit() }?.toIntOrNull() ?: 0) > 0) 10 else 3
                ToastUtils.showShort("非VIP用户每分钟只能回复${limit}条信息~")
                return@setOnClickListener
            }
            // The text goes as a one-to-one message to selectUser, so an empty selectUser is
            // passed as the receiver unchanged.
            V2TIMManager.getInstance().sendC2CTextMessage(
                vb.etMessage.text.toString(),
                selectUser,
                object : V2TIMValueCallback<V2TIMMessage?> {
                    override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                        // A sent message records the timestamp, is inserted at index 0, and
                        // clears the input field.
                        MyApplication.sendMsgDate[selectUser] = SystemClock.uptimeMillis()

                        val rvChat = vb.rvChat
                        // Index 0 puts the new message at the bottom of the reversed list, and
                        // scrollToPosition(0) brings it into view.
                        rvChat.addModels(
                            mutableListOf(v2TIMMessage),
                            index = 0
                        ).apply {
                            rvChat.scrollToPosition(0)
                        }
                        vb.etMessage.setText("")
                    }

                    // A failed send records no timestamp and keeps the typed text, so it does not
                    // count against the one-minute limit.
                    override fun onError(code: Int, desc: String) {}
                })
        }
        vb.ivAddf.setOnClickListener {
            // The reply arrives through friendAddResult, which showData turns into a toast.
            vm.friendAdd(mutableMapOf("To_Account" to selectUser))
        }
        vb.tvRepost.setOnClickListener {
            startActivity(Intent(mContext,ReportPostActivity::class.java))
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * Fetches up to 20 messages for selectUser that come before lastMsg, or the newest 20 when
     * lastMsg is null.
     */
    private fun getHistoryMessageList() {
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(
            selectUser,
            20,
            lastMsg, object : V2TIMValueCallback<List<V2TIMMessage?>> {
                override fun onSuccess(data: List<V2TIMMessage?>?) {
                    // Ends a pull-to-refresh, so the next pull loads the next older page.
                    vb.page.finishRefresh()
                    data?.let {
                        // An empty first page still replaces the models with an empty list, and
                        // lastMsg stays null.
                        if (lastMsg == null) {
                            vb.rvChat.models = data
                            if (data.isNotEmpty()) vb.rvChat.scrollToPosition(0)
                        } else {
                            vb.rvChat.addModels(data)
                        }
                        if (data.isNotEmpty())
                            // The last element becomes the cursor for the next page. An empty page
                            // leaves the cursor as it was, so the next pull repeats the same
                            // request.
                            lastMsg = data.get(data.size - 1)
                    }

                }

                // The refresh is ended on failure as well, so the pull indicator stops; the cursor
                // is unchanged.
                override fun onError(code: Int, desc: String) {
                    vb.page.finishRefresh()
                    LogUtils.d("myimsdk", "$code:$desc")
                }
            })
    }

    var myV2TIMConversationListener = MyV2TIMConversationListener()

    inner class MyV2TIMConversationListener : V2TIMConversationListener() {
        // Rerunning getFriendList makes the friendListResult observer reload the conversation list
        // and rebuild the chat for selectUser from its newest message.
        override fun onNewConversation(conversationList: MutableList<V2TIMConversation>?) {
            super.onNewConversation(conversationList)
            getFriendList()
        }

        override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>?) {
            super.onConversationChanged(conversationList)
        }
    }

    var myV2TIMAdvancedMsgListener = MyV2TIMAdvancedMsgListener()

    inner class MyV2TIMAdvancedMsgListener : V2TIMAdvancedMsgListener() {
        // The !! throws if the SDK passes null. Only messages with a non-null userID whose sender
        // is the open peer are shown here, and that conversation's unread count is then cleared.
        override fun onRecvNewMessage(msg: V2TIMMessage?) {
            super.onRecvNewMessage(msg)
            if (msg!!.userID != null && msg.sender == selectUser) {
                vb.rvChat.addModels(mutableListOf(msg), index = 0)
                V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(
                    "c2c_" + selectUser,
                    0, 0, TeaCircleEmptyCallback()
                )
            }
        }
    }


    /**
     * Peer id of the open chat, used for sending, history, friend adds and filtering incoming
     * messages, and stored under AppConstant.SELECT_USER.
     */
    var selectUser: String = ""

    /**
     * The listeners' callbacks use vb, so they are detached together with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        V2TIMManager.getConversationManager().removeConversationListener(myV2TIMConversationListener)
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(myV2TIMAdvancedMsgListener)
    }

    /**
     * Kept in a field so the button listener can dismiss the dialog it belongs to.
     */
    var tipsDialog: TipsDialog? = null

    fun getFriendList() {
        vm.friendList(mutableMapOf("Limit" to 999))
    }

    var tempSessionUserIds: List<String> = arrayListOf()
    /**
     * Switching peers refreshes the conversation rows and requests the friend list, whose observer
     * clears the chat and loads the new peer's history.
     */
    fun setChat(id: String) {
        this.selectUser = id
        // vb throws UninitializedPropertyAccessException before the view exists. The new
        // selectUser is still kept, so a later initView fetch uses it.
        try {
            vb?.rvConversation?.bindingAdapter?.notifyDataSetChanged()
            getFriendList()
        } catch (e: UninitializedPropertyAccessException) {
            LogUtils.d("聊天fragment还未初始化")
        }
        // getFriendList only queues a request, so this reset is in place before the observer runs,
        // and it happens even when the view is missing.
        lastMsg = null
    }

    override fun requestData() {
        // The user info loaded here supplies the VIP level read when a send is refused.
        vm.getUserInfo(currentUserId)
    }

    override fun showData() {
        vm.userInfoResult.observe(this) {
            userInfo = it.data?.userInfo
        }
        vm.friendAddResult.observe(this) {
            // friendAddResult holds the raw reply body; onRequest only hands back bodies with code 0.
            val res = JSONObject.parseObject(it)
            if (res?.getIntValue("code") == 0) {
                ToastUtils.showShort("添加成功")
            } else {
                ToastUtils.showShort("添加好友失败 ${res?.getString("msg")}")
            }
        }
        vm.friendListResult.observe(this) {
            // The friend list is used only by the fallback branch; the conversation query below
            // does not depend on it.
            val list = it.data?.data
            V2TIMManager.getConversationManager().getConversationListByFilter(
                V2TIMConversationListFilter().apply {
                    conversationType = V2TIMConversation.V2TIM_C2C
                }, nextSeq, count,
                object : V2TIMValueCallback<V2TIMConversationResult> {
                    override fun onSuccess(v2TIMConversationResult: V2TIMConversationResult) {
                        // selectUser is saved even when it is empty, and the whole conversation
                        // list is replaced, not merged.
                        if (v2TIMConversationResult.conversationList.isNotEmpty()) {
                            SPUtils.getInstance().put(AppConstant.SELECT_USER, selectUser)
                            vb.rvConversation.bindingAdapter.mutable =
                                v2TIMConversationResult.conversationList
                            vb.rvConversation.bindingAdapter.notifyDataSetChanged()
                            // The previous user's messages are dropped before history for
                            // selectUser is requested, from the newest message again.
                            vb.rvChat.bindingAdapter.mutable.clear()
                            vb.rvChat.bindingAdapter.notifyDataSetChanged()
                            lastMsg = null
                            getHistoryMessageList()
                        } else if (!list.isNullOrEmpty() && (activity as? HomeActivity)?.curTabIndex == 2) {
                            // Fall back to the first friend when there is no conversation yet
                            val toJson = Gson().toJson(list)!!
                            // The friend list is serialised with Gson and re-read with org.json to
                            // take the "UserID" of the first entry. getString throws JSONException
                            // if that key is absent. This branch runs only when the host is a
                            // HomeActivity with curTabIndex 2.
                            val getSelectUser = JSONArray(toJson).getJSONObject(0).getString("UserID")
                            // An empty id or the friend already selected skips the selection. Any
                            // other goes through setChat, which requests the friend list again.
                            if (getSelectUser.isNotEmpty() && getSelectUser != selectUser) {
                                SPUtils.getInstance().put(AppConstant.SELECT_USER, getSelectUser)
                                // Example: selectUser is "" and the first friend is "u1", so
                                // setChat("u1") runs and the friend list is requested again. If
                                // there are still no conversations, "u1" equals selectUser and the
                                // loop stops.
                                setChat(getSelectUser)
                            }
                        }
                    }

                    override fun onError(code: Int, desc: String) {
                        // The SDK error code and description are shown to the user; the lists keep
                        // their previous contents.
                        ToastUtils.showShort("会话信息获取失败 ${code},$desc")
                    }
                })
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvUpdateHead -> {
                // Asks for storage management and camera access through PermissionInterceptor.
                // onGranted opens the picker even when allGranted is false.
                XXPermissions.with(this)
                    // 同时申请多个权限
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .permission(Permission.CAMERA)
                    // 设置权限请求拦截器（局部设置）
                    .interceptor(PermissionInterceptor())
                    .request(object : OnPermissionCallback {

                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            showPhoto()
                        }

                        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                            // After a permanent denial, the app's system permission page is opened
                            // with the denied permissions. The activity null check only guards the
                            // toast.
                            if (doNotAskAgain) {
                                if (activity != null)
                                    ToastUtils.showShort(
                                        "权限被永久拒绝,无法上传头像"
                                    )
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(mContext, permissions)
                            } else {
                                if (activity != null)
                                    ToastUtils.showShort(
                                        "权限拒绝,无法上传头像"
                                    )
                            }
                        }
                    })
            }
            R.id.tvOutLogin -> {
                // The button with id cancel_btn, which carries the text given to setCancelText,
                // performs the logout; any other button only dismisses the dialog.
                tipsDialog = TipsDialog.Builder(activity)
                    .setTips("是否退出登录", "")
                    .isShowBottomLayout(true)
                    .isShowCancelBtn(true)
                    .setConfirmText("取消", "")
                    .setCancelText("确定", "")
                    .setButtonListener { v ->
                        if (v.id == R.id.cancel_btn) {
                            // goLogin is posted before the host activity finishes, and the dialog
                            // is dismissed afterwards in every case.
                            vm.goLogin.postValue(true)
                            // 关闭当前activity
                            activity?.finish()
                        }
                        tipsDialog?.dismiss()
                    }
                    .create()
                tipsDialog?.show()
            }
        }
    }

    /**
     * Declared as a nested class, not inner, so it holds no reference to the fragment; the
     * fragment arrives as a parameter of onStartCrop.
     */
    class ImageFileCropEngine : CropFileEngine {
        override fun onStartCrop(
            fragment: Fragment,
            srcUri: Uri?,
            destinationUri: Uri?,
            dataSource: ArrayList<String>?,
            requestCode: Int
        ) {
            // The !! on both URIs throws if the picker supplies null. The crop result is delivered
            // to the passed fragment under the given requestCode.
            val uCrop =
                UCrop.of(
                    srcUri!!, destinationUri!!, dataSource
                )
            uCrop.withOptions(buildOptions())
            uCrop.setImageEngine(CropImageEngine())
            uCrop.start(fragment.requireActivity(), fragment, requestCode)
        }

        fun buildOptions(): UCrop.Options {
            val options = UCrop.Options()
            // The crop box is fixed at a 1:1 square, and the image can be scaled up to 100 times.
            options.withAspectRatio(1F,1F)
            options.isCropDragSmoothToCenter(false)
            options.isForbidSkipMultipleCrop(true)
            options.setMaxScaleMultiplier(100f)
            return options
        }


    }

    private fun showPhoto() {
        // Only one image can be picked. Luban skips compressing files under 100 KB, and the result
        // is returned under request code PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setMaxSelectNum(1).setImageEngine(
            GlideEngine.createGlideEngine()
        ).setCompressEngine(
            CompressFileEngine { context: Context?, source: ArrayList<Uri?>?, listener: OnKeyValueResultCallbackListener? ->
                Luban.with(context).load(source).ignoreBy(100).setCompressListener(object :
                    OnNewCompressListener {
                    override fun onStart() {
                    }

                    override fun onSuccess(source: String?, compressFile: File?) {
                        // Hands the compressed file's absolute path back to the picker for this
                        // source; onError reports null for it instead.
                        listener!!.onCallback(source, compressFile!!.absolutePath)
                    }

                    override fun onError(source: String?, e: Throwable?) {
                        listener!!.onCallback(source, null)
                    }
                }).launch()
            }).setCropEngine(ImageFileCropEngine()).forResult(PictureConfig.CHOOSE_REQUEST)
    }

    override fun requestComplete() {

    }

}
