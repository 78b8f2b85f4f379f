/*
 * Hosts the mine screen: a top bar plus four tabs (card, order, address, about) that swap
 * fragments into R.id.fragmentContainer through setReplaceJumpPage. Each tab fragment is created
 * once with the activity and reused on every switch. requestData asks MineActivityVM for the user
 * info of the saved "USERID", and showData observes userInfoResult to fill the top bar's tvHz. Tab
 * highlighting is done by hand: the chosen tab gets bg_mine_tab_select and full alpha, and the
 * others get a transparent color and half alpha.
 */
package com.bellabex.sdk.qqyc.main.mine

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.bellabex.sdk.qqyc.MyApplication
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.base.BaseActivity
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.SEND_OPEN_MALL
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.VERSION_CODE
import com.bellabex.sdk.qqyc.databinding.ActivityMineBinding
import com.bellabex.sdk.qqyc.main.friend.FriendActivity
import com.bellabex.sdk.qqyc.model.UserInfoEntity

class MineActivity : BaseActivity<MineActivityVM, ActivityMineBinding>(), View.OnClickListener {

    /**
     * Taken from the "hzNum" extra and passed unchanged to FriendActivity. It is null only when
     * the intent carries no extras at all.
     */
    var hzNum: Int? = null
    var userInfo: UserInfoEntity.Data.UserInfo? = null
    /**
     * Picks the first tab: 0 shows the card tab, and any other value, null included, shows the
     * order tab.
     */
    var tabIndex: Int? = null
    var mineCardFragment: MineCardFragment = MineCardFragment()
    var mineOrderFragment: MineOrderFragment = MineOrderFragment()
    var mineAddressFragment: MineAddressFragment = MineAddressFragment()
    var mineAboutFragment: MineAboutFragment = MineAboutFragment()

    override fun requestData() {
        vm.getUserInfo(SPUtils.getInstance().getString("USERID"))
    }

    override fun initView() {
        vb.topBar.ivBack.setOnClickListener(this)
        vb.topBar.ivBackHome.setOnClickListener(this)
        vb.topBar.ivAddHz.setOnClickListener(this)
        vb.llCard.setOnClickListener(this)
        vb.llOrder.setOnClickListener(this)
        vb.llAddress.setOnClickListener(this)
        vb.llAbout.setOnClickListener(this)

        // getInt without a default returns 0 when the extras exist but lack the key, so hzNum is
        // then 0 rather than null.
        hzNum = intent.extras?.getInt("hzNum")
        // With no extras at all, tabIndex is null. Null is not equal to 0, so the else branch
        // below opens the order tab. With extras that lack the key, the value is 0 and the card
        // tab opens.
        tabIndex = intent.extras?.getInt("tabIndex", 0)
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()

        if(tabIndex == 0) {
            setReplaceJumpPage(R.id.fragmentContainer, mineCardFragment)
        } else {
            setReplaceJumpPage(R.id.fragmentContainer, mineOrderFragment)
            vb.llOrder.setBackgroundResource(R.drawable.bg_mine_tab_select)
            vb.ivOrder.alpha = 1F
            vb.tvOrder.alpha = 1F

            // Only the card and order tabs are restyled here, so the address and about tabs keep
            // the styling they have in the layout.
            vb.llCard.setBackgroundResource(R.color.color_00000000)
            vb.ivCard.alpha = 0.5F
            vb.tvCard.alpha = 0.5F
        }

        // Both top-bar icons open FriendActivity with the same hzNum. The email icon passes
        // tabIndex 2 and the message icon passes 1.
        vb.topBar.ivEmail.setOnClickListener {
            startActivity(Intent(this, FriendActivity::class.java).putExtra("hzNum", hzNum).putExtra("tabIndex", 2))
        }

        vb.topBar.ivMessage.setOnClickListener {
            startActivity(Intent(this, FriendActivity::class.java).putExtra("hzNum", hzNum).putExtra("tabIndex", 1))
        }
    }

