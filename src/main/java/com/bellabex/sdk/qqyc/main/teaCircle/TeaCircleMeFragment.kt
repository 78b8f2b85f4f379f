/*
 * Shows the user's tea circle groups in one list and the chat of the selected group in another.
 * Messages come from the Tencent IM SDK, and group data comes from the view model. Tapping a group
 * calls setChat, which stores selectGroupId, asks for the group list and loads the newest history
 * page. The groupListResult observer then refills the group rows, loads that page again and sets
 * the header fields. lastMsg is the shared paging cursor: null loads the newest page and replaces
 * the chat, while a set cursor appends the next older page on pull. New messages arrive through a
 * listener registered in initView and removed in onDestroyView.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drake.brv.utils.addModels
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.base.BaseActivity
import com.bellabex.sdk.qqyc.base.BaseFragment
import com.bellabex.sdk.qqyc.databinding.FragmentTeacircleMainLayoutBinding
import com.bellabex.sdk.qqyc.databinding.ItemTeacircleHeadBinding
import com.bellabex.sdk.qqyc.dialog.TeaCircleApplyPopup
import com.bellabex.sdk.qqyc.dialog.TeaCircleCreatePopup
import com.bellabex.sdk.qqyc.dialog.TeaCircleManagerPopup
import com.bellabex.sdk.qqyc.dialog.TeaCircleNoticePopup
import com.bellabex.sdk.qqyc.dialog.TeaCircleUserInfoPopup
import com.bellabex.sdk.qqyc.dialog.TipsDialog
import com.bellabex.sdk.qqyc.model.GroupListEntity
import com.bellabex.sdk.qqyc.model.UserInfoEntity
import com.bellabex.sdk.qqyc.utils.GlideEngine
import com.bellabex.sdk.qqyc.utils.isRecyclerViewBottomVisible
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.CropFileEngine
import com.lxj.xpopup.XPopup
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File

class TeaCircleMeFragment : BaseFragment<TeaCircleActivityVM, FragmentTeacircleMainLayoutBinding>() ,View.OnClickListener{
    var nextSeq: Long = 0
    private var userInfo: UserInfoEntity.Data.UserInfo? = null
    /**
     * Paging cursor for getHistoryMessageList; setChat and the groupListResult observer set it to
     * null before loading, so the chat restarts from the newest page.
     */
    var lastMsg: V2TIMMessage? = null
    private lateinit var baseActivity: BaseActivity<*, *>
    var tipsDialog: TipsDialog? = null
    /**
     * Anchor for the user info popup; a head tap sets it and the otherUserInfoResult observer
     * reads it later, so a second tap before the reply moves the popup to the newer view.
     */
    var ivLeftHead: ImageView? = null
    var uploadImgUrl: String? = null
    /**
     * Set only by tapping a row; it supplies the highlighted row, the notice id and the notice
     * popup content, while selectGroupId can also change through a direct setChat call.
     */
    var selectGroup: GroupListEntity.Data.Data_2? = null
    override fun initView() {
        // Clears unread counts through the conversation manager with an empty conversation ID and
        // zero timestamp and sequence; success and failure are both ignored.
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("", 0, 0, object : V2TIMCallback {
            override fun onSuccess() {
            }

            override fun onError(code: Int, desc: String?) {
            }
        })
        baseActivity = activity as BaseActivity<*, *>
        // Compared with each message's sender to choose the right-hand or left-hand chat row; it
        // is empty when the preference is unset.
        currentUserId = SPUtils.getInstance().getString("USERID", "")
        vb.rvConversation.linear().setup {
            addType<GroupListEntity.Data.Data_2>(R.layout.item_teacircle_head)
            onClick(R.id.clRoot) {
                selectGroup = getModel()
                // A notice hidden by a tap in another group shows again for this one.
                vb.stvNotice.visibility = View.VISIBLE
                setChat("${selectGroup?.id}")
                notifyDataSetChanged()
            }
            onBind {
                val item = getModel<GroupListEntity.Data.Data_2>()
                // No row's selected state is written until a group is tapped; after that only the
                // row whose id equals selectGroup's id is selected, and the tap handler rebinds
                // every row.
                if (selectGroup != null) {
                    getBinding<ItemTeacircleHeadBinding>().clRoot.isSelected =
                        selectGroup?.id == item.id
                }
                getBinding<ItemTeacircleHeadBinding>().tvName.text = item.name
            }
        }
        // reverseLayout puts model index 0 at the bottom, so new messages are inserted at index 0
        // and scrollToPosition(0) shows the latest one.
        vb.rvChat.linear(reverseLayout = true, stackFromEnd = true).setup {
            // 自己发的消息与他人消息使用不同布局, group tips get the tip row TeaCircleMeBindListener binds
            addType<V2TIMMessage> {
                if (groupTipsElem != null) R.layout.item_teacircle_tip_layout
                else if (sender == currentUserId) R.layout.item_friend_chat_right_info else R.layout.item_friend_chat_left_info
            }
            onClick(R.id.ivLeftHead) {
                val user = getModel<V2TIMMessage>()
                // Messages from the admin sender and the user's own messages open no profile
                // popup.
                if (user.sender == "admin" || user.isSelf) {
                    return@onClick
                }
                ivLeftHead = findView(R.id.ivLeftHead)
                // The popup itself is shown by the otherUserInfoResult observer in showData when
                // this request returns.
                vm.getOtherUserInfo(user.sender)
            }
            onBind(TeaCircleMeBindListener(this@TeaCircleMeFragment))
        }
        V2TIMManager.getMessageManager().addAdvancedMsgListener(myV2TIMAdvancedMsgListener)
        // A pull runs onRefresh, which loads the page before lastMsg, or the newest page while
        // lastMsg is null.
        vb.page.upFetchEnabled = true
        vb.page.onRefresh {
            getHistoryMessageList()
        }
        getConversationList()

        vb.stvNotice.setOnClickListener {
            vb.stvNotice.visibility = View.INVISIBLE
            // Marks the selected group's notice read through the view model; the banner stays
            // hidden until another group row is tapped.
            vm.groupnotifyread(mutableMapOf("GroupNotifyId" to "${selectGroup?.groupNotify?.id}"))
            XPopup.Builder(baseActivity).isViewMode(true).hasStatusBar(false).hasShadowBg(true).hasNavigationBar(false).asCustom(
                TeaCircleNoticePopup(mContext, selectGroup)
            ).show()
        }

        var msgId = ""
        vb.tvSendMsg.setOnClickListener {
            // Only an empty field is blocked, so text made only of spaces is still sent.
            if (vb.etMessage.text.toString().isEmpty()) return@setOnClickListener
            // The returned message ID only tags the error log. The input is cleared only on
            // success, so a failed send keeps the typed text.
            msgId = V2TIMManager.getInstance().sendGroupTextMessage(vb.etMessage.text.toString(), selectGroupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL,
                object : V2TIMValueCallback<V2TIMMessage> {
                    override fun onSuccess(message: V2TIMMessage?) {
                        vb.etMessage.setText("")
                        message ?: return
                        vb.rvChat.addModels(mutableListOf(message), index = 0)
                        vb.rvChat.scrollToPosition(0)
                    }

                    override fun onError(code: Int, desc: String?) {
                        LogUtils.d("myimsdk", "$msgId:$code:$desc")
                    }
                }
            )
        }
        vb.ivTeaCircleAddf.setOnClickListener {
            // Each of these actions needs a selected group, and selectGroupId stays empty until
            // setChat runs.
            if (selectGroupId == "") return@setOnClickListener
            XPopup.Builder(baseActivity).isViewMode(true).hasStatusBar(false).hasShadowBg(true).hasNavigationBar(false).asCustom(
                TeaCircleApplyPopup(mContext, vm, selectGroupId)
            ).show()
        }
        vb.ivTeaCircleCard.setOnClickListener {
            if (selectGroupId == "") return@setOnClickListener
            XPopup.Builder(baseActivity).isViewMode(true).hasStatusBar(false).hasShadowBg(true).isDestroyOnDismiss(true)
                .hasNavigationBar(false)
                .asCustom(
                    TeaCircleCreatePopup(mContext, vm, selectGroupId)
                ).show()
        }
        vb.ivTeaCircleManager.setOnClickListener {
            if (selectGroupId == "") return@setOnClickListener
            XPopup.Builder(baseActivity).isViewMode(true).hasStatusBar(false).hasShadowBg(true).isDestroyOnDismiss(true)
                .hasNavigationBar(false)
                .asCustom(
                    TeaCircleManagerPopup(mContext, true, selectGroupId, vm)
                ).show()
        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // On becoming visible again, the group list is refetched; when a group is open, its result
        // also reloads that chat's newest page.
        if (hidden == false) {
            getConversationList()
            V2TIMManager.getConversationManager()
                .cleanConversationUnreadMessageCount("", 0, 0, object : V2TIMCallback {
                    override fun onSuccess() {
                    }

                    override fun onError(code: Int, desc: String?) {
                    }
                })
        }
    }

    /**
     *   分页拉取消息
     */
    fun getHistoryMessageList() {
        // A null lastMsg fetches the newest 20 messages and replaces the list; otherwise it
        // fetches the 20 before lastMsg. The cursor is kept per fetch, so a newest page still
        // replaces the list when an earlier fetch's reply has set lastMsg in the meantime.
        val cursor = lastMsg
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(selectGroupId, 20, lastMsg, object :
            V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(v2TIMMessageList: List<V2TIMMessage>?) {
                // Ends a pull-to-refresh, so the next pull loads the next older page.
                vb.page.finishRefresh()
                v2TIMMessageList ?: return
                if (cursor == null) {
                    // Failed sends are dropped here and in later pages, but lastMsg is
                    // taken from the unfiltered list, so the paging cursor still moves past them.
                    vb.rvChat.models = v2TIMMessageList.filter { it.status != V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL }
                    // 滚动到底部
                    if (v2TIMMessageList.isNotEmpty()) vb.rvChat.scrollToPosition(0)
                } else {
                    // Older pages go after the existing models, and the reversed list shows them
                    // above the newer messages.
                    vb.rvChat.addModels(v2TIMMessageList.filter { it.status != V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL })
                }
                // 记录最后一条消息，下次向前加载从这里开始
                if (v2TIMMessageList.isNotEmpty()) lastMsg = v2TIMMessageList[v2TIMMessageList.size - 1]
            }

            override fun onError(errCode: Int, errMsg: String?) {
                // A failed fetch still ends the refresh so the indicator stops; lastMsg is
                // unchanged, so the next pull asks for the same page again.
                vb.page.finishRefresh()
                LogUtils.d("myimsdk", "${errCode}:${errMsg}")
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registration made in initView, so messages stop reaching a view that no
        // longer exists.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(myV2TIMAdvancedMsgListener)
    }

    /**
     *   监听消息变化情况
     */
    var myV2TIMAdvancedMsgListener = MyV2TIMAdvancedMsgListener()

    /**
     * Empty means no group is selected; otherwise it holds the group id as text and is compared
     * with the IM groupID and with each list item's id.
     */
    var selectGroupId = ""
    var currentUserId: String = ""

    /**
     *   获取群组列表
     */
    public fun getConversationList() {
        // The reply arrives in groupListResult, which replaces the group rows and reloads the open
        // chat.
        vm.grouplist(mutableMapOf("Limit" to 999, "Type" to "3"))
    }

    /**
     *   设置选中群组并刷新聊天内容
     */

    fun setChat(id: String) {
        // The group id is stored before any loading, because the fetches below read selectGroupId.
        selectGroupId = id
        try {
            // setChat can run before the view binding exists; the
            // UninitializedPropertyAccessException is then logged, the adapter refresh is skipped
            // and the rest still runs.
            vb?.rvConversation?.bindingAdapter?.notifyDataSetChanged()
        } catch (e: UninitializedPropertyAccessException) {
            LogUtils.d("聊天fragment还未初始化")
        }

        getConversationList()
        // With the cursor cleared, the fetch below loads the newest page and replaces the chat;
        // the groupListResult reply then does the same again.
        lastMsg = null
        getHistoryMessageList()
    }


    var count = 100
    override fun showData() {
        // The reply to a head tap shows the profile popup anchored at the tapped avatar.
        vm.otherUserInfoResult.observe(this) {
            XPopup.Builder(baseActivity).atView(ivLeftHead).isViewMode(true).hasStatusBar(false).hasShadowBg(false).hasNavigationBar(
                false
            ).asCustom(TeaCircleUserInfoPopup(mContext, it.data?.userInfo, vm)).show()
        }
        vm.sendGiftResult.observe(this) { }
        vm.friendAddResult.observe(this) { }
        // Group edits and applications change server data, so the group list is requested again.
        vm.groupUpdateResult.observe(this) { getConversationList() }
        vm.userInfoResult.observe(this) {
            userInfo = it.data?.userInfo
        }
        vm.applyResult.observe(this) { getConversationList() }
        vm.groupListResult.observe(this) {
            // Replaces all group rows with the server list.
            vb.rvConversation.models = it.data?.data
            if (selectGroupId != "") {
                lastMsg = null
                getHistoryMessageList()
                // The selected group is found by comparing ids as strings; with no match, the
                // name, address and notice are set to null but the address view is still shown.
                val group = it.data?.data?.filter { item -> "${item?.id}" == selectGroupId }?.firstOrNull()
                vb.tvNickName.text = group?.name
                vb.tvAddr.text = group?.address
                vb.tvAddr.visibility = View.VISIBLE
                vb.stvNotice.text = group?.groupNotify?.notify
            }
        }
    }

    override fun onClick(v: View?) {
        v?.id
    }

    private fun showPhoto() {
        // Opens the gallery for a single image. Luban compresses it, skipping files under 100 KB,
        // and ImageFileCropEngine crops it square before the result returns under CHOOSE_REQUEST.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(CompressFileEngine { context, source, call ->
                Luban.with(context)
                    .load(source)
                    .ignoreBy(100)
                    .setCompressListener(object : OnNewCompressListener {
                        override fun onStart() {
                        }

                        override fun onSuccess(source: String?, compressFile: File?) {
                            call?.onCallback(source, compressFile?.absolutePath)
                        }

                        override fun onError(source: String?, e: Throwable?) {
                            // When compression fails, the callback gets the source with a null
                            // output path.
                            call?.onCallback(source, null)
                        }
                    })
                    .launch()
            })
            .setCropEngine(ImageFileCropEngine())
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }


    /**
     * Connects PictureSelector's crop step to UCrop: it builds a UCrop request from the source and
     * destination URIs, loads images for UCrop through Glide and starts the crop for the fragment
     * with the caller's request code.
     */
    class ImageFileCropEngine : CropFileEngine {
        override fun onStartCrop(
            fragment: Fragment,
            srcUri: Uri?,
            destinationUri: Uri?,
            dataSource: java.util.ArrayList<String>?,
            requestCode: Int
        ) {
            val options: UCrop.Options = buildOptions()
            val uCrop = UCrop.of(srcUri!!, destinationUri!!, dataSource)
            uCrop.withOptions(options)
            uCrop.setImageEngine(object : UCropImageEngine {
                override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
                    if (context == null || imageView == null) return
                    // Thumbnails are loaded at 180 by 180 pixels.
                    Glide.with(context).load(url).override(180, 180).into(imageView)
                }

                override fun loadImage(
                    context: Context?,
                    url: Uri?,
                    maxWidth: Int,
                    maxHeight: Int,
                    call: UCropImageEngine.OnCallbackListener<Bitmap>?
                ) {
                    if (context == null) return
                    // Bitmaps are limited to the width and height UCrop asks for.
                    Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                call?.onCall(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                                // A cleared load reports null to UCrop's callback.
                                call?.onCall(null)
                            }
                        })
                }
            })
            uCrop.start(fragment.requireActivity(), fragment, requestCode)
        }

        /**
         * 配制UCrop，根据需求定制相应的参数
         */
        fun buildOptions(): UCrop.Options {
            val options = UCrop.Options()
            // Fixes a 1:1 ratio, forbids skipping the crop of any image in a multi-image selection
            // and allows zoom up to 100 times.
            options.withAspectRatio(1f, 1f)
            options.isCropDragSmoothToCenter(false)
            options.isForbidSkipMultipleCrop(true)
            options.setMaxScaleMultiplier(100f)

            return options
        }
    }

    override fun requestData() {
        // Loads the current user's profile; the userInfoResult observer stores it in userInfo.
        vm.getUserInfo(currentUserId)
    }

    override fun requestComplete() {
    }

    inner class MyV2TIMAdvancedMsgListener : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage?) {
            super.onRecvNewMessage(msg)
            // The group ID decides whether the message belongs in the open chat; messages for
            // other groups are ignored here.
            val groupID = msg!!.groupID
            if (groupID != null && groupID == selectGroupId) {
                vb.rvChat.addModels(mutableListOf(msg), index = 0)
                // Scrolls to the newest message only when isRecyclerViewBottomVisible reports
                // true; otherwise the current scroll position is kept.
                if (vb.rvChat.isRecyclerViewBottomVisible()) vb.rvChat.scrollToPosition(0)
                V2TIMManager.getConversationManager()
                    .cleanConversationUnreadMessageCount("group_$selectGroupId", 0, 0, object : V2TIMCallback {
                        override fun onSuccess() {
                        }

                        override fun onError(code: Int, desc: String?) {
                        }
                    })
            }
        }
    }
}
