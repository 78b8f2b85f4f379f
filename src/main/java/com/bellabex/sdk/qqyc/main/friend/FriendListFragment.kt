/*
 * Shows the signed-in user's friends in a list where each row can start a chat, send a gift,
 * blacklist or delete that friend. It also opens popups for pending friend requests and for the
 * blacklist. initView wires the header buttons, the search box and the list adapter, then asks the
 * view model for the friend list. showData subscribes to the view model's results. Every change
 * result (delete, blacklist, request or blacklist-popup action) asks for the list again.
 * friendListResult then caches the list, fills the rows and switches between the empty and content
 * states.
 */
package com.bellabex.sdk.qqyc.main.friend

import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.bumptech.glide.Glide
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.base.BaseFragment
import com.bellabex.sdk.qqyc.databinding.FragmentFriendListLayoutBinding
import com.bellabex.sdk.qqyc.databinding.ItemFriendLayoutBinding
import com.bellabex.sdk.qqyc.dialog.FriendApplyPopup
import com.bellabex.sdk.qqyc.dialog.FriendBlackListPopup
import com.bellabex.sdk.qqyc.dialog.FriendGiftPopup
import com.bellabex.sdk.qqyc.dialog.TipsDialog
import com.bellabex.sdk.qqyc.model.FriendListEntity
import com.bellabex.sdk.qqyc.model.UserInfoEntity
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * 好友列表
 */
class FriendListFragment : BaseFragment<FriendActivityVM, FragmentFriendListLayoutBinding>(), View.OnClickListener {

    /**
     * Rebuilt each time friendApplyResult emits, so every popup shows the data from that result.
     */
    private var friendApplyPopup: FriendApplyPopup? = null
    private var friendBlackListPopup: FriendBlackListPopup? = null
    /**
     * Set in initView by casting the host activity, so the fragment only works inside a
     * FriendActivity and the cast throws elsewhere. The popups use it as their context, and it
     * runs the chat navigation.
     */
    lateinit var baseActivity: FriendActivity
    var uploadImgUrl:String? = null
    /**
     * Holds the latest list from friendListResult. It stays null until the first result arrives,
     * and until then the search box filters nothing.
     */
    private var friendList: List<FriendListEntity.Data.Data>? = null
    /**
     * Filled by the userInfoResult observer once requestData has asked for the current user.
     */
    private var userInfo: UserInfoEntity.Data.UserInfo? = null
    var tipsDialog : TipsDialog? = null

