/*
 * Shows the current account's mailbox as a list and reloads it after every action that changes
 * mail. initView sets up the RecyclerView adapter, whose row click opens one of two popups
 * depending on the email type, and asks for the first list. showData subscribes to view-model
 * results: the list result fills the adapter, and the other results each trigger another
 * getEmailList call with an empty map. The two buttons only start delete-read and claim-all
 * requests, whose results come back through those observers, while requestData separately loads
 * the profile into userInfo.
 */
package com.bellabex.sdk.qqyc.main.friend

import android.graphics.Color
import android.text.Html
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.base.BaseActivity
import com.bellabex.sdk.qqyc.base.BaseFragment
import com.bellabex.sdk.qqyc.databinding.FragmentEmailListLayoutBinding
import com.bellabex.sdk.qqyc.databinding.ItemEmailLayoutBinding
import com.bellabex.sdk.qqyc.dialog.EmailActPopup
import com.bellabex.sdk.qqyc.dialog.EmailTrPopup
import com.bellabex.sdk.qqyc.dialog.TipsDialog
import com.bellabex.sdk.qqyc.model.EmailListEntity
import com.bellabex.sdk.qqyc.model.UserInfoEntity
import com.bellabex.sdk.qqyc.utils.getFriendlyTimeSpanByNow
import com.lxj.xpopup.XPopup

class EmailListFragment : BaseFragment<FriendActivityVM, FragmentEmailListLayoutBinding>(), View.OnClickListener {
    /**
     * Filled from the USERID preference in initView and passed to getUserInfo in requestData; it
     * stays empty if the key is missing.
     */
    var currentUserId: String = "" //当前账号用户id
    /** 获取基本信息的结果数据 */
    private var userInfo: UserInfoEntity.Data.UserInfo? = null

    private var emailList: List<EmailListEntity.Data.Email?>? = null

    var tipsDialog: TipsDialog? = null

    lateinit var baseActivity: BaseActivity<*, *>

    override fun initView() {
        vb.tvDelRead.setOnClickListener(this)
        vb.tvOneKey.setOnClickListener(this)
        // The host activity must be a BaseActivity, or this cast throws; every popup below is
        // built against it.
        baseActivity = activity as BaseActivity<*, *>
        currentUserId = SPUtils.getInstance().getString("USERID", "") //当前账号用户id
        vb.rvEmail.linear().setup {
            addType<EmailListEntity.Data.Email> { R.layout.item_email_layout }
            onClick(R.id.itemLayout) {
                val metaData = getModel<EmailListEntity.Data.Email>() //获取当前项的数据
                // Type 1 opens EmailActPopup, whose onResult reloads the list; any other type
                // opens EmailTrPopup with no callback, so that path refreshes only through the
                // setReadEmailResult observer in showData.
                if (metaData.type == 1) {
                    //弹系统活动邮箱
                    XPopup.Builder(baseActivity)
                        .isViewMode(true)
                        .hasStatusBar(false)
                        .hasShadowBg(true)
                        .hasNavigationBar(false)
                        .asCustom(
                            EmailActPopup(
                                baseActivity,
                                metaData,
                                vm,
                                onResult = {
                                    vm.getEmailList(mutableMapOf())
                                }
                            )
                        )
                        .show()
                } else {
                    //弹普通邮箱
                    XPopup.Builder(baseActivity)
                        .isViewMode(true)
                        .hasStatusBar(false)
                        .hasShadowBg(true)
                        .hasNavigationBar(false)
                        .asCustom(
                            EmailTrPopup(
                                baseActivity,
                                metaData,
                                vm
                            )
                        )
                        .show()
                }
            }
            onBind {
                val metaData = getModel<EmailListEntity.Data.Email>() //获取当前项的数据
                val viewBindingItem = getBinding<ItemEmailLayoutBinding>()
                viewBindingItem.tvName.setText(metaData.title)
                // Type 1 rows show a fixed source label; other rows show the sender's name, which
                // may be null and then leaves the field empty.
                viewBindingItem.tvSource.text = if (metaData.type == 1) "开发组" else {
                    metaData.from_user?.name
                }
                viewBindingItem.tvDate.setText(metaData.created_at)
                Glide.with(this@EmailListFragment).load(metaData.email_type?.img_url).into(viewBindingItem.ivHead)
                // The gift icon is visible only when the item carries a society_crystals_user id;
                // the image load below runs either way.
                if (metaData.society_crystals_user?.society_crystals_user_id != null) {
                    viewBindingItem.tvGift.visibility = View.VISIBLE
                } else {
                    viewBindingItem.tvGift.visibility = View.GONE
                }
                Glide.with(this@EmailListFragment).load(
                    metaData.society_crystals_user?.society_crystal?.img_url
                ).into(viewBindingItem.tvGift)
                // The expiry string is parsed to milliseconds and turned into a text relative to
                // the current time.
                val currentTimeStamp = TimeUtils.string2Millis(metaData.expire_time)
                val remain = getFriendlyTimeSpanByNow(currentTimeStamp)
                viewBindingItem.stvExpTime.setText(remain)
                // Only an exact match of this literal gets the first colour; any other text,
                // including other wording from the helper, gets the second.
                if (remain == "已过期") {
                    viewBindingItem.stvExpTime.setTextFillColor(Color.parseColor("#949494"))
                } else {
                    viewBindingItem.stvExpTime.setTextFillColor(Color.parseColor("#41AF5B"))
                }
                // Items with is_read == 1 are drawn at 70% opacity; any other value renders fully
                // opaque.
                viewBindingItem.clRoot.alpha = if (metaData.is_read == 1) 0.7f else 1f
            }
        }
        vb.tvHead.setText(Html.fromHtml("<i>邮箱</i>"))
        vm.getEmailList(mutableMapOf())
    }

    override fun showData() {
        // Marking as read, deleting read mail and claiming rewards all end in a reload, so the
        // list mirrors server state rather than being edited locally.
        vm.setReadEmailResult.observe(this) {
            vm.getEmailList(mutableMapOf())
        }
        /**
         * 获取当前账号基本信息的返回结果
         */
        vm.userInfoResult.observe(this) {
            userInfo = it.data?.userInfo
        }
        vb.state.emptyLayout = R.layout.layout_friend_empty
        vm.emailListResult.observe(this) {
            emailList = it.data?.emailList
            vb.rvEmail.models = emailList
            // A null list compares as null == 0, which is false, so the content state is shown
            // with no rows instead of the empty layout.
            if (emailList?.size == 0) {
                vb.state.showEmpty()
            } else {
                vb.state.showContent()
            }
        }
        vm.delReadEmailResult.observe(this) {
            vm.getEmailList(mutableMapOf())
        }
        vm.claimAllRewardsResult.observe(this) {
            it.data?.claimed_rewards?.forEach {
                it
            }
            // The toast and reload run whatever claimed_rewards holds, even when it is null or
            // empty.
            ToastUtils.showShort("奖励领取完毕，前往背包查看")
            vm.getEmailList(mutableMapOf())
        }
    }

    override fun requestData() {
        vm.getUserInfo(currentUserId) //获取基本信息
    }

    override fun requestComplete() {
    }

    /**
     * Neither button changes the list directly; updates wait for the matching observer registered
     * in showData.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvDelRead -> {
                vm.deleteReadEmail(mutableMapOf())
            }

            R.id.tvOneKey -> {
                vm.claimAllRewards()
            }
        }
    }
}
