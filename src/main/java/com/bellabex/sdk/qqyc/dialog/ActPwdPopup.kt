/*
 * A four-digit keypad popup that collects a password and asks the view model to check it for the
 * given room. onCreate binds the layout and sends every keypad button to onClick, which holds all
 * the input logic. inputPwd is the only state kept between clicks. When the check succeeds, the
 * error text shows a confirmation and onResult is called; when it fails, the returned message is
 * shown.
 */
package com.bellabex.sdk.qqyc.dialog

import android.content.Context
import android.view.View
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.databinding.DialogActPwdLayoutBinding
import com.bellabex.sdk.qqyc.main.teashop.TeaShopActivityVM
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView

class ActPwdPopup(
    context: Context,
    val vm: TeaShopActivityVM,
    val merchantSceneRoomId: String,
    val onResult: () -> Unit
) :
    CenterPopupView(context), View.OnClickListener {
    /**
     * Assigned in onCreate, so onClick relies on onCreate having run first; reading a lateinit
     * property earlier throws.
     */
    lateinit var binding: DialogActPwdLayoutBinding

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_act_pwd_layout
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogActPwdLayoutBinding.bind(contentView)
        binding.button0.setOnClickListener(this)
        binding.button1.setOnClickListener(this)
        binding.button2.setOnClickListener(this)
        binding.button3.setOnClickListener(this)
        binding.button4.setOnClickListener(this)
        binding.button5.setOnClickListener(this)
        binding.button6.setOnClickListener(this)
        binding.button7.setOnClickListener(this)
        binding.button8.setOnClickListener(this)
        binding.button9.setOnClickListener(this)
        binding.buttonDelete.setOnClickListener(this)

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

    /**
     * Digits entered so far, always between 0 and 4 characters long.
     */
    var inputPwd = ""

    override fun onClick(v: View?) {
        // Delete maps to the "-1" marker, and any other view maps to "", which leaves inputPwd
        // unchanged.
        val input = when (v?.id) {
            R.id.button_0 -> "0"
            R.id.button_1 -> "1"
            R.id.button_2 -> "2"
            R.id.button_3 -> "3"
            R.id.button_4 -> "4"
            R.id.button_5 -> "5"
            R.id.button_6 -> "6"
            R.id.button_7 -> "7"
            R.id.button_8 -> "8"
            R.id.button_9 -> "9"
            R.id.button_delete -> "-1"
            else -> ""
        }
        if (input != "" && input != "-1") {
            // Digits pressed after the fourth are dropped.
            if (inputPwd.length < 4) {
                inputPwd += input
            }
        } else if (input == "-1") {
            if (inputPwd.length > 0) {
                inputPwd = inputPwd.substring(0, inputPwd.length - 1)
            }
        }
        // Fills the boxes from the left, so "73" puts "7" in box 1 and "3" in box 2.
        var index = 0
        inputPwd.forEach {
            when (index) {
                0 -> {
                    binding.etPwd1.setText(it.toString())
                }

                1 -> {
                    binding.etPwd2.setText(it.toString())
                }

                2 -> {
                    binding.etPwd3.setText(it.toString())
                }

                3 -> {
                    binding.etPwd4.setText(it.toString())
                }

                else -> {

                }
            }
            index++
        }
        // Blanks the boxes past the current length so deleted digits disappear; going from "731"
        // to "73" clears box 3.
        when (inputPwd.length) {
            0 -> {
                binding.etPwd1.setText("")
                binding.etPwd2.setText("")
                binding.etPwd3.setText("")
                binding.etPwd4.setText("")
            }

            1 -> {
                binding.etPwd2.setText("")
                binding.etPwd3.setText("")
                binding.etPwd4.setText("")
            }

            2 -> {
                binding.etPwd3.setText("")
                binding.etPwd4.setText("")
            }

            3 -> {
                binding.etPwd4.setText("")
            }

            // Runs on every click while four digits are held, including a digit press that was
            // dropped, so each such click sends the check again.
            4 -> {
                //提交
                vm.chekActPassword(mutableMapOf("merchant_scene_room_id" to merchantSceneRoomId, "password" to inputPwd), {
                    binding.tvPwdError.setText("密码正确")
                    onResult()
                }, {
                    binding.tvPwdError.setText(it)
                })
            }
        }

    }

}
