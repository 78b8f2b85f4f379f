/*
 * Shows a leaderboard with two tabs, a pay ranking and an experience-level ranking, each loaded as
 * page 1 with a limit of 100 and shown in one shared list. The userInfoResult observer stores the
 * current user and then requests the pay ranking; each ranking observer replaces the list only
 * while its tab is selected, and onBind uses the stored user to highlight that user's row. Tapping
 * an avatar saves the tapped view and requests that user's info. The otherUserInfoResult observer
 * then opens a popup anchored at the saved view, so the tap must come before that result arrives.
 */
package com.bellabex.sdk.qqyc.main.rank

import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.bellabex.sdk.qqyc.MyApplication
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.base.BaseActivity
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.SEND_OPEN_MALL
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.VERSION_CODE
import com.bellabex.sdk.qqyc.databinding.ActivityRankBinding
import com.bellabex.sdk.qqyc.databinding.ItemRankLayoutBinding
import com.bellabex.sdk.qqyc.dialog.TeaCircleUserInfoPopup
import com.bellabex.sdk.qqyc.model.ExperienceRankEntity
import com.bellabex.sdk.qqyc.model.PayRankEntity
import com.bellabex.sdk.qqyc.model.UserInfoEntity
import com.lxj.xpopup.XPopup

class RankActivity : BaseActivity<RankActivityVM, ActivityRankBinding>(), View.OnClickListener {

    /**
     * Taken from the launch extras; Bundle.getInt gives 0 when the key is missing, and the field
     * stays null only when there are no extras at all.
     */
    var hzNum: Int? = null
    /**
     * Anchor for the user-info popup; set on each avatar tap and read when the other user's info
     * arrives.
     */
    private var ivLeftHead: ImageView? = null
    /**
     * Stays null until a tab is clicked; the pay ranking observer accepts any value other than 1,
     * so null acts as the wealth tab.
     */
    var tabIndex: Int? = null
    /**
     * Filled by the userInfoResult observer and compared in onBind to pick out the current user's
     * row.
     */
    private var userInfo: UserInfoEntity.Data.UserInfo? = null

    override fun initView() {
        vb.ivBack.setOnClickListener(this)
        vb.ivBackHome.setOnClickListener(this)
        vb.llRankWealth.setOnClickListener(this)
        vb.llRankLevel.setOnClickListener(this)

        val bundle = intent.extras
        hzNum = bundle?.getInt("hzNum")

        ImmersionBar.with(this)
            .keyboardEnable(true)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()

        // Both ranking entity types share one row layout; the adapter tells them apart by model
        // class, and each branch below reads that type's fields.
        vb.rvRank.linear().setup {
            addType<ExperienceRankEntity.Data>(R.layout.item_rank_layout)
            addType<PayRankEntity.Data>(R.layout.item_rank_layout)

            // The tapped avatar is saved before the request, because the popup observer reads it
            // later as its anchor.
            onClick(R.id.ivHead) {
                val binding = getBinding<ItemRankLayoutBinding>()
                ivLeftHead = binding.ivHead
                if (getModel<Any>() is ExperienceRankEntity.Data){
                    val model = getModel<ExperienceRankEntity.Data>()
                    // A null user gives the string "null" here, since Kotlin's toString on null
                    // returns "null".
                    vm.getOtherUserInfo(model.user?.user_id.toString())
                }else if (getModel<Any>() is PayRankEntity.Data){
                    val model = getModel<PayRankEntity.Data>()
                    vm.getOtherUserInfo(model.user_id.toString())
                }
            }

            onBind {
                val binding = getBinding<ItemRankLayoutBinding>()
                val user_id: String
                if (getModel<Any>() is ExperienceRankEntity.Data){
                    val model = getModel<ExperienceRankEntity.Data>()
                    // modelPosition is zero-based, so the first row shows an italic 1, the second
                    // a 2, and so on.
                    binding.tvRankNum.text = Html.fromHtml("<i>${modelPosition+1}</i>")
                    binding.tvName.text = model.user?.name.toString()
                    binding.tvValue.text = "Lv." + model.user_experiences_level?.level
                    user_id = model.user?.user_id.toString()
                    Glide.with(this@RankActivity).load(model.user?.avatar).into(binding.ivHead)
                }else if (getModel<Any>() is PayRankEntity.Data) {
                    val model = getModel<PayRankEntity.Data>()
                    binding.tvRankNum.text = Html.fromHtml("<i>${modelPosition+1}</i>")
                    binding.tvName.text = model.name.toString()
                    binding.tvValue.text = model.integral.toString()
                    user_id = model.user_id.toString()
                    Glide.with(this@RankActivity).load(model.avatar).into(binding.ivHead)
                }else{
                    user_id = ""
                }

                // Positions 0 to 2 get medal backgrounds and colors, and every other row is reset
                // to transparent, so a recycled view never keeps an earlier row's medal styling.
                when (modelPosition) {
                    0 -> {
                        binding.llBg.setBackgroundResource(R.drawable.bg_rank_1)
                        binding.tvRankNum.setTextColor(Color.parseColor("#FCF69D"))
                        binding.tvName.setTextColor(Color.parseColor("#FCF69D"))
                        binding.tvValue.setTextColor(Color.parseColor("#FCF69D"))
                    }
                    1 -> {
                        binding.llBg.setBackgroundResource(R.drawable.bg_rank_2)
                        binding.tvRankNum.setTextColor(Color.parseColor("#DDDDDD"))
                        binding.tvName.setTextColor(Color.parseColor("#DDDDDD"))
                        binding.tvValue.setTextColor(Color.parseColor("#DDDDDD"))
                    }
                    2 -> {
                        binding.llBg.setBackgroundResource(R.drawable.bg_rank_3)
                        binding.tvRankNum.setTextColor(Color.parseColor("#FFC18D"))
                        binding.tvName.setTextColor(Color.parseColor("#FFC18D"))
                        binding.tvValue.setTextColor(Color.parseColor("#FFC18D"))
                    }
                    else -> {
                        binding.llBg.setBackgroundResource(R.color.color_00000000)
                        binding.tvRankNum.setTextColor(Color.parseColor("#EED7B5"))
                        binding.tvName.setTextColor(Color.parseColor("#EED7B5"))
                        binding.tvValue.setTextColor(Color.parseColor("#EED7B5"))
                    }
                }

                // Highlight the current user's own row
                if (user_id == userInfo?.user_id.toString()){
                    // Runs after the position styling, so the current user's row overrides any
                    // medal look, even in the top three.
                    binding.llBg.setBackgroundResource(R.drawable.bg_rank_me)
                    binding.tvRankNum.setTextColor(Color.parseColor("#FFFFFF"))
                    binding.tvName.setTextColor(Color.parseColor("#FFFFFF"))
                    binding.tvValue.setTextColor(Color.parseColor("#FFFFFF"))
                }
            }
        }
    }

