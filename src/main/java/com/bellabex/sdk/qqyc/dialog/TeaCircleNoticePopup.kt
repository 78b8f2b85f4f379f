/*
 * Shows a centered popup with the details of one group notice: the group's name and icon, the
 * notice text, its creation time and the name of the user attached to the entry. The base class
 * inflates the layout from getImplLayoutId, and onCreate then binds it and fills it once.
 */
package com.bellabex.sdk.qqyc.dialog

import android.content.Context
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.databinding.DialogTeacircleNoticeDetailLayoutBinding
import com.bellabex.sdk.qqyc.model.GroupListEntity
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView

class TeaCircleNoticePopup(
    context: Context, val bean: GroupListEntity.Data.Data_2?
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_teacircle_notice_detail_layout
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogTeacircleNoticeDetailLayoutBinding.bind(contentView)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // Every field is read through safe calls, so a null bean leaves all these texts null.
        binding.tvTitle.text = bean?.name
        binding.tvContent.text = bean?.groupNotify?.notify
        binding.tvDate.text = bean?.groupNotify?.created_at
        binding.tvSource.text = bean?.user?.name
        binding.stvIcon.setUrlImage(bean?.faceurl)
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
