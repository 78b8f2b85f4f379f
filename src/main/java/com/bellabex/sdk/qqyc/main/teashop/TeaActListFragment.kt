/*
 * Shows a list of tea-house activity rooms and refreshes it when the user switches between two
 * tabs, each tab sending a different active_type to the view model. initView builds the outer
 * RecyclerView, and each row's view holder gets its own horizontal prize list. showData feeds the
 * view model's activeRoomsResult into the outer list. Tapping a row's start area opens
 * TeaActDetailActivity for type 1, or for other types a password popup. When that popup's callback
 * runs, it posts the room id on LiveDataBus and finishes the host activity.
 */
package com.bellabex.sdk.qqyc.main.teashop

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.bellabex.kysdk.util.LiveDataBus
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.base.BaseActivity
import com.bellabex.sdk.qqyc.base.BaseFragment
import com.bellabex.sdk.qqyc.databinding.FragmentActTeaListLayoutBinding
import com.bellabex.sdk.qqyc.databinding.ItemActTeaListLayoutBinding
import com.bellabex.sdk.qqyc.databinding.ItemTeaPrizePoolImgLayoutBinding
import com.bellabex.sdk.qqyc.dialog.ActPwdPopup
import com.bellabex.sdk.qqyc.model.ActiveRoomsEntity
import com.bellabex.sdk.qqyc.view.CountDownTextView
import com.lxj.xpopup.XPopup

/**
 * 茶馆-活动列表
 */