    /**
     * The stored USERID, or an empty string when none was saved. requestData passes it to
     * getUserInfo.
     */
    var currentUserId: String=""
    override fun initView() {
        baseActivity = (activity as FriendActivity)
        currentUserId = SPUtils.getInstance().getString("USERID","")
        vb.tvHead.text = Html.fromHtml("<i>好友</i>")
        vb.tvFriendApply.setOnClickListener(this@FriendListFragment)
        vb.tvBlackList.setOnClickListener(this@FriendListFragment)
        vb.tvSearch.setOnClickListener(this@FriendListFragment)
        vb.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                val list = friendList
                // Filtering starts from the cached friendList each time, not from the rows on
                // screen, so deleting characters can widen the result again, and empty text shows
                // every friend. Matching is a case-sensitive substring test on the id and name text.
                if (!list.isNullOrEmpty()){
                    if (list.size > 0){
                        // Replaces the adapter's rows with the filtered copy. For example, with
                        // ids 1001 and 2002, typing "10" keeps only 1001, and typing "00" keeps
                        // both.
                        vb.rvFriend.models = list.filter {
                            "${it.user?.id}".contains(text) || "${it.user?.name}".contains(text)
                        }
                    }
                }
            }
        })
        // Registers one row type and the child-view click handlers. getModel inside them returns
        // the item bound to the clicked row.
        vb.rvFriend.linear().setup {
            // 单类型布局
            addType<FriendListEntity.Data.Data>(R.layout.item_friend_layout)
            onClick(R.id.tvSend, R.id.tvGift,R.id.tvBlack,R.id.tvDel) {// 点击监听
                val model = getModel<FriendListEntity.Data.Data>()
                val userId = "${model.user?.id}"
                when (it) { // 判断点击的是模型中的哪个button
                    R.id.tvSend -> {
                        // Sends a fixed greeting over the IM SDK. Navigation to the chat happens
                        // only in onSuccess, and onError does nothing, so a failed send leaves the
                        // list on screen.
                        V2TIMManager.getInstance().sendC2CTextMessage("你好",userId,object : V2TIMValueCallback<V2TIMMessage>{
                            override fun onSuccess(t: V2TIMMessage?) {
                                //这里自动发送一条 "你好" 然后跳转到会话页面
                                baseActivity.setChat("${model.user?.id}")
                            }

                            override fun onError(code: Int, desc: String?) {}
                        })
                    }
                    R.id.tvGift -> {
                        //赠送礼物
                        val popup = FriendGiftPopup(baseActivity,model,vm)
                        // Uses the same popup settings as the request and blacklist popups: view
                        // mode, dimmed background, and no status or navigation bar.
                        com.lxj.xpopup.XPopup.Builder(baseActivity)
                            .isViewMode(true)
                            .hasStatusBar(false)
                            .hasShadowBg(true)
                            .hasNavigationBar(false)
                            .asCustom(popup)
                            .show()
                    }
                    R.id.tvBlack ->{
                        val blackParam = mutableMapOf<String,Any>()
                        blackParam["To_Account"] = "${model.user?.id}"
                        // Blacklisting goes through vm.friendBlacklist. Its result is handled by the
                        // friendBlacklistResult observer, which reloads the list and shows the toast.
                        vm.friendBlacklist(blackParam)
                    }
                    R.id.tvDel ->{
                        // The confirm and cancel texts are passed crosswise. Deletion depends only
                        // on which view id was clicked, not on its label.
                        tipsDialog = TipsDialog.Builder(activity)
                            .setTips("是否删除该好友","")
                            .isShowBottomLayout(true)
                            .isShowCancelBtn(true)
                            .setConfirmText("取消","")
                            .setCancelText("确定","")
                            .setButtonListener { v->
                                if (v.id == R.id.cancel_btn){
                                    val param = mutableMapOf<String,Any>()
                                    param["To_Account"] = "${model.user?.id}"
                                    // The result arrives through friendDelResult, whose observer
                                    // reloads the list.
                                    vm.friendDel(param)
                                }
                                // Runs for either button, so every click closes the dialog.
                                tipsDialog?.dismiss()
                            }
                            .create()
                        tipsDialog?.show()
                    }

                    else -> {
                    }
                }
            }
            onBind {//初始化控件操作。
                // Rows are recycled, so each branch below sets visibility explicitly and a reused
                // row keeps no icon from a previous friend.
                val binding = getBinding<ItemFriendLayoutBinding>()
                val model = getModel<FriendListEntity.Data.Data>()
                binding.tvName.text = model.user?.name
                binding.tvID.text = "ID: ${model.user?.id}"
                binding.tvFriendLevel.text = "好友度:${model.degreeint}"
                // The load is tied to this fragment's lifecycle.
                Glide.with(this@FriendListFragment).load(model.user?.avatar).into(binding.ivHead)
                // Gender 0 (or none known) uses INVISIBLE rather than GONE, so the icon's space is
                // kept and rows stay aligned.
                when(model.user?.gender){
                    0->{
                        binding.ivSex.visibility = View.INVISIBLE
                    }
                    1->{
                        binding.ivSex.visibility = View.VISIBLE
                        binding.ivSex.setImageResource(R.drawable.icon_sex_male)
                    }
                    2->{
                        binding.ivSex.visibility = View.VISIBLE
                        binding.ivSex.setImageResource(R.drawable.icon_sex_female)
                    }
                    else->{
                        binding.ivSex.visibility = View.INVISIBLE
                    }
                }
            }
        }
        // Every refresh in this class sends the same map with Limit 999.
        vm.friendList(mutableMapOf("Limit" to 999))
    }

    /**
     * Fires when a fragment transaction shows or hides this fragment. The list is reloaded each
     * time it becomes visible again, so changes made elsewhere appear.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden){
            vm.friendList(mutableMapOf("Limit" to 999))
        }
    }
    /**
     * Observers use the fragment as lifecycle owner. They deliver only while it is started and
     * stop when it is destroyed.
     */
    override fun showData() {

        vm.userInfoResult.observe(this@FriendListFragment){
            userInfo = it.data?.userInfo
            //用户信息
        }

        vm.friendDelResult.observe(this@FriendListFragment){
            vm.friendList(mutableMapOf("Limit" to 999))
        }
        vm.friendBlacklistResult.observe(this@FriendListFragment){
            //刷新好友列表
            vm.friendList(mutableMapOf("Limit" to 999))
            ToastUtils.showShort("已拉黑该好友")
        }
        // Set before the list observer so that showEmpty has a layout to display.
        vb.state.emptyLayout = R.layout.layout_friend_empty
        vm.friendListResult.observe(this@FriendListFragment){
            friendList = it.data?.data
            vb.rvFriend.models = friendList
            // Only a non-null empty list shows the empty layout. A null list (data missing in the
            // response) clears the rows but still shows content.
            if (friendList != null && friendList!!.size == 0){
                vb.state.showEmpty()
            }else{
                vb.state.showContent()
            }
        }

        vm.friendApplyResult.observe(this@FriendListFragment){
            // The popup receives vm so its actions can call the view model. Their results come
            // back through applyResult, which reloads the list.
            friendApplyPopup = FriendApplyPopup(baseActivity, it.data?.data, vm)
            //好友申请弹窗
            com.lxj.xpopup.XPopup.Builder(baseActivity)
                .isViewMode(true)
                .hasStatusBar(false)
                .hasShadowBg(true)
                .hasNavigationBar(false)
                .asCustom(friendApplyPopup)
                .show()
        }

        // Built the same way as the request popup. Actions taken inside it come back through
        // blackResult.
        vm.blackListResult.observe(this@FriendListFragment){
            //黑名单列表
            friendBlackListPopup = FriendBlackListPopup(baseActivity,it.data?.data,vm)
            com.lxj.xpopup.XPopup.Builder(baseActivity)
                .isViewMode(true)
                .hasStatusBar(false)
                .hasShadowBg(true)
                .hasNavigationBar(false)
                .asCustom(friendBlackListPopup)
                .show()
        }

        // Refreshes after a friend request is handled, so accepted friends appear.
        vm.applyResult.observe(this@FriendListFragment){
            vm.friendList(mutableMapOf("Limit" to 999))
        }

        vm.blackResult.observe(this@FriendListFragment){
            vm.friendList(mutableMapOf("Limit" to 999))
        }
    }

    /**
     * Sends the stored id, which may be empty when no USERID was saved.
     */
    override fun requestData() {
        vm.getUserInfo(currentUserId)
    }

    override fun requestComplete() {
    }

    /**
     * Only the request and blacklist buttons have branches here. Tapping tvSearch does nothing,
     * because filtering runs from the text watcher as the user types.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tvFriendApply->{
                vm.friendApplyList(mutableMapOf("Limit" to 999))
            }
            R.id.tvBlackList->{
                vm.friendBlacklistPull(mutableMapOf("Limit" to 999))
            }

        }
    }
}
