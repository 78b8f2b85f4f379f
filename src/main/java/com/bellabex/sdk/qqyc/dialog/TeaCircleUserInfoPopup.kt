/*
 * Shows another user's profile card as a popup attached beside a view, filled once in onCreate
 * from the given user info. Its three action buttons pass work to the IM SDK or to the given view
 * model. Chat sends a greeting message and then opens the friend screen. Gift and add-friend each
 * build a one-entry parameter map keyed by the target user id and pass it to the view model.
 */
package com.bellabex.sdk.qqyc.dialog

import android.content.Context
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.base.BaseViewModel
import com.bellabex.sdk.qqyc.databinding.DialogUserCardLayoutBinding
import com.bellabex.sdk.qqyc.main.friend.FriendActivity
import com.bellabex.sdk.qqyc.model.OtherUserInfoEntity
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.HorizontalAttachPopupView
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

class TeaCircleUserInfoPopup(
    context: Context, val bean: OtherUserInfoEntity.Data.UserInfo?,val vm: BaseViewModel
) : HorizontalAttachPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_user_card_layout
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogUserCardLayoutBinding.bind(popupImplView)
        val selfUserId = SPUtils.getInstance().getString("USERID", "")
        // The id is compared as text with the one saved under USERID, so the actions are hidden on
        // one's own card; a null bean yields the string "null" on the left side.
        if ("${bean?.user_id}" == selfUserId) {
            binding.tvAddf.visibility = View.GONE
            binding.tvGift.visibility = View.GONE
            binding.tvChat.visibility = View.GONE
        }
        binding.tvChat.setOnClickListener {
            V2TIMManager.getInstance().sendC2CTextMessage("你好","${bean?.user_id}",object :V2TIMValueCallback<V2TIMMessage>{
                override fun onSuccess(message: V2TIMMessage?) {
                    // The friend screen opens only after the message has been sent, with tabIndex
                    // 1 and selectUser set to this user id; on error nothing happens.
                    context.startActivity(Intent(context,FriendActivity::class.java).putExtra("tabIndex",1).putExtra("selectUser","${bean?.user_id}"))
                }

                override fun onError(code: Int, desc: String?) {

                }
            })

        }
        binding.tvGift.setOnClickListener {
            val params = mutableMapOf<String, Any>("to_user_id" to "${bean?.user_id}")
            vm.sendGift(params)
        }
        binding.tvAddf.setOnClickListener {
            val params = mutableMapOf<String, Any>("To_Account" to "${bean?.user_id}")
            vm.friendAdd(params)
        }

        binding.tvID.text = "ID:${bean?.user_id}"
        binding.tvAddr.text = bean?.city?.city_name
        binding.tvName.text = bean?.nick_name
        binding.tvLevel.text = "当前等级: ${bean?.user_experience?.user_experiences_level?.level}Lv"
        Glide.with(context).load(bean?.avatar)
            .into(binding.ivHead)
        // Gender 1 shows the male icon and 2 the female one; 0 hides it, and any other value or
        // null leaves the icon as the layout sets it.
        when (bean?.gender) {
            0 -> {
                binding.ivSex.visibility = View.GONE
            }
            1 -> {
                binding.ivSex.visibility = View.VISIBLE
                binding.ivSex.setImageResource(R.drawable.icon_sex_male)
            }

            2 -> {
                binding.ivSex.visibility = View.VISIBLE
                binding.ivSex.setImageResource(R.drawable.icon_sex_female)
            }
        }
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

}
