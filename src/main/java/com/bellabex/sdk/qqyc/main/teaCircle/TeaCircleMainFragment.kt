/*
 * Runs a group chat screen on the Tencent IM SDK, with the user's groups in one list and the
 * selected group's messages in another. A tap on a group sets selectGroup and selectGroupId,
 * resets the lastMsg cursor, loads the newest history page, marks that conversation read and
 * switches the header buttons between owner and member use. selectGroupId is state shared by
 * sending, history paging, the incoming message listener and the header popups, and an empty
 * string means no group is selected. The message listener is added in initView and removed in
 * onDestroyView. Observers set up in showData react to view model results by refreshing the group
 * list, showing popups and toasts, or clearing the selection. A separate path asks for storage and
 * camera permission and then lets the user pick one image, which is compressed and cropped square.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drake.brv.utils.addModels
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.base.BaseActivity
import com.bellabex.sdk.qqyc.base.BaseFragment
import com.bellabex.sdk.qqyc.databinding.FragmentTeacircleMainLayoutBinding
import com.bellabex.sdk.qqyc.dialog.TeaCircleApplyPopup
import com.bellabex.sdk.qqyc.dialog.TeaCircleCardPopup
import com.bellabex.sdk.qqyc.dialog.TeaCircleCreatePopup
import com.bellabex.sdk.qqyc.dialog.TeaCircleManagerPopup
import com.bellabex.sdk.qqyc.dialog.TeaCircleNoticePopup
import com.bellabex.sdk.qqyc.dialog.TeaCircleUserInfoPopup
import com.bellabex.sdk.qqyc.dialog.TipsDialog
import com.bellabex.sdk.qqyc.model.FriendApplyEntity
import com.bellabex.sdk.qqyc.model.GroupListEntity
import com.bellabex.sdk.qqyc.model.OtherUserInfoEntity
import com.bellabex.sdk.qqyc.model.UserInfoEntity
import com.bellabex.sdk.qqyc.utils.GlideEngine
import com.bellabex.sdk.qqyc.utils.PermissionInterceptor
import com.bellabex.sdk.qqyc.utils.isRecyclerViewBottomVisible
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.CropFileEngine
import com.lxj.xpopup.XPopup
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

/**
 * onClick only reacts to tvOutLogin and tvUpdateHead. Any other view, or a null view, matches no
 * branch and does nothing.
 */
