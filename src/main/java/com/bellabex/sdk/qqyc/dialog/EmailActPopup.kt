/*
 * Shows a centred popup for an activity-reward mail, filling its views from the given email entity
 * and wiring them to FriendActivityVM. onCreate fills the header, rank, prize and expiry views
 * first. It then hooks the claim button to claimReward, observes claimRewardResult, and loads the
 * activity ranking into a RecyclerView. Finally it marks this email as read. Each value posted to
 * claimRewardResult runs onResult, shows a toast and dismisses the popup.
 */
package com.bellabex.sdk.qqyc.dialog

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.coorchice.library.SuperTextView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.databinding.ItemActRankBinding
import com.bellabex.sdk.qqyc.main.friend.FriendActivityVM
import com.bellabex.sdk.qqyc.model.ActTeaIntegralRankEntity
import com.bellabex.sdk.qqyc.model.EmailListEntity
import com.bellabex.sdk.qqyc.utils.getFriendlyTimeSpanByNow
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView

class EmailActPopup(
    context: Context,
    val data: EmailListEntity.Data.Email,
    val vm: FriendActivityVM,
    val onResult: () -> Unit
    
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_activity_email_layout
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            dismiss()
        }
        findViewById<SuperTextView>(R.id.stvIcon)?.setUrlImage(data.email_type?.img_url)
        findViewById<TextView>(R.id.tvTitle)?.text = data.title
        findViewById<TextView>(R.id.tvDate)?.text = data.created_at
        findViewById<TextView>(R.id.tvTopNumber)?.text = data.active_record?.rank.toString()
        findViewById<TextView>(R.id.tvTopHZ)?.text = data.active_record?.num.toString()
        findViewById<TextView>(R.id.tvContent)?.text = Html.fromHtml(data.content)
        val ivGoodImg = findViewById<ImageView>(R.id.ivGoodImg)
        // Type 1 records show the goods image and goods name. Every other type, including a
        // missing record, shows the icon_hz drawable and the prize_hz amount.
        if (data.active_record?.type == 1) {
            Glide.with(context)
                .load(data.active_record?.goods?.goods_img?.img_url)
                .into(ivGoodImg)
            findViewById<TextView>(R.id.tvGoodName)?.text = data.active_record?.goods?.name
        } else {
            Glide.with(context)
                .load(R.drawable.icon_hz)
                .into(ivGoodImg)
            findViewById<TextView>(R.id.tvGoodName)?.text = data.active_record?.prize_hz.toString()
        }
        val stvExpTime = findViewById<SuperTextView>(R.id.stvExpTime)
        val rvRank = findViewById<RecyclerView>(R.id.rvRank)
        // expire_time is parsed to milliseconds with TimeUtils' default pattern, then turned into
        // relative text, and that text also picks the colour below.
        val tvExpTime = getFriendlyTimeSpanByNow(TimeUtils.string2Millis(data.expire_time))
        stvExpTime.text = tvExpTime
        // This is an exact text match, so only the expired label from getFriendlyTimeSpanByNow
        // gets the first colour; any other span gets the second.
        if (tvExpTime == "已过期") {
            stvExpTime.setTextFillColor(Color.parseColor("#949494"))
        } else {
            stvExpTime.setTextFillColor(Color.parseColor("#41AF5B"))
        }
        // Type 1 mails show a fixed source label. Other types show the sender's name, or no text
        // when from_user is missing.
        findViewById<TextView>(R.id.tvSource)?.text = when (data.type) {
            1 -> "开发组"
            else -> data.from_user?.name
        }
        // The claim button is visible only while is_got is 0, so mails that were already claimed
        // cannot send a new claim.
        findViewById<TextView>(R.id.tvRightBtn)?.isVisible = data.is_got == 0
        findViewById<TextView>(R.id.tvRightBtn)?.setOnClickListener {
            vm.claimReward(mutableMapOf("email_id" to data.email_id.toString()))
        }
        // The observer is bound to this popup's lifecycle. It reacts to any value posted to
        // claimRewardResult, not to a result for this email in particular.
        vm.claimRewardResult.observe(this@EmailActPopup) {
            onResult.invoke()
            ToastUtils.showShort("奖励已经领取成功")
            dismiss()
        }
        // The ranking is requested by merchant_active_id. The callback builds a linear list with
        // one item type, then sets its models to merchant_record_list.
        vm.actIntegralRank(mutableMapOf("merchant_active_id" to data.active_record?.merchant_active_id.toString())) {
            rvRank.linear().setup {
                addType<ActTeaIntegralRankEntity.Data.Rank>(R.layout.item_act_rank)
                onBind {
                    getModel<ActTeaIntegralRankEntity.Data.Rank>().apply {
                        getBinding<ItemActRankBinding>().tvRank.text = "NO.${this.ranking}"
                        getBinding<ItemActRankBinding>().tvName.text = this.user.name
                        getBinding<ItemActRankBinding>().tvHZ.text = this.num.toString()
                    }
                }
            }.models = it.data?.merchant_record_list
        }
        // The read mark is sent last, with a one-element list holding this email's id.
        vm.setReadEmail(mutableMapOf("email_ids" to mutableListOf(data.email_id)))
    }

    /**
     * These overrides return the CenterPopupView defaults unchanged.
     */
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
