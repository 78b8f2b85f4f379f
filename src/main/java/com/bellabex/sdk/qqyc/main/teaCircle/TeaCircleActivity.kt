/*
 * Hosts three tea-circle tabs (recommend, main, me) that share one fragmentContainer and swaps
 * them with setReplaceJumpPage when a tab row is clicked. Each tab branch of onClick also restyles
 * the three rows so that only the chosen row is highlighted. The activity reads hzNum and tabIndex
 * from the launching intent's extras and requests user info for the user id stored in SPUtils. The
 * observer in showData keeps the latest user record in userInfo.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.SPUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.bellabex.sdk.qqyc.MyApplication
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.base.BaseActivity
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.SEND_OPEN_MALL
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.VERSION_CODE
import com.bellabex.sdk.qqyc.databinding.ActivityTeaCircleBinding
import com.bellabex.sdk.qqyc.model.UserInfoEntity

class TeaCircleActivity : BaseActivity<TeaCircleActivityVM, ActivityTeaCircleBinding>(),
    View.OnClickListener {

    /**
     * Set only by the userInfoResult observer; stays null until a result arrives, or when that
     * result carries no data.
     */
    private var userInfo: UserInfoEntity.Data.UserInfo? = null
    /**
     * Each tab fragment is created once per activity instance and reused on every switch, so it is
     * replaced into the container rather than rebuilt.
     */
    var teaCircleRecommendFragment = TeaCircleRecommendFragment()
    var teaCircleMainFragment = TeaCircleMainFragment()
    var teaCircleMeFragment = TeaCircleMeFragment()

    var hzNum: Int? = null

    var tabIndex: Int? = null

    override fun initView() {
        vb.ivBack.setOnClickListener(this)
        vb.ivBackHome.setOnClickListener(this)
        vb.llTeaCircleRec.setOnClickListener(this)
        vb.llTeaCircleMain.setOnClickListener(this)
        vb.llTeaCircleMe.setOnClickListener(this)
        // Null when the intent has no extras; 0 when extras exist but lack the key, since getInt
        // has no other default here.
        hzNum = intent.extras?.getInt("hzNum")
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()

        // Only an explicit or missing tabIndex of 0 preloads the recommend tab; for example,
        // tabIndex 2 or an intent without extras leaves the container empty until a tab is
        // clicked.
        tabIndex = intent.extras?.getInt("tabIndex", 0)
        if (tabIndex != null && tabIndex == 0) {
            setReplaceJumpPage(R.id.fragmentContainer, teaCircleRecommendFragment)
        }
    }

    override fun requestData() {
        val userId = SPUtils.getInstance().getString("USERID")
        vm.getUserInfo(userId)
    }

    override fun showData() {
        vm.userInfoResult.observe(this, Observer {
            userInfo = it.data?.userInfo
        })
    }

    override fun requestComplete() {}

    override fun onResume() {
        super.onResume()
    }

    override fun onClick(v: View?) {
        // The chat view is shown only while the main tab is the last clicked view; every other
        // click, back buttons included, hides it.
        vb.vChat.visibility = if (v?.id == R.id.llTeaCircleMain) View.VISIBLE else View.GONE
        when (v?.id) {
            R.id.ivBack -> {
                // The activity closes only when fragmentBackStack() returns false.
                if (!fragmentBackStack()) {
                    finish()
                }
            }
            R.id.ivBackHome -> {
                finish()
            }
            R.id.ivAddHz -> {
                // Posts the version code and the open-mall command joined by a pipe to the shared
                // sendUeResult before closing.
                MyApplication.sendUeResult.postValue("$VERSION_CODE|$SEND_OPEN_MALL")
                finish()
            }
            // Every tab branch applies the same pattern: the selected row gets bg_mine_tab_select
            // and full alpha, while the other two get a transparent background and 0.5 alpha.
            R.id.llTeaCircleRec -> {
                setReplaceJumpPage(R.id.fragmentContainer, teaCircleRecommendFragment)
                vb.llTeaCircleRec.setBackgroundResource(R.drawable.bg_mine_tab_select)
                vb.ivTeaCircleRec.alpha = 1f
                vb.tvTeaCircleRec.alpha = 1f

                vb.llTeaCircleMain.setBackgroundResource(R.color.color_00000000)
                vb.ivTeaCircleMain.alpha = 0.5f
                vb.tvTeaCircleMain.alpha = 0.5f

                vb.llTeaCircleMe.setBackgroundResource(R.color.color_00000000)
                vb.ivTeaCircleMe.alpha = 0.5f
                vb.tvTeaCircleMe.alpha = 0.5f
            }
            R.id.llTeaCircleMain -> {
                vb.llTeaCircleMain.setBackgroundResource(R.drawable.bg_mine_tab_select)
                vb.ivTeaCircleMain.alpha = 1f
                vb.tvTeaCircleMain.alpha = 1f

                vb.llTeaCircleRec.setBackgroundResource(R.color.color_00000000)
                vb.ivTeaCircleRec.alpha = 0.5f
                vb.tvTeaCircleRec.alpha = 0.5f

                vb.llTeaCircleMe.setBackgroundResource(R.color.color_00000000)
                vb.ivTeaCircleMe.alpha = 0.5f
                vb.tvTeaCircleMe.alpha = 0.5f
                setReplaceJumpPage(R.id.fragmentContainer, teaCircleMainFragment)
            }
            R.id.llTeaCircleMe -> {

                setReplaceJumpPage(R.id.fragmentContainer, teaCircleMeFragment)

                vb.llTeaCircleMe.setBackgroundResource(R.drawable.bg_mine_tab_select)
                vb.ivTeaCircleMe.alpha = 1f
                vb.tvTeaCircleMe.alpha = 1f

                vb.llTeaCircleRec.setBackgroundResource(R.color.color_00000000)
                vb.ivTeaCircleRec.alpha = 0.5f
                vb.tvTeaCircleRec.alpha = 0.5f

                vb.llTeaCircleMain.setBackgroundResource(R.color.color_00000000)
                vb.ivTeaCircleMain.alpha = 0.5f
                vb.tvTeaCircleMain.alpha = 0.5f
            }
        }
    }

    fun setChat(id: String) {

    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