    override fun requestData() {
        // Loads the current user's profile using the id kept in SharedPreferences under "USERID".
        vm.getUserInfo(SPUtils.getInstance().getString("USERID"))
    }

    override fun showData() {
        // The ranking is requested only after the profile is stored, so onBind already has an id
        // to compare when the first rows bind.
        vm.userInfoResult.observe(this) {
            userInfo = it.data?.userInfo
            val map = mutableMapOf<String, Any>(
                "page" to 1,
                "limit" to 100,
            )
            // Loads the pay ranking first, matching the default tab treatment of a null tabIndex.
            vm.payRank(map)
        }

        // Each ranking result replaces the whole list, but only while its own tab is selected
        // (tabIndex 1 is the level tab), so a late response for the other tab is not shown.
        vm.payRankResult.observe(this) {
            if (tabIndex != 1) vb.rvRank.models = it.data
        }

        vm.experienceRankResult.observe(this) {
            if (tabIndex == 1) vb.rvRank.models = it.data
        }

        // The popup gets the view model, so actions inside it can make requests through the same
        // model.
        vm.otherUserInfoResult.observe(this){
            val data = it.data
            val userInfoPopup = TeaCircleUserInfoPopup(
                mContext,
                data?.userInfo,
                vm
            )
            // The popup is anchored at the last tapped avatar, drawn in view mode, and shown
            // without shadow, status bar or navigation bar handling.
            XPopup.Builder(this)
                .atView(ivLeftHead)
                .isViewMode(true)
                .hasStatusBar(false)
                .hasShadowBg(false)
                .hasNavigationBar(false)
                .asCustom(userInfoPopup)
                .show()
        }
    }

    override fun requestComplete() {

    }

    override fun onResume() {
        super.onResume()

    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.ivBack -> { //返回键
                // Finishes the screen only when fragmentBackStack returns false.
                if (!fragmentBackStack()) {
                    finish()
                }
            }
            R.id.ivBackHome -> { //返回首页
                finish()
            }
            R.id.ivAddHz -> {
                // Posts the version code and the open-mall command joined by a pipe to the shared
                // LiveData before closing the screen.
                MyApplication.sendUeResult.postValue("$VERSION_CODE|$SEND_OPEN_MALL")
                finish()
            }
            R.id.llRankWealth -> {
                // tabIndex is set before the request, so the pay ranking observer accepts the
                // result when it arrives.
                tabIndex = 0
                vb.llRankWealth.setBackgroundResource(R.drawable.bg_mine_tab_select)
                vb.ivRankWealth.alpha = 1f
                vb.tvRankWealth.alpha = 1f
                vb.llRankLevel.setBackgroundResource(R.color.color_00000000)
                vb.ivRankLevel.alpha = 0.5f
                vb.tvRankLevel.alpha = 0.5f

                val map = mutableMapOf<String, Any>(
                    "page" to 1,
                    "limit" to 100,
                )
                vm.payRank(map)
                vb.tvTips.text = "总积分"
            }
            R.id.llRankLevel -> {
                // Setting 1 here makes the experience observer accept its result and the pay
                // observer ignore any late pay response.
                tabIndex = 1
                val map = mutableMapOf<String, Any>(
                    "page" to 1,
                    "limit" to 100,
                )
                vm.experienceRank(map)
                vb.tvTips.text = "等级"
                vb.llRankLevel.setBackgroundResource(R.drawable.bg_mine_tab_select)
                vb.ivRankLevel.alpha = 1f
                vb.tvRankLevel.alpha = 1f
                vb.llRankWealth.setBackgroundResource(R.color.color_00000000)
                vb.ivRankWealth.alpha = 0.5f
                vb.tvRankWealth.alpha = 0.5f
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