class TeaActListFragment :
    BaseFragment<TeaShopActivityVM, FragmentActTeaListLayoutBinding>(),
    View.OnClickListener {
    /**
     * Set in initView by casting the host activity. It is later cast again to TeaShopActivity to
     * read hzNum, so the host must be that class.
     */
    lateinit var baseActivity: BaseActivity<*, *>
    /**
     * Holds the latest list from the observer in showData, or null when the response has no data.
     */
    private var teaRoomList: List<ActiveRoomsEntity.Data.ActiveRooms>? = null
    /**
     * Sent as active_type by requestData. It starts at 1 and the two tab clicks set it to 1 or 2.
     */
    private var activeType = 1
    var currentUserId = ""

    override fun initView() {
        baseActivity = activity as BaseActivity<*, *>
        vb.tvActList.setOnClickListener(this)
        vb.tvActExclusive.setOnClickListener(this)

        // Read from SPUtils under the key "USERID", and empty when nothing is stored.
        currentUserId = SPUtils.getInstance().getString("USERID", "")


        vb.rvTeaShop.linear().setup {
            addType<ActiveRoomsEntity.Data.ActiveRooms> { R.layout.item_act_tea_list_layout }
            onCreate {
                // onCreate runs once per created view holder, so the nested prize adapter is built
                // once and reused on rebinding; onBind only swaps its models.
                getBinding<ItemActTeaListLayoutBinding>().rvPrizePool.linear(RecyclerView.HORIZONTAL).setup {
                    addType<ActiveRoomsEntity.Data.ActiveRooms.MerchantActivePrize> { R.layout.item_tea_prize_pool_img_layout }
                    onBind {
                        val binding = getBinding<ItemTeaPrizePoolImgLayoutBinding>()
                        val item =
                            getModel<ActiveRoomsEntity.Data.ActiveRooms.MerchantActivePrize>()
                        // Glide is tied to the fragment's lifecycle; a null image URL anywhere in
                        // the chain reaches load as null.
                        Glide.with(this@TeaActListFragment)
                            .load(item.shop_goods?.goods_img?.img_url)
                            .into(binding.ivPrize)
                    }
                }
            }
            onBind {
                val binding = getBinding<ItemActTeaListLayoutBinding>()
                val item = getModel<ActiveRoomsEntity.Data.ActiveRooms>()
                binding.tvTeaShopName.setText("${item.active_name}")
                // start_date and end_date are in seconds and are multiplied by 1000 to compare
                // with millis, with null treated as 0. For example, start_date 1700000000 becomes
                // 1700000000000 ms. A null start therefore never counts as upcoming.
                if (System.currentTimeMillis() < (item.start_date ?: 0) * 1000) {
                    binding.stvTip1.setText("距离开始")
                    binding.tvDate.setTime((item.start_date ?: 0) * 1000)
                    binding.stvTip1.setSolid(Color.parseColor("#00000000"))
                    binding.stvTip1.setStrokeColor(Color.parseColor("#41AF5B"))
                    binding.stvTip1.setTextColor(Color.parseColor("#41AF5B"))
                } else if (System.currentTimeMillis() < (item.end_date ?: 0) * 1000) {
                    binding.stvTip1.setText("剩余时间")
                    binding.tvDate.setTime((item.end_date ?: 0) * 1000)
                    binding.stvTip1.setSolid(Color.parseColor("#41AF5B"))
                    binding.stvTip1.setStrokeColor(Color.parseColor("#41AF5B"))
                    binding.stvTip1.setTextColor(Color.parseColor("#ffffff"))
                } else {
                    binding.stvTip1.setText("活动时间")
                    binding.tvDate.setText("已结束")
                    binding.stvTip1.setSolid(Color.parseColor("#00000000"))
                    binding.stvTip1.setStrokeColor(Color.parseColor("#41AF5B"))
                    binding.stvTip1.setTextColor(Color.parseColor("#41AF5B"))
                }
                // Holders are recycled, so the listener is replaced on every bind. When the
                // countdown finishes, the text changes to expired.
                binding.tvDate.setOnCountDownListener(object :
                    CountDownTextView.OnCountDownListener {
                    override fun onTick(millisUntilFinished: Long) {

                    }

                    override fun onFinish() {
                        Log.d("CountDown", "倒计时结束")
                        binding.tvDate.setText("已过期")
                    }
                })
                binding.tvDate.start()

                // Only type 1 shows the details label; type 2 and any other value show the
                // exclusive label.
                binding.tvDetail.setText(
                    when (item.active_type) {
                        1 -> {
                            "查看详情"
                        }

                        2 -> {
                            "专属活动"
                        }

                        else -> {
                            "专属活动"
                        }
                    }
                )
                // filterTo copies into a new ArrayList only prizes with shop_goods, so images have
                // goods to load. A null prize list gives null models.
                binding.rvPrizePool.models = item.merchant_active_prize?.filterTo(ArrayList()) {
                    it.shop_goods != null
                }
                binding.tvTeaShopBrand.setText("举办人:${item.merchant_scene_room?.user?.name}")

            }
            // Type 1 goes straight to the detail screen. Other types apply the same
            // seconds-to-millis window as onBind, and a null end_date becomes 0 and counts as
            // ended.
            R.id.llStart.onClick {
                val item = getModel<ActiveRoomsEntity.Data.ActiveRooms>()
                if (item.active_type != 1) {
                    if (System.currentTimeMillis() < (item.start_date ?: 0) * 1000)
                        ToastUtils.showShort("活动未开始")
                    else
                        if ((item.end_date ?: 0) * 1000 - System.currentTimeMillis() <= 0) {
                            ToastUtils.showShort("活动已结束")
                        } else {

                            XPopup.Builder(mContext)
                                .hasStatusBar(false)
                                .hasShadowBg(false)
                                .hasNavigationBar(false)
                                .asCustom(
                                    ActPwdPopup(
                                        mContext, vm,
                                        "${item.merchant_scene_room?.merchant_scene_room_id}"
                                    ) {
                                        // The room id goes out on the "SEND_ENTER_ACT_TEA" channel
                                        // before the activity finishes, so whoever observes that
                                        // key receives it.
                                        val sendEnterActTea =
                                            LiveDataBus.get().with("SEND_ENTER_ACT_TEA")
                                        sendEnterActTea.value =
                                            "${item.merchant_scene_room?.merchant_scene_room_id}"
                                        activity?.finish()
                                    }
                                )
                                .show()
                        }

                } else {
                    // hzNum comes from the host cast to TeaShopActivity, and activeId is the row's
                    // merchant_active_id.
                    startActivity(
                        Intent(mContext, TeaActDetailActivity::class.java)
                            .putExtra("hzNum", (baseActivity as TeaShopActivity).hzNum)
                            .putExtra("activeId", item.merchant_active_id)
                    )
                }
            }
        }.models = ArrayList()

    }

    override fun showData() {
        // Observed with the fragment as owner, and each emission replaces the whole list.
        vm.activeRoomsResult.observe(this) {
            teaRoomList = it?.data?.activeRoomsList

            vb.rvTeaShop.models = teaRoomList
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancel_btn -> {
                // If fragmentBackStack returns false, the host activity is finished instead.
                if (!(activity as BaseActivity<*, *>).fragmentBackStack()) {
                    activity?.finish()
                }

            }

            R.id.tvActList -> {
                // The selected tab gets the light bold style and the other tab is dimmed, then the
                // list reloads with the new type.
                vb.tvActList.setTextColor(Color.parseColor("#EED7B5"))
                vb.tvActList.setTypeface(null, Typeface.BOLD)
                vb.tvActExclusive.setTextColor(Color.parseColor("#C6A473"))
                vb.tvActExclusive.setTypeface(null, Typeface.NORMAL)
                activeType = 1
                requestData()
            }

            R.id.tvActExclusive -> {
                vb.tvActExclusive.setTextColor(Color.parseColor("#EED7B5"))
                vb.tvActExclusive.setTypeface(null, Typeface.BOLD)
                vb.tvActList.setTextColor(Color.parseColor("#C6A473"))
                vb.tvActList.setTypeface(null, Typeface.NORMAL)
                activeType = 2
                requestData()
            }

        }
    }

    override fun requestData() {
        // Page 1 with limit 999 asks for all rooms of the type in a single request, with no
        // further paging.
        vm.getActiveRooms(
            mutableMapOf(
                "page" to 1,
                "limit" to 999,
                "active_type" to activeType,
            )
        )
    }

    override fun requestComplete() {

    }
}
