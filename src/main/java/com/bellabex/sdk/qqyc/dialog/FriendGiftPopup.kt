/*
 * Confirms sending a gift to one friend in a centered popup. ok_btn only closes it, and cancel_btn
 * sends the gift request but leaves the popup open. The popup closes only after sendGiftResult
 * emits, and at that point applyResult is posted true for other observers.
 */
package com.bellabex.sdk.qqyc.dialog

import android.content.Context
import android.widget.TextView
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.main.friend.FriendActivityVM
import com.bellabex.sdk.qqyc.model.FriendListEntity
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView

class FriendGiftPopup(
    context: Context,
    val data: FriendListEntity.Data.Data,
    val vm: FriendActivityVM
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.dialog_gift_layout

    override fun onCreate() {
        super.onCreate()
        val okTv = findViewById<TextView>(R.id.ok_btn)
        okTv?.setOnClickListener { dismiss() }
        val cancelTv = findViewById<TextView>(R.id.cancel_btn)
        cancelTv?.setOnClickListener {
            val id = data.user?.id
            // A null user id is sent as the text "null".
            vm.sendGift(mutableMapOf("to_user_id" to "$id"))
        }
        // Any emitted value counts, whatever it holds.
        vm.sendGiftResult.observe(this) {
            vm.applyResult.postValue(true)
            dismiss()
        }
     }

    override fun getMaxWidth(): Int = super.getMaxWidth()

    override fun getMaxHeight(): Int = super.getMaxHeight()

    override fun getPopupAnimator(): PopupAnimator = super.getPopupAnimator()
}
