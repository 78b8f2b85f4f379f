/*
 * Shows a centered confirmation popup for buying one good, with its name, image, description and
 * price. One button closes the popup and the other asks the view model to buy. The purchase
 * request is a map of form fields passed to MallActivityVM.buyGood, and the popup stays open after
 * that call.
 */
package com.bellabex.sdk.qqyc.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.main.mall.MallActivityVM
import com.bellabex.sdk.qqyc.model.GoodListEntity
import com.bellabex.sdk.qqyc.model.UserInfoEntity
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class PayGoodPopup(
    context: Context,
    val good: GoodListEntity.Data.Goods,
    val hzNum: Int?,
    val userInfo: UserInfoEntity.Data.UserInfo?,
    val vm: MallActivityVM
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_payinfo_prop_layout
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvPropName).text = good.name
        Glide.with(this).load(good.goods_img?.img_url).into(findViewById<ImageView>(R.id.ivProp))
        findViewById<TextView>(R.id.tvDesc).text = good.desc
        // The price is the hz value with a minus sign in front, e.g. hz 30 shows "-30".
        findViewById<TextView>(R.id.tvPrice).text = "-${good.hz}"
        findViewById<TextView>(R.id.ok_btn)?.setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.cancel_btn)?.setOnClickListener {
            //构建Map
            if (good.hz != null && hzNum != null) {
                vm.buyGood(
                    mutableMapOf<String, Any>(
                        "user_id" to userInfo?.user_id.toString(),
                        "goods_id" to good.goods_id.toString(),
                        "pay_method" to 0,
                        "num" to 1,
                        "money" to 0,
                        "hz" to good.hz
                    )
                )
            } else {
                ToastUtils.showShort("汗铢数据错误")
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
