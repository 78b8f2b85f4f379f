/*
 * Shows a popup anchored to a view that lists three fixed filter labels and reports the tapped one
 * to the activity view model. onCreate builds a linear RecyclerView with BRV, binds each label,
 * and highlights the row whose index equals checkPosition. A tap posts the row's index to
 * vm.filterResult and then dismisses the popup, so observers receive the position rather than the
 * label text.
 */
package com.bellabex.sdk.qqyc.dialog

import android.content.Context
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.databinding.ItemTeacircleFilterItemBinding
import com.bellabex.sdk.qqyc.main.teaCircle.TeaCircleActivityVM
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.ScrollScaleAnimator
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation

/**
 * checkPosition is compared with each row's modelPosition, so a value outside 0..2 leaves every
 * row unhighlighted.
 */
class TeaCircleFilterPopup(
    context: Context,
    val checkPosition: Int,
    val vm: TeaCircleActivityVM
) : AttachPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_teacircle_filter_layout
    }

    override fun onCreate() {
        super.onCreate()

        // Models are assigned after setup registers the String type, so the three labels bind at
        // positions 0, 1 and 2 in list order.
        findViewById<RecyclerView>(R.id.rvFilter)
            .linear()
            .setup {
                addType<String>(R.layout.item_teacircle_filter_item)

                onClick(R.id.clRoot) {
                    // The posted index follows the models order, for example tapping the third
                    // label posts 2.
                    vm.filterResult.postValue(modelPosition)
                    dismiss()
                }

                onBind {
                    val binding = getBinding<ItemTeacircleFilterItemBinding>()
                    getModel<String>().apply {
                        binding.tvItem.text = this
                        // Selected and unselected rows use the same white text, so only the
                        // background and alpha differ (1 versus 0.6).
                        if (checkPosition == modelPosition) {
                            binding.clRoot.setBackgroundResource(R.drawable.shape_teacircle_filter_item_bg)
                            binding.tvItem.setTextColor(Color.parseColor("#ffffff"))
                            binding.tvItem.alpha = 1f
                        } else {
                            binding.clRoot.setBackgroundResource(R.color.color_00000000)
                            binding.tvItem.setTextColor(Color.parseColor("#ffffff"))
                            binding.tvItem.alpha = 0.6f
                        }
                    }
                }
            }.models = arrayListOf("不限", "无需审核", "同城")
    }

    /**
     * Both branches build a ScrollScaleAnimator on popupContentView using the popup's
     * animationDuration.
     */
    override fun getPopupAnimator(): PopupAnimator {
        return if (isShowUpToTarget()) {
            ScrollScaleAnimator(
                popupContentView,
                animationDuration,
                if (isShowLeft) PopupAnimation.ScrollAlphaFromTop else PopupAnimation.ScrollAlphaFromTop
            )
        } else {
            ScrollScaleAnimator(
                popupContentView,
                animationDuration,
                if (isShowLeft) PopupAnimation.ScrollAlphaFromTop else PopupAnimation.ScrollAlphaFromTop
            )
        }
    }

}
