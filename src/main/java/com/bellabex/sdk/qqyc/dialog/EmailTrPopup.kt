package com.bellabex.sdk.qqyc.dialog

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.coorchice.library.SuperTextView
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.main.friend.FriendActivityVM
import com.bellabex.sdk.qqyc.model.EmailListEntity
import com.bellabex.sdk.qqyc.utils.getFriendlyTimeSpanByNow
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView

class EmailTrPopup(context: Context, val data: EmailListEntity.Data.Email,
                   val vm: FriendActivityVM) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_transaction_email_layout
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            dismiss()
        }
        val tvLeftBtn = findViewById<TextView>(R.id.tvLeftBtn)
        val tvRightBtn = findViewById<TextView>(R.id.tvRightBtn)
        // When both sides' actions equal 2, the popup offers only a sell button; otherwise it
        // offers agree (right) and reject (left). The click handler below repeats this test, so
        // the two must stay in sync.
        if (data.society_crystals_user?.from_user_action == 2 && data.society_crystals_user?.to_user_action == 2) {
            tvLeftBtn.visibility = View.GONE
            tvRightBtn.text = "出售"
        } else {
            tvLeftBtn.visibility = View.VISIBLE
            tvRightBtn.text = "同意"
        }

        findViewById<SuperTextView>(R.id.stvIcon)?.setUrlImage(data.email_type?.img_url)
        findViewById<TextView>(R.id.tvTitle)?.text = data.title
        findViewById<TextView>(R.id.tvCrystalName)?.text = data.society_crystals_user?.society_crystal?.crystal?.name
        findViewById<TextView>(R.id.tvDate)?.text = data.created_at
        findViewById<TextView>(R.id.tvContent)?.text = Html.fromHtml(data.content)
        findViewById<TextView>(R.id.tvGoodName)?.text = data.society_crystals_user?.society_crystal?.crystal?.name
        val ivGoodImg = findViewById<ImageView>(R.id.ivGoodImg)
        Glide.with(context).load(data.society_crystals_user?.society_crystal?.img_url).into(ivGoodImg)
        val stvExpTime = findViewById<SuperTextView>(R.id.stvExpTime)
        val friendlyTimeSpanByNow = TimeUtils.string2Millis(data.expire_time).getFriendlyTimeSpanByNow()
        stvExpTime.text = friendlyTimeSpanByNow
        // The colour is chosen by matching the exact label text, so it only turns grey if the
        // helper returns exactly this string.
        if (friendlyTimeSpanByNow == "已过期") {
            stvExpTime.setTextFillColor(Color.parseColor("#949494"))
        } else {
            stvExpTime.setTextFillColor(Color.parseColor("#41AF5B"))
        }
        // Emails of type 1 show a fixed source label instead of the sender's name.
        findViewById<TextView>(R.id.tvSource)?.text = if (data.type == 1) {
            "开发组"
        } else {
            data.from_user?.name
        }
        tvRightBtn?.setOnClickListener {
            if (data.society_crystals_user?.from_user_action == 2 && data.society_crystals_user?.to_user_action == 2) {
                vm.saleCrystal(mutableMapOf("crystals_user_id" to "${data.society_crystals_user?.society_crystals_user_id}"))
            } else {
                // Status 1 accepts the crystal application; the left button sends the same request
                // with status 0 to reject it.
                vm.updateCrystalApply(mutableMapOf("crystals_user_id" to "${data.society_crystals_user?.society_crystals_user_id}",
                    "email_id" to "${data.email_id}", "status" to 1))
            }
        }
        tvLeftBtn?.setOnClickListener {
            vm.updateCrystalApply(mutableMapOf("crystals_user_id" to "${data.society_crystals_user?.society_crystals_user_id}",
                "email_id" to "${data.email_id}", "status" to 0))
        }
        // Both observers are bound to this popup's lifecycle. After any result they post true to
        // setReadEmailResult and then close the popup.
        vm.updateCrystalResult.observe(this, Observer {
            if (it) {
                ToastUtils.showShort("已同意申请")
            } else {
                ToastUtils.showShort("已拒绝申请")
            }
            vm.setReadEmailResult.postValue(true)
            dismiss()
        })
        vm.saleCrystalResult.observe(this, Observer {
            if (it) {
                ToastUtils.showShort("已出售")
            }
            vm.setReadEmailResult.postValue(true)
            dismiss()
        })
        // The email is marked read as soon as the popup opens, whether or not the user acts on it.
        // The request carries a one-element id list.
        vm.setReadEmail(mutableMapOf(Pair("email_ids", mutableListOf(data.email_id))))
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