class TeaCircleMainFragment :
    BaseFragment<TeaCircleActivityVM, FragmentTeacircleMainLayoutBinding>(), View.OnClickListener {


    /**
     * Kept in a field so that the dialog's own button listener can dismiss it.
     */
    var tipsDialog: TipsDialog? = null
    /**
     * Filled by the userInfoResult observer in showData.
     */
    private var userInfo: UserInfoEntity.Data.UserInfo? = null

    /**
     * Read from SPUtils under the key USERID in initView, with an empty default. It is compared
     * with the selected group's owner to choose between owner and member behaviour.
     */
    var currentUserId: String = ""

    /**
     * Set by a cast in initView, so the host activity must be a BaseActivity. Every XPopup builder
     * here uses it.
     */
    private lateinit var baseActivity: BaseActivity<*, *>
    /**
     * Written when a left avatar is tapped and read when otherUserInfoResult arrives, so that the
     * popup opens next to the avatar that was tapped.
     */
    private var ivLeftHead: ImageView? = null
    /**
     * Holds the model of the tapped group. onBind compares rows with it to highlight one. setChat
     * changes only the id, and groupUpdateResult sets it to null.
     */
    var selectGroup: GroupListEntity.Data.Data_2? = null
    var count = 100
    /**
     * The selected group's id as a string. An empty string blocks the header buttons and the send
     * button posts nothing useful with it.
     */
    var selectGroupId = ""
    override fun initView() {
        // Both callbacks are empty, so a failed reset of the unread count goes unnoticed.
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(
            "",
            0,
            0,
            object : V2TIMCallback {
                override fun onSuccess() {
                }

                override fun onError(code: Int, desc: String?) {
                }
            },
        )
        // The add button stays hidden until a group is tapped and the owner check shows it.
        vb.ivTeaCircleAddf.visibility = View.GONE
        baseActivity = activity as BaseActivity<*, *>
        currentUserId = SPUtils.getInstance().getString("USERID", "")
        // The group rows use one layout. A tap selects a group, and each bind fetches that row's
        // unread count and its highlight.
        vb.rvConversation.linear().setup {
            addType<GroupListEntity.Data.Data_2>(R.layout.item_teacircle_head)
            onClick(R.id.clRoot) {
                selectGroup = getModel<GroupListEntity.Data.Data_2>()
                // The id becomes a string through toString. For example, an id of 42 gives "42",
                // and the conversation ID built below is then "group_42".
                selectGroupId = getModel<GroupListEntity.Data.Data_2>().id.toString()



                // A null cursor makes getHistoryMessageList replace the chat list with the newest
                // page, instead of appending older messages from the previous group.
                lastMsg = null
                getHistoryMessageList()
                // Rebinding all rows moves the highlight, because onBind compares each row with
                // the new selectGroup.
                vb.rvConversation.adapter?.notifyDataSetChanged()
                vb.tvNickName.text = selectGroup?.name
                vb.tvAddr.text = selectGroup?.address
                vb.tvAddr.visibility = View.VISIBLE
                vb.stvNotice.text = selectGroup?.groupNotify?.notify
                // A notice hidden by a tap in another group shows again for this one.
                vb.stvNotice.visibility = View.VISIBLE


                // Only the group owner, matched against the stored USERID, sees the add button;
                // members keep the card (to leave) and the member list, whose taps below have
                // their non-owner branches.
                if (selectGroup?.owner == currentUserId) {
                    vb.ivTeaCircleAddf.visibility = View.VISIBLE
                    vb.ivTeaCircleCard.visibility = View.VISIBLE
                    vb.ivTeaCircleManager.visibility = View.VISIBLE
                } else {
                    vb.ivTeaCircleAddf.visibility = View.GONE
                    vb.ivTeaCircleCard.visibility = View.VISIBLE
                    vb.ivTeaCircleManager.visibility = View.VISIBLE
                }

                // Redraws the chat rows while the new group's history is still loading.
                vb.rvChat.adapter?.notifyDataSetChanged()

                val conversationID = "group_$selectGroupId"

                // Looks up the conversation and marks it read through the message manager call
                // that matches its type. The badge in onBind reflects this only on that row's next
                // bind.
                V2TIMManager.getConversationManager().getConversation(
                    conversationID,
                    object : V2TIMValueCallback<V2TIMConversation> {
                        override fun onSuccess(conv: V2TIMConversation) {
                            Log.d("aaa", "Succ: $conv")

                            // v_conversationId格式：c2c_user1或者group_group1
                            if (conv.type == V2TIMConversation.V2TIM_C2C) {
                                // 单聊，其他的一些属性
                                V2TIMManager.getMessageManager().markC2CMessageAsRead(
                                    conv.userID,
                                    object : V2TIMCallback {
                                        override fun onSuccess() {
                                            Log.d("aaa", "success")
                                        }

                                        override fun onError(
                                            errCode: Int,
                                            errMsg: String,
                                        ) {
                                            Log.d("aaa", errMsg)
                                        }
                                    },
                                )
                            } else if (conv.type == V2TIMConversation.V2TIM_GROUP) {
                                // 群聊，其他的一些属性
                                V2TIMManager.getMessageManager().markGroupMessageAsRead(
                                    conv.groupID,
                                    object : V2TIMCallback {
                                        override fun onSuccess() {
                                            Log.d("aaa", "success")
                                        }

                                        override fun onError(
                                            errCode: Int,
                                            errMsg: String,
                                        ) {
                                            Log.d("aaa", errMsg)
                                        }
                                    },
                                )
                            }
                        }

                        override fun onError(
                            code: Int,
                            error: String?,
                        ) {
                            Log.d("aaa", "Err: $code")
                        }
                    },
                )
            }
            onBind {
                val item = getModel<GroupListEntity.Data.Data_2>()
                val stvNum = findView<TextView>(R.id.stvNum)

                try {
                    // Hidden first because rows are recycled. The badge appears only if the
                    // asynchronous lookup reports unread messages.
                    stvNum.visibility = View.GONE
                    val conversationID = "group_${item.id}"
                    if (conversationID != null) {
                        V2TIMManager.getConversationManager().getConversation(conversationID,
                            object : V2TIMValueCallback<V2TIMConversation?> {
                                override fun onSuccess(conversation: V2TIMConversation?) {
                                    // An unreadCount of 0 keeps the badge hidden. A count of 3
                                    // shows the text "3".
                                    if (conversation?.unreadCount == 0L) {
                                        stvNum.visibility = View.GONE
                                    } else {
                                        stvNum.visibility = View.VISIBLE
                                        stvNum.text = conversation?.unreadCount.toString()
                                    }
                                }

                                override fun onError(
                                    code: Int,
                                    desc: String,
                                ) {
                                    println()
                                }
                            })
                    }
                } catch (e: Exception) {
                    println()
                }


                // Every group row shows the same fixed icon.
                itemView.findViewById<ImageView>(R.id.ivHead)?.setImageResource(R.drawable.game_icon)

                findView<TextView>(R.id.tvName).text = item?.name

                // The selected row gets the selected background colour. Both branches set a
                // colour, so a recycled row never keeps the previous row's highlight.
                if (selectGroup == item) {
                    findView<ConstraintLayout>(R.id.clRoot).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.teacircle_head_selected))
                } else {
                    findView<ConstraintLayout>(R.id.clRoot).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.teacircle_head_unselected))
                }
            }
        }

        // With reverseLayout, index 0 sits at the bottom. History arrives newest first and new
        // messages are inserted at index 0, so the newest message is at the bottom and
        // scrollToPosition(0) shows it.
        vb.rvChat.linear(stackFromEnd = true, reverseLayout = true).setup {
            // Join/quit/kick tips get the tip row that TeaCircleMessageBinder fills.
            addType<V2TIMMessage> { if (groupTipsElem != null) R.layout.item_teacircle_tip_layout else R.layout.item_teacircle_chat_left }
            onClick(R.id.ivLeftHead) {
                val message = getModel<V2TIMMessage>()
                // The tapped avatar is the anchor of the user card.
                ivLeftHead = findView(R.id.ivLeftHead)
                // userID is only filled for one-to-one messages; the group member's id is sender.
                val id: String = message.sender
                // Only asks for the user; the popup opens later from the otherUserInfoResult
                // observer in showData.
                vm.getOtherUserInfo(id)
            }
            onBind {
                // Tip rows are bound entirely by TeaCircleMessageBinder, so the bubble code below
                // runs only for chat rows.
                if (itemViewType == R.layout.item_teacircle_tip_layout) {
                    TeaCircleMessageBinder(this@TeaCircleMainFragment)(this)
                    return@onBind
                }
                // 按发送方显示左侧或右侧的消息
                itemView.findViewById<ConstraintLayout>(R.id.clLeftHead)?.visibility = View.GONE
                itemView.findViewById<ConstraintLayout>(R.id.clRightHead)?.visibility = View.GONE
                val message = getModel<V2TIMMessage>()
                if (message.isSelf) {
                    itemView.findViewById<ConstraintLayout>(R.id.clRightHead)?.visibility = View.VISIBLE
                    // Messages without a text element give a null text, and the bubble shows
                    // empty.
                    itemView.findViewById<TextView>(R.id.stvRightContent)?.text = message.textElem?.text
                } else {
                    itemView.findViewById<ConstraintLayout>(R.id.clLeftHead)?.visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.stvLeftContent)?.text = message.textElem?.text
                    // Only a tap on an avatar sets the field that anchors the user info popup.
                    val ivLeftHead = itemView.findViewById<ImageView>(R.id.ivLeftHead)
                    ivLeftHead?.let {
                        Glide.with(this@TeaCircleMainFragment).load(message.faceUrl).into(it)
                    }
                }
            }
        }
        // 开始收消息
        V2TIMManager.getMessageManager().addAdvancedMsgListener(myV2TIMAdvancedMsgListener)
        // Pulling the page triggers onRefresh, which fetches the next older page from the current
        // lastMsg cursor.
        vb.page.upFetchEnabled = true
        vb.page.onRefresh {
            getHistoryMessageList()
        }
        // Asks for the group list at startup. The rows appear when groupListResult emits.
        getConversationList()
        vb.stvNotice.setOnClickListener {
            // INVISIBLE keeps the notice's space in the layout. Tapping a group makes the notice
            // visible again.
            vb.stvNotice.visibility = View.INVISIBLE
            // 触发通知已读
            vm.groupnotifyread(mutableMapOf("GroupNotifyId" to selectGroup?.groupNotify?.id.toString()))
            val notice =
                TeaCircleNoticePopup(mContext, selectGroup)
                    XPopup.Builder(baseActivity)
                    .isViewMode(true)
                    .hasStatusBar(false)
                    .hasShadowBg(true)
                    .hasNavigationBar(false)
                    .asCustom(notice)
                    .show()
        }
        vb.ivTeaCircleAddf.setOnClickListener {
            // Without a selected group the apply popup has no group id to work with, so the tap is
            // ignored.
            if (selectGroupId == "") {
                return@setOnClickListener
            }

            val popup = TeaCircleApplyPopup(mContext, vm, selectGroupId)
            XPopup.Builder(baseActivity)
                .isViewMode(true)
                .hasStatusBar(false)
                .hasShadowBg(true)
                .hasNavigationBar(false)
                .asCustom(popup)
                .show()
        }

        vb.ivTeaCircleCard.setOnClickListener {
            if (selectGroupId == "") {
                return@setOnClickListener
            }
            // The owner gets the popup that creates cards, and members get the card popup for the
            // same group id.
            if (selectGroup?.owner == currentUserId) {
                // 创建卡片
                val popup = TeaCircleCreatePopup(mContext, vm, selectGroupId)
                XPopup.Builder(baseActivity)
                    .isViewMode(true)
                    .hasStatusBar(false)
                    .hasShadowBg(true)
                    .hasNavigationBar(false)
                    .asCustom(popup)
                    .show()
            } else {
                // 普通用户卡片
                val popup = TeaCircleCardPopup(mContext, vm, selectGroupId)
                XPopup.Builder(baseActivity)
                    .isViewMode(true)
                    .hasStatusBar(false)
                    .hasShadowBg(true)
                    .hasNavigationBar(false)
                    .asCustom(popup)
                    .show()
            }
        }
        vb.ivTeaCircleManager.setOnClickListener {
            if (selectGroupId == "") {
                return@setOnClickListener
            }
            // Passes whether the current user owns the group. isDestroyOnDismiss builds the popup
            // again on each open.
            val popup = TeaCircleManagerPopup(mContext, selectGroup?.owner == currentUserId, selectGroupId, vm)
            XPopup.Builder(baseActivity)
                .isViewMode(true)
                .hasStatusBar(false)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .hasNavigationBar(false)
                .asCustom(popup)
                .show()
        }
        // msgid
        var msgID = ""
        vb.tvSendMsg.setOnClickListener {
            // Only a fully empty field is ignored, so text made only of spaces is still sent.
            if (vb.etMessage.text.toString().length == 0) {
                return@setOnClickListener
            }
            msgID = V2TIMManager.getInstance()
                .sendGroupTextMessage(
                    vb.etMessage.text.toString(),
                    selectGroupId,
                    V2TIMMessage.V2TIM_PRIORITY_NORMAL,
                    object : V2TIMValueCallback<V2TIMMessage> {
                        // Your own sent message is added here at index 0, at the bottom, and the
                        // input is cleared only after the send succeeds.
                        override fun onSuccess(message: V2TIMMessage) {
                            vb.etMessage.setText("")
                            vb.rvChat.addModels(mutableListOf(message), index = 0)
                            vb.rvChat.scrollToPosition(0)
                        }

                        override fun onError(code: Int, desc: String?) {
                            LogUtils.d("myimsdk", "$msgID:$code:$desc")
                        }
                    },
                )
        }
    }

    /**
     * Each time the fragment is shown again, the group list is reloaded and the unread counts are
     * reset.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // 清除未读消息
            getConversationList()

            V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(
                "",
                0,
                0,
                object : V2TIMCallback {
                    override fun onSuccess() {
                    }

                    override fun onError(code: Int, desc: String?) {
                    }
                },
            )
        }
    }

    var nextSeq: Long = 0
    /**
     * History cursor: the oldest message loaded so far for the selected group. Null means the next
     * fetch starts from the newest message.
     */
    private var lastMsg: V2TIMMessage? = null

    /**
     * Fetches up to 20 messages of selectGroupId older than lastMsg, newest first. For example,
     * the first call with a null cursor gets m20 down to m1, replaces the list and sets lastMsg to
     * m1. The next pull gets m0 and older and appends them after m1, which shows them above it
     * because the layout is reversed.
     */
    private fun getHistoryMessageList() {
        // The cursor this fetch was sent with, so a newest page still replaces the list when an
        // earlier fetch's reply has set lastMsg in the meantime.
        val cursor = lastMsg
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(
            selectGroupId,
            20,
            lastMsg,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(msgs: List<V2TIMMessage>?) {
                    // Ends a pull-to-refresh, so the next pull loads the next older page.
                    vb.page.finishRefresh()
                    if (msgs != null) {
                        // 消息拉取成功，msgs：拉取到的消息列表
                        if (cursor == null) {
                            // Messages whose send failed are dropped from the list. They still
                            // count toward the 20 and the cursor.
                            vb.rvChat.models = msgs.filter { it.status != V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL }
                            if (!msgs.isEmpty()) vb.rvChat.scrollToPosition(0)
                        } else {
                            vb.rvChat.addModels(msgs.filter { it.status != V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL })
                        }
                        // The cursor advances to the last element of the unfiltered page, which is
                        // its oldest message. An empty page leaves the cursor where it was.
                        if (!msgs.isEmpty()) lastMsg = msgs.get(msgs.size - 1)
                    }
                }

                override fun onError(
                    code: Int,
                    desc: String?,
                ) {
                    // 消息拉取失败
                    vb.page.finishRefresh()
                    LogUtils.d("myimsdk", "$code:$desc")
                }
            },
        )
    }

    /**
     * Kept in a field so that onDestroyView removes the same instance that initView added.
     */
    var myV2TIMAdvancedMsgListener = MyV2TIMAdvancedMsgListener()
    var uploadImgUrl: String? = null

    // 收到当前群组的新消息时加入聊天列表
    inner class MyV2TIMAdvancedMsgListener : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage?) {
            super.onRecvNewMessage(msg)
            // Only messages for the open group are inserted. Messages for other groups change
            // nothing on this screen.
            if (msg!!.groupID == selectGroupId) {
                vb.rvChat.addModels(mutableListOf(msg), index = 0)
                // Scrolls to the newest message only when isRecyclerViewBottomVisible reports the
                // bottom as visible. Otherwise the user's reading position stays put.
                if (isRecyclerViewBottomVisible(vb.rvChat)) {
                    vb.rvChat.scrollToPosition(0)
                }
                // Resets the open group's unread count as messages arrive, so its badge reads zero
                // when the row is bound again.
                V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(
                    "group_$selectGroupId",
                    0,
                    0,
                    object : V2TIMCallback {
                        override fun onSuccess() {
                        }

                        override fun onError(code: Int, desc: String?) {
                        }
                    },
                )
            }
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()

        // 停止收消息
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(myV2TIMAdvancedMsgListener)
    }


    /**
     * Sends Limit 999 and Type "2" to vm.grouplist. The rows in rvConversation are replaced
     * whenever groupListResult emits.
     */
    fun getConversationList() {
        val map =
            mutableMapOf<String, Any>(
                "Limit" to 999,
                "Type" to "2",
            )

        vm.grouplist(map)
    }

    /**
     * Selects a group by id alone; selectGroup is not set, so the highlight and owner buttons do
     * not follow. The header text is filled when groupListResult finds a row with that id.
     */
    fun setChat(id: String) {
        this.selectGroupId = id
        try {
            // 可能发生异常的代码
            vb.rvConversation.bindingAdapter.notifyDataSetChanged()
        } catch (e: UninitializedPropertyAccessException) {
            // 异常处理代码
            LogUtils.d("聊天fragment还未初始化")
        }
        getConversationList()

        // History is loaded here, and again from groupListResult once the list reply arrives. Both
        // loads start from a null cursor.
        lastMsg = null
        getHistoryMessageList()
    }

    override fun showData() {
        // Every observer uses this fragment as its lifecycle owner.
        vm.userInfoResult.observe(
            this,
            object : Observer<UserInfoEntity> {
                override fun onChanged(loginData: UserInfoEntity) {
                    userInfo = loginData.data?.userInfo
                }
            },
        )

        vm.otherUserInfoResult.observe(
            this,
            object : Observer<OtherUserInfoEntity> {
                override fun onChanged(user: OtherUserInfoEntity) {
                    val popup =
                        TeaCircleUserInfoPopup(mContext, user.data?.userInfo, vm)
                    // Anchors to the tapped left avatar, and XPopup chooses above or below.
                    XPopup.Builder(baseActivity)
                        .atView(ivLeftHead) // 依附于所点击的View，内部会自动判断在上方或者下方显示
                        .isViewMode(true)
                        .hasStatusBar(false)
                        .hasShadowBg(false) // 去掉半透明背景
                        .hasNavigationBar(false)
                        .asCustom(popup)
                        .show()
                }
            },
        )

        // Toasts report the result of sending a gift.
        val sendGiftResult = vm.sendGiftResult

        sendGiftResult.observe(
            this,
            object : Observer<Boolean?> {
                override fun onChanged(aBoolean: Boolean?) {
                    if (aBoolean!!) {
                        ToastUtils.showShort("赠送礼物成功")
                    } else {
                        ToastUtils.showShort("赠送礼物失败")
                    }
                }
            },
        )

        val friendAddResult = vm.friendAddResult

        friendAddResult.observe(
            this,
            object : Observer<String?> {
                override fun onChanged(result: String?) {
                    // Only a non-empty reply body is posted, so any value here is a success.
                    if (!result.isNullOrEmpty()) {
                        ToastUtils.showShort("操作成功")
                    } else {
                        ToastUtils.showShort("操作失败")
                    }
                }
            },
        )

        vm.groupUpdateResult.observe(
            this,
            object : Observer<Boolean?> {
                // The list is reloaded on every result. Only a true result also clears the header,
                // the buttons, the chat and the selection, which returns the screen to its
                // no-group state.
                override fun onChanged(t: Boolean?) {
                    getConversationList()
                    if (t == true) {
                        vb.tvNickName.text = null
                        vb.tvAddr.text = null
                        vb.tvAddr.visibility = View.INVISIBLE
                        vb.ivTeaCircleAddf.visibility = View.GONE
                        vb.ivTeaCircleCard.visibility = View.GONE
                        vb.ivTeaCircleManager.visibility = View.GONE
                        vb.rvChat.models = null
                        selectGroup = null
                        selectGroupId = ""
                    }
                }
            },
        )

        vm.applyResult.observe(
            this,
            object : Observer<FriendApplyEntity.Data.Data.Applyuser> {
                override fun onChanged(user: FriendApplyEntity.Data.Data.Applyuser) {
                    getConversationList()
                }
            },
        )

        vm.groupListResult.observe(
            this@TeaCircleMainFragment,
            object : Observer<GroupListEntity> {
                override fun onChanged(updateData: GroupListEntity) {
                    // Replaces all group rows with the new reply.
                    vb.rvConversation.models = updateData.data?.data

                    // With a group selected, the history reloads from the newest message and the
                    // header is refreshed from the row whose id string matches. If no row matches,
                    // the name, address and notice become null. selectGroup keeps its earlier
                    // model.
                    if (selectGroupId != "") {
                        lastMsg = null
                        getHistoryMessageList()
                        // 如果再列表中找到对应群组，则更新输入框，公告，地址
                        val g = updateData.data?.data?.filter { it?.id.toString() ==   selectGroupId }?.firstOrNull()

                        vb.tvNickName.text = g?.name
                        vb.tvAddr.text = g?.address
                        vb.tvAddr.visibility = View.VISIBLE
                        vb.stvNotice.text = g?.groupNotify?.notify
                    }
                }
            },
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvOutLogin -> {
                // Only the button with id cancel_btn posts true to goLogin and finishes the
                // activity. Any button press dismisses the dialog.
                tipsDialog =
                    TipsDialog.Builder(getActivity())
                        .setTips("是否退出登录", "")
                        .isShowBottomLayout(true)
                        .isShowCancelBtn(true)
                        .setConfirmText("取消", "")
                        .setCancelText("确定", "")
                        .setButtonListener { button ->
                            if (button.id == R.id.cancel_btn) {
                                vm.goLogin.postValue(true)
                                activity?.finish()
                            }
                            tipsDialog?.dismiss()
                        }
                        .create()
                tipsDialog?.show()
            }

            R.id.tvUpdateHead -> {
                // 申请选择图片所需权限
                XXPermissions.with(this)
                    // 申请单个权限
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    // 申请多个权限
                    .permission(Permission.CAMERA)
                    // 设置权限请求拦截器（局部设置）
                    .interceptor(PermissionInterceptor())
                    .request(
                        object : OnPermissionCallback {
                            // showPhoto runs without checking the all flag.
                            override fun onGranted(
                                permissions: MutableList<String>,
                                all: Boolean,
                            ) {
                                showPhoto()
                            }

                            override fun onDenied(
                                permissions: MutableList<String>,
                                never: Boolean,
                            ) {
                                // After a permanent denial the app opens the system permission
                                // page through XXPermissions. A plain denial only shows a toast.
                                if (never) {
                                    if (getActivity() != null) {
                                        ToastUtils.showShort("权限被永久拒绝,无法上传头像")
                                    }
                                    XXPermissions.startPermissionActivity(mContext, permissions)
                                } else {
                                    if (getActivity() != null) {
                                        ToastUtils.showShort("权限拒绝,无法上传头像")
                                    }
                                }
                            }
                        },
                    )
            }
        }
    }

    /**
     * Picks a single image. Luban skips files under 100 KB, and a failed compression reports a
     * null path for that source. The image is then cropped square, and the result returns under
     * request code PictureConfig.CHOOSE_REQUEST.
     */
    private fun showPhoto() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(
                CompressFileEngine { context, source, call ->
                    Luban.with(context)
                        .load(source)
                        .ignoreBy(100)
                        .setCompressListener(
                            object : OnNewCompressListener {
                                override fun onStart() {
                                }

                                override fun onSuccess(source: String?, compressFile: File?) {
                                    call?.onCallback(source, compressFile?.absolutePath)
                                }

                                override fun onError(source: String?, e: Throwable?) {
                                    call?.onCallback(source, null)
                                }
                            },
                        )
                        .launch()
                },
            )
            .setCropEngine(ImageFileCropEngine())
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * 裁剪引擎
     */
    class ImageFileCropEngine : CropFileEngine {
        /**
         * Builds a UCrop request from the source and destination URIs and the selection list,
         * using the options from buildOptions and a Glide image engine. It starts from the
         * fragment's activity with the caller's requestCode, so the result returns to that
         * fragment.
         */
        override fun onStartCrop(
            fragment: Fragment,
            srcUri: Uri?,
            destinationUri: Uri?,
            dataSource: ArrayList<String>?,
            requestCode: Int,
        ) {
            val options: UCrop.Options = buildOptions()
            val uCrop: UCrop = UCrop.of(srcUri!!, destinationUri!!, dataSource)
            uCrop.withOptions(options)
            uCrop.setImageEngine(
                object : UCropImageEngine {
                    override fun loadImage(context: Context, url: String, imageView: ImageView) {
                        Glide.with(context).load(url).into(imageView)
                    }

                    override fun loadImage(
                        context: Context,
                        url: Uri,
                        maxWidth: Int,
                        maxHeight: Int,
                        call: UCropImageEngine.OnCallbackListener<Bitmap>,
                    ) {
                        // Glide decodes the bitmap no larger than maxWidth by maxHeight. When the
                        // target is cleared, UCrop receives null in place of a bitmap.
                        Glide.with(context)
                            .asBitmap()
                            .load(url)
                            .override(maxWidth, maxHeight)
                            .into(
                                object : CustomTarget<Bitmap>() {
                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                        call.onCall(resource)
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {
                                        call.onCall(null)
                                    }
                                },
                            )
                    }
                },
            )
            uCrop.start(fragment.requireActivity(), fragment, requestCode)
        }

        /**
         * 配置 UCrop，可根据需求自我扩展
         */
        fun buildOptions(): UCrop.Options {
            val options: UCrop.Options = UCrop.Options()
            // The crop frame is fixed at 1:1, which gives the square image described above.
            options.withAspectRatio(1f, 1f)
            options.isCropDragSmoothToCenter(false)
            options.isForbidSkipMultipleCrop(true)
            // Lets the user zoom the image up to 100 times while cropping.
            options.setMaxScaleMultiplier(100f)
            return options
        }
    }
    override fun requestData() {
        // Asks for the user whose id was read from USERID. The reply is stored in userInfo by the
        // observer in showData.
        vm.getUserInfo(currentUserId)
    }

    override fun requestComplete() {
    }
}
