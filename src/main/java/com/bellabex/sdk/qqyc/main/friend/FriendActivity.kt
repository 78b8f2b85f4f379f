/*
 * Hosts a tabbed screen that swaps four fragments (friend list, chat, add friend, email list) into
 * one container, `R.id.fragmentContainer`. `initView` reads the launch extras to pick the starting
 * tab, and `onClick` handles tab switches and back navigation. Each switch gives the chosen tab
 * the selected drawable at full alpha and sets the other three to a transparent color at 0.5
 * alpha. `requestData` asks the view model for user info using the stored "USERID", and `showData`
 * keeps the latest result in `userInfo`.
 */
package com.bellabex.sdk.qqyc.main.friend

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.base.BaseActivity
import com.bellabex.sdk.qqyc.databinding.ActivityFriendBinding
import com.bellabex.sdk.qqyc.main.mall.MallActivity
import com.bellabex.sdk.qqyc.model.UserInfoEntity

class FriendActivity:BaseActivity<FriendActivityVM, ActivityFriendBinding>(), View.OnClickListener {
    /**
     * Each fragment is created once with the activity and reused on every switch, so state placed
     * on it persists while the activity lives, such as `selectUser` or the id passed to `setChat`
     * on the chat fragment.
     */
    var friendChatFragment = FriendChatFragment()
    var friendListFragment = FriendListFragment()
    var friendAddFragment = FriendAddFragment()
    var emailListFragment = EmailListFragment()


    /**
     * Stays null when the activity is started without extras.
     */
    var tabIndex:Int?=null
    var hzNum:Int?=null
    private var userInfo: UserInfoEntity.Data.UserInfo?=null
    override fun initView() {
        vb.ivBack.setOnClickListener(this)
        vb.ivBackHome.setOnClickListener(this)
        vb.llFriend.setOnClickListener(this)
        vb.llIM.setOnClickListener(this)
        vb.llFriendAdd.setOnClickListener(this)
        vb.llEmail.setOnClickListener(this)
        // When extras exist but lack the key, `getInt` yields 0. When there are no extras at all,
        // the value is null. It is forwarded unchanged to `MallActivity`.
        hzNum = intent.extras?.getInt("hzNum")
        ImmersionBar.with(this).keyboardEnable(true).hideBar(BarHide.FLAG_HIDE_BAR).init()
        // With extras present but no "tabIndex" key this becomes 0. With no extras it is null, so
        // none of the branches below match and no fragment is placed until a tab is tapped.
        tabIndex = intent.extras?.getInt("tabIndex",0)
        // Tab 0 changes no tab styling and leaves the highlight as the layout defines it.
        if (tabIndex == 0){
            setReplaceJumpPage(R.id.fragmentContainer, friendListFragment)
        }else if (tabIndex == 1){
            vb.llIM.setBackgroundResource(R.drawable.bg_mine_tab_select)
            vb.ivIM.alpha = 1f
            vb.tvIM.alpha = 1f
            vb.llFriend.setBackgroundResource(R.color.color_00000000)
            vb.ivFriend.alpha = 0.5f
            vb.tvFriend.alpha = 0.5f
            vb.llFriendAdd.setBackgroundResource(R.color.color_00000000)
            vb.ivFriendAdd.alpha = 0.5f
            vb.tvFriendAdd.alpha = 0.5f
            vb.llEmail.setBackgroundResource(R.color.color_00000000)
            vb.ivEmail.alpha = 0.5f
            vb.tvEmail.alpha = 0.5f

            // A missing key gives "". Only a non-empty value is assigned, so the fragment
            // otherwise keeps whatever `selectUser` it already holds.
            val selectUser = intent.extras?.getString("selectUser","")?:""
            if (selectUser!="") friendChatFragment.selectUser = selectUser
            setReplaceJumpPage(R.id.fragmentContainer, friendChatFragment)
        }else if (tabIndex == 2){
            // The fragment is swapped in before the tab styling is set. In the other branches this
            // order is reversed, which has no visible effect since both happen in one call.
            setReplaceJumpPage(R.id.fragmentContainer, emailListFragment)
            vb.llEmail.setBackgroundResource(R.drawable.bg_mine_tab_select)
            vb.ivEmail.alpha = 1f
            vb.tvEmail.alpha = 1f
            vb.llFriend.setBackgroundResource(R.color.color_00000000)
            vb.ivFriend.alpha = 0.5f
            vb.tvFriend.alpha = 0.5f
            vb.llIM.setBackgroundResource(R.color.color_00000000)
            vb.ivIM.alpha = 0.5f
            vb.tvIM.alpha = 0.5f
            vb.llFriendAdd.setBackgroundResource(R.color.color_00000000)
            vb.ivFriendAdd.alpha = 0.5f
            vb.tvFriendAdd.alpha = 0.5f
        }
    }