    override fun showData() {
        // When data or userInfo is null, hz.toString() runs on null and the label shows the text
        // "null".
        vm.userInfoResult.observe(this) {
            // Cached on each result; this class never reads it back.
            userInfo = it.data?.userInfo
            vb.topBar.tvHz.text = it.data?.userInfo?.hz.toString()
        }

        MyApplication.batteryResult.observe(this) { batteryInfo ->
        }

        MyApplication.wifiConnectResult.observe(this) {

        }
    }
    override fun onResume() {
        super.onResume()
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            // Finishes the activity only when fragmentBackStack() returns false.
            R.id.ivBack -> {
                if (!fragmentBackStack()) {
                    finish()
                }
            }
            // Closes the activity without consulting the fragment back stack.
            R.id.ivBackHome -> {
                finish()
            }
            R.id.ivAddHz -> {
                // Posts VERSION_CODE and SEND_OPEN_MALL joined by '|' to the shared
                // MyApplication.sendUeResult. postValue delivers the value to observers later on
                // the main thread, so they still receive it after finish() below.
                MyApplication.sendUeResult.postValue("$VERSION_CODE|$SEND_OPEN_MALL")
                finish()
            }
            // Every tab branch resets all four tabs, so exactly one stays highlighted whatever was
            // selected before.
            R.id.llCard -> {
                setReplaceJumpPage(R.id.fragmentContainer, mineCardFragment)
                vb.llCard.setBackgroundResource(R.drawable.bg_mine_tab_select)
                vb.ivCard.alpha = 1F
                vb.tvCard.alpha = 1F

                vb.llOrder.setBackgroundResource(R.color.color_00000000)
                vb.ivOrder.alpha = 0.5F
                vb.tvOrder.alpha = 0.5F

                vb.llAddress.setBackgroundResource(R.color.color_00000000)
                vb.ivAddress.alpha = 0.5F
                vb.tvAddress.alpha = 0.5F

                vb.llAbout.setBackgroundResource(R.color.color_00000000)
                vb.ivAbout.alpha = 0.5F
                vb.tvAbout.alpha = 0.5F
            }
            // This branch swaps the fragment after restyling, unlike the other branches, but both
            // steps finish within the same click.
            R.id.llOrder -> {
                vb.llOrder.setBackgroundResource(R.drawable.bg_mine_tab_select)
                vb.ivOrder.alpha = 1F
                vb.tvOrder.alpha = 1F

                vb.llCard.setBackgroundResource(R.color.color_00000000)
                vb.ivCard.alpha = 0.5F
                vb.tvCard.alpha = 0.5F

                vb.llAddress.setBackgroundResource(R.color.color_00000000)
                vb.ivAddress.alpha = 0.5F
                vb.tvAddress.alpha = 0.5F

                vb.llAbout.setBackgroundResource(R.color.color_00000000)
                vb.ivAbout.alpha = 0.5F
                vb.tvAbout.alpha = 0.5F

                setReplaceJumpPage(R.id.fragmentContainer, mineOrderFragment)
            }
            R.id.llAddress -> {
                setReplaceJumpPage(R.id.fragmentContainer, mineAddressFragment)
                vb.llAddress.setBackgroundResource(R.drawable.bg_mine_tab_select)
                vb.ivAddress.alpha = 1F
                vb.tvAddress.alpha = 1F

                vb.llCard.setBackgroundResource(R.color.color_00000000)
                vb.ivCard.alpha = 0.5F
                vb.tvCard.alpha = 0.5F

                vb.llOrder.setBackgroundResource(R.color.color_00000000)
                vb.ivOrder.alpha = 0.5F
                vb.tvOrder.alpha = 0.5F

                vb.llAbout.setBackgroundResource(R.color.color_00000000)
                vb.ivAbout.alpha = 0.5F
                vb.tvAbout.alpha = 0.5F
            }
            // Selecting about again replaces the container with the same MineAboutFragment
            // instance, not a new one.
            R.id.llAbout -> {
                setReplaceJumpPage(R.id.fragmentContainer, mineAboutFragment)
                vb.llAbout.setBackgroundResource(R.drawable.bg_mine_tab_select)
                vb.ivAbout.alpha = 1F
                vb.tvAbout.alpha = 1F

                vb.llAddress.setBackgroundResource(R.color.color_00000000)
                vb.ivAddress.alpha = 0.5F
                vb.tvAddress.alpha = 0.5F

                vb.llCard.setBackgroundResource(R.color.color_00000000)
                vb.ivCard.alpha = 0.5F
                vb.tvCard.alpha = 0.5F

                vb.llOrder.setBackgroundResource(R.color.color_00000000)
                vb.ivOrder.alpha = 0.5F
                vb.tvOrder.alpha = 0.5F
            }
        }
    }

    override fun requestComplete() {
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
