/*
 * Runs the phone-and-code login. initView hides the other login panels and builds the notice
 * banner; requestData asks for the notices; showData wires the observers that fill the banner,
 * confirm a sent code and store the login result. Both buttons read the number through
 * checkedMobile. Login also needs a non-empty code and the ticked agreement box. When the box is
 * unticked, the agreement dialog opens and login continues only from its accept button. The code
 * button starts a 60-second countdown, which onDestroy cancels.
 */
package com.bellabex.sdk.qqyc.main.login

import android.os.CountDownTimer
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bellabex.sdk.qqyc.MyApplication
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.base.BaseActivity
import com.bellabex.sdk.qqyc.databinding.ActivityMyLoginBinding
import com.bellabex.sdk.qqyc.dialog.PrivateDialog
import com.bellabex.sdk.qqyc.model.NoticeListEntity
import com.zhpan.bannerview.BannerViewPager

/**
 * 登录: phone number + verification code. On success the token and user id are stored in SPUtils
 * ("TOKEN", "USERID") and the screen closes; the engine activity reads USERID again in onResume and
 * reports the user to the engine. Back does not leave this screen (BaseActivity.onKeyUp).
 * One-key login needs a carrier SDK that the app does not carry, so its panel stays hidden.
 */
class LoginActivity : BaseActivity<LoginActivityVM, ActivityMyLoginBinding>(), View.OnClickListener {

    private lateinit var mViewPager: BannerViewPager<NoticeListEntity.Data.Notice>
    /**
     * Replaced on each code request. The button stays disabled during a countdown, so a new timer
     * cannot start before the previous one finishes.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Kept so onDestroy can dismiss the dialog if it is still showing when the activity goes away.
     */
    private var privateDialog: PrivateDialog? = null

    @Suppress("UNCHECKED_CAST")
    override fun initView() {
        vb.llOneKey.visibility = View.GONE
        vb.ivToOnKey.visibility = View.GONE
        vb.loginOtherBtn.visibility = View.GONE
        vb.llPwdLogin.visibility = View.VISIBLE
        vb.rlGetCode.setOnClickListener(this)
        vb.loginBtn.setOnClickListener(this)

        // 公告轮播
        mViewPager = vb.banner as BannerViewPager<NoticeListEntity.Data.Notice>
        // The adapter is set before create(), which builds the banner. refreshData in showData
        // later supplies the notices.
        mViewPager.setAdapter(NoticeAdapter())
        mViewPager.create()
    }

    override fun requestData() {
        vm.noticeList(mutableMapOf("type" to 1))
    }

    override fun showData() {
        vm.noticeListResult.observe(this) {
            mViewPager.refreshData(it.data?.noticeList)
        }
        vm.sendCodeResult.observe(this) {
            ToastUtils.showShort("发送成功")
        }
        vm.loginResult.observe(this) {
            // A response without userInfo stores nothing and leaves the screen open.
            val userInfo = it.data?.userInfo ?: return@observe
            // RxHttpManager sends the token as "Authorization: bearer <TOKEN>".
            SPUtils.getInstance().put("TOKEN", userInfo.token?.access_token ?: "")
            SPUtils.getInstance().put("USERID", userInfo.user_id ?: "")
            MyApplication.isRegister = userInfo.is_new
            finish()
        }
    }

    override fun requestComplete() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlGetCode -> {
                val mobile = checkedMobile() ?: return
                KeyboardUtils.hideSoftInput(v)
                vm.sendDecode(mutableMapOf("mobile" to mobile))
                // Locked for 60 s whatever the send result, as in BindPhonePopup.
                vb.rlGetCode.isEnabled = false
                // 60 000 ms in total with a tick every 1 000 ms. The button is re-enabled only in
                // onFinish.
                countDownTimer = object : CountDownTimer(60 * 1000L, 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Whole seconds left, truncated: 59 400 ms shows "59S".
                        vb.rlGetCode.text = "${millisUntilFinished / 1000}S"
                    }

                    override fun onFinish() {
                        vb.rlGetCode.isEnabled = true
                        vb.rlGetCode.text = "获取验证码"
                    }
                }.start()
            }

            R.id.login_btn -> {
                val mobile = checkedMobile() ?: return
                val code = vb.etCode.text.toString()
                if (code.isEmpty()) {
                    ToastUtils.showShort("请输入验证码")
                    return
                }
                if (!vb.checkbox.isChecked) {
                    // The agreement must be accepted first; "同意并继续" ticks the box and logs in.
                    privateDialog = PrivateDialog(this, "1")
                    privateDialog?.setmDialogCallBack(object : PrivateDialog.DialogCallBack {
                        override fun select(pwd: Int) {
                            privateDialog?.dismiss()
                            // Any other button only closes the dialog; the box stays unticked and
                            // no request is sent.
                            if (pwd == R.id.cancel_btn) {
                                vb.checkbox.isChecked = true
                                // mobile and code were read before the dialog opened, so edits
                                // made while it shows are not used.
                                login(mobile, code)
                            }
                        }
                    })
                    privateDialog?.show()
                    return
                }
                login(mobile, code)
            }
        }
    }

    private fun login(mobile: String, code: String) {
        vm.userLogin(mutableMapOf("mobile" to mobile, "code" to code))
    }

    /**
     * The typed phone number, or null after telling the user what is wrong with it.
     */
    private fun checkedMobile(): String? {
        val mobile = vb.phoneNumberEt.text.toString()
        // An empty number and a badly formed number get separate messages.
        if (mobile.isEmpty()) {
            ToastUtils.showShort("请输入手机号")
            return null
        }
        // The text is not trimmed, so leading or trailing spaces make the RegexUtils simple mobile
        // check fail.
        if (!RegexUtils.isMobileSimple(mobile)) {
            ToastUtils.showShort("请输入正确的手机号")
            return null
        }
        return mobile
    }

    override fun onDestroy() {
        // Cancelling keeps onTick and onFinish from touching the views after the activity is gone.
        countDownTimer?.cancel()
        privateDialog?.dismiss()
        super.onDestroy()
    }
}