    /**
     * Lets other code switch to the chat tab and open a conversation by id. The fragment is put in
     * the container first, then told which chat to show. `vChat` is not changed here, unlike a tap
     * on the chat tab.
     */
    fun setChat(id: String){
        vb.llIM.setBackgroundResource(R.drawable.bg_mine_tab_select)
        vb.ivIM.alpha = 1f
        vb.tvIM.alpha = 1f
        vb.llFriend.setBackgroundResource(R.color.color_00000000)
        vb.ivFriend.alpha = 0.5f
        vb.tvFriend.alpha = 0.5f
        vb.llFriendAdd.setBackgroundResource(R.color.color_00000000)
        vb.ivFriendAdd.alpha = 0.5f
        vb.tvFriendAdd.alpha = 0.5f
        vb.llEmail.setBackgroundResource(R.color.color_00000000)
        vb.ivEmail.alpha = 0.5f
        vb.tvEmail.alpha = 0.5f
        setReplaceJumpPage(R.id.fragmentContainer, friendChatFragment)
        friendChatFragment.setChat(id)
    }

    /**
     * The user id comes from the default SharedPreferences store via `SPUtils`.
     */
    override fun requestData() {
        vm.getUserInfo(SPUtils.getInstance().getString("USERID"))
    }

    override fun showData() {
        // The observer is tied to this activity's lifecycle. Every emission overwrites `userInfo`,
        // which becomes null when the response has no data.
        vm.userInfoResult.observe(this) { it ->
            userInfo = it.data?.userInfo
        }
    }

    override fun requestComplete() {

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onClick(v: View?) {
        // Runs before the `when`, so `vChat` is shown only for a tap on the chat tab. Any other
        // click, including back, hides it.
        vb.vChat.visibility = if (v?.id == R.id.llIM) View.VISIBLE else View.GONE
        when (v?.id) {
            R.id.ivBack -> {
                // The activity closes only when `fragmentBackStack()` returns false.
                if (!fragmentBackStack()) finish()
            }
            R.id.ivBackHome -> {
                finish()
            }
            // Passes `hzNum` on as an extra, which may be null when no extras were supplied at
            // launch.
            R.id.ivAddHz -> {
                startActivity(Intent(this, MallActivity::class.java).putExtra("hzNum",hzNum))
            }
            R.id.llFriend -> {
                setReplaceJumpPage(R.id.fragmentContainer, friendListFragment)
                vb.llFriend.setBackgroundResource(R.drawable.bg_mine_tab_select)
                vb.ivFriend.alpha = 1f
                vb.tvFriend.alpha = 1f
                vb.llIM.setBackgroundResource(R.color.color_00000000)
                vb.ivIM.alpha = 0.5f
                vb.tvIM.alpha = 0.5f
                vb.llFriendAdd.setBackgroundResource(R.color.color_00000000)
                vb.ivFriendAdd.alpha = 0.5f
                vb.tvFriendAdd.alpha = 0.5f
                vb.llEmail.setBackgroundResource(R.color.color_00000000)
                vb.ivEmail.alpha = 0.5f
                vb.tvEmail.alpha = 0.5f
            }
            R.id.llIM -> {
                vb.llIM.setBackgroundResource(R.drawable.bg_mine_tab_select)
                vb.ivIM.alpha = 1f
                vb.tvIM.alpha = 1f
                vb.llFriend.setBackgroundResource(R.color.color_00000000)
                vb.ivFriend.alpha = 0.5f
                vb.tvFriend.alpha = 0.5f
                vb.llFriendAdd.setBackgroundResource(R.color.color_00000000)
                vb.ivFriendAdd.alpha = 0.5f
                vb.tvFriendAdd.alpha = 0.5f
                vb.llEmail.setBackgroundResource(R.color.color_00000000)
                vb.ivEmail.alpha = 0.5f
                vb.tvEmail.alpha = 0.5f

                // Unlike `setChat`, no conversation id is pushed here. The chat fragment shows
                // whatever it last held.
                setReplaceJumpPage(R.id.fragmentContainer, friendChatFragment)
            }
            R.id.llFriendAdd -> {
                setReplaceJumpPage(R.id.fragmentContainer, friendAddFragment)
                vb.llFriendAdd.setBackgroundResource(R.drawable.bg_mine_tab_select)
                vb.ivFriendAdd.alpha = 1f
                vb.tvFriendAdd.alpha = 1f
                vb.llFriend.setBackgroundResource(R.color.color_00000000)
                vb.ivFriend.alpha = 0.5f
                vb.tvFriend.alpha = 0.5f
                vb.llIM.setBackgroundResource(R.color.color_00000000)
                vb.ivIM.alpha = 0.5f
                vb.tvIM.alpha = 0.5f
                vb.llEmail.setBackgroundResource(R.color.color_00000000)
                vb.ivEmail.alpha = 0.5f
                vb.tvEmail.alpha = 0.5f
            }
            R.id.llEmail -> {
                setReplaceJumpPage(R.id.fragmentContainer, emailListFragment)
                vb.llEmail.setBackgroundResource(R.drawable.bg_mine_tab_select)
                vb.ivEmail.alpha = 1f
                vb.tvEmail.alpha = 1f
                vb.llFriend.setBackgroundResource(R.color.color_00000000)
                vb.ivFriend.alpha = 0.5f
                vb.tvFriend.alpha = 0.5f
                vb.llIM.setBackgroundResource(R.color.color_00000000)
                vb.ivIM.alpha = 0.5f
                vb.tvIM.alpha = 0.5f
                vb.llFriendAdd.setBackgroundResource(R.color.color_00000000)
                vb.ivFriendAdd.alpha = 0.5f
                vb.tvFriendAdd.alpha = 0.5f
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
