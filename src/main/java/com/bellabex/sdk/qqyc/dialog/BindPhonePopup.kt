/*
 * Shows a popup where the user types a phone number and asks for a verification code through
 * `MineActivityVM.sendDecode`. Tapping the get-code button checks the number, hides the keyboard
 * and sends the request. It then disables the button and runs a 60-second countdown on its label.
 * The timer is kept in a field so `onDestroy` can cancel it when the popup closes. The submit
 * button runs the same phone check.
 */
package com.bellabex.sdk.qqyc.dialog

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.databinding.DialogBindPhoneLayoutBinding
import com.bellabex.sdk.qqyc.main.mine.MineActivityVM
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView

class BindPhonePopup(context: Context, val vm: MineActivityVM) : CenterPopupView(context) {

    /**
     * Holds the running countdown so it can be cancelled when the popup is destroyed.
     */
    var countDownTimer: CountDownTimer? = null

    override fun onCreate() {
        super.onCreate()
        val binding = DialogBindPhoneLayoutBinding.bind(contentView)

        binding.stvGetCode.setOnClickListener {
            val mobile = binding.etPhone.text.toString()
            // Only emptiness and an exact length of 11 are checked; anything else shows a toast
            // and stops here.
            if (TextUtils.isEmpty(mobile) || mobile.length != 11) {
                ToastUtils.showShort("请输入正确的手机号")
                return@setOnClickListener
            }

            KeyboardUtils.hideSoftInput(it)

            // A toast appears only when the callback reports success; a failed send shows nothing
            // here.
            vm.sendDecode(mutableMapOf("mobile" to mobile)) { isSuccess ->
                if (isSuccess) {
                    ToastUtils.showShort("发送成功")
                }
            }

            // Disabling the button stops extra taps from starting overlapping timers. The
            // countdown starts whether or not the send succeeds.
            binding.stvGetCode.isEnabled = false
            countDownTimer = object : CountDownTimer(60 * 1000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Whole seconds left are shown modulo 60, so 45300 ms shows "45S".
                    binding.stvGetCode.text = "${((millisUntilFinished / 1000) % 60)}S"
                }

                // Restores the button and its original label so another code can be requested.
                override fun onFinish() {
                    binding.stvGetCode.isEnabled = true
                    binding.stvGetCode.text = "获取验证码"
                }

            }.start()
        }

        binding.stvSubmit.setOnClickListener {
            val mobile = binding.etPhone.text.toString()
            if (TextUtils.isEmpty(mobile) || mobile.length != 11) {
                ToastUtils.showShort("请输入正确的手机号")
                return@setOnClickListener
            }


        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ticks from updating the button after the popup is gone; the safe call skips this
        // if no code was ever requested.
        countDownTimer?.cancel()
    }

    override fun getMaxWidth(): Int {
        return super.getMaxWidth()
    }

    override fun getMaxHeight(): Int {
        return super.getMaxHeight()
    }

    override fun getPopupAnimator(): PopupAnimator {
        return super.getPopupAnimator()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bind_phone_layout
    }
}
