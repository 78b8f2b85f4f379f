/*
 * Binds one activity room per banner page: the name, the room notice, a prize image list, a
 * countdown and two buttons. Each bind compares the current time with the start and end times and
 * picks one of three states: not started, running or ended. The countdown runs toward the start or
 * end time for the chosen state. The rank button fetches a ranking through the view model and
 * shows it in a popup. The start button checks the time window again before the activity begins
 * the paid entry.
 */
package com.bellabex.sdk.qqyc.main.teashop

import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.databinding.ItemTeaActHotLayoutBinding
import com.bellabex.sdk.qqyc.databinding.ItemTeaPrizePoolImgLayoutBinding
import com.bellabex.sdk.qqyc.dialog.ActTeaRankPopup
import com.bellabex.sdk.qqyc.model.ActiveRoomsEntity
import com.bellabex.sdk.qqyc.view.CountDownTextView
import com.lxj.xpopup.XPopup
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * vm serves only the rank request, and activity serves only the start-button call to
 * startPayTicket.
 */
class HotActAdapter(val vm: TeaShopActivityVM, val activity: TeaShopActivity) :
    BaseBannerAdapter<ActiveRoomsEntity.Data.ActiveRooms>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_tea_act_hot_layout;
    }

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View?,
        viewType: Int
    ): BaseViewHolder<ActiveRoomsEntity.Data.ActiveRooms> {
        return super.createViewHolder(parent, itemView, viewType);
    }

    override fun bindData(
        holder: BaseViewHolder<ActiveRoomsEntity.Data.ActiveRooms>?,
        data: ActiveRoomsEntity.Data.ActiveRooms?,
        position: Int,
        pageSize: Int
    ) {
        // A null holder leaves the page unbound, and later steps need holder.itemView for the
        // Glide and popup context.
        if (holder == null) return
        // Binding is rebuilt on every bind, and each later view access stays null-safe.
        val binding = holder.itemView?.let { ItemTeaActHotLayoutBinding.bind(it) }
        binding?.tvActName?.text = data?.active_name
        binding?.stvActDetail?.text = data?.merchant_scene_room?.notice
        // start_date / end_date are in seconds
        val startDate = (data?.start_date?:0L)*1000L
        if (System.currentTimeMillis()<startDate){
            binding?.stvTip1?.text = "距离开始"
            binding?.tvTime?.setTime(startDate)
            binding?.stvTip1?.solid = Color.parseColor("#00000000")
            binding?.stvTip1?.strokeColor = Color.parseColor("#FFEAAA")
            binding?.stvTip1?.setTextColor(Color.parseColor("#FFEAAA"))
        }else if(System.currentTimeMillis()<((data?.end_date?:0L)*1000L)){
            binding?.stvTip1?.text = "剩余时间"
            binding?.tvTime?.setTime((data?.end_date?:0L)*1000L)
            binding?.stvTip1?.solid = Color.parseColor("#FFEAAA")
            binding?.stvTip1?.strokeColor = Color.parseColor("#FFEAAA")
            binding?.stvTip1?.setTextColor(Color.parseColor("#222120"))
        }else{
            // Only this branch sets the text directly instead of a target time for the countdown.
            binding?.tvTime?.text="已结束"
            binding?.stvTip1?.text = "活动时间"
            binding?.stvTip1?.solid = Color.parseColor("#00000000")
            binding?.stvTip1?.strokeColor = Color.parseColor("#FFEAAA")
            binding?.stvTip1?.setTextColor(Color.parseColor("#FFEAAA"))
        }

        // This is set on every bind because banner holders are reused across pages. onFinish
        // binds the card again once the start countdown runs out, so it counts down to the end,
        // and otherwise replaces the countdown with the ended text.
        binding?.tvTime?.setOnCountDownListener(object : CountDownTextView.OnCountDownListener{
            override fun onTick(millisUntilFinished: Long) {

            }
            override fun onFinish() {
                Log.d("CountDown","倒计时结束")
                if (System.currentTimeMillis()<((data?.end_date?:0L)*1000L)) bindData(holder, data, position, pageSize)
                else binding?.tvTime?.text="已结束"
            }

        })
        binding?.tvTime?.start()

        // The prize list is set up again on each bind, and its models are replaced with the prizes
        // that have shop_goods, or null when there are no prizes.
        binding?.rvPrizePool?.linear()?.setup {
            addType<ActiveRoomsEntity.Data.ActiveRooms.MerchantActivePrize>(R.layout.item_tea_prize_pool_img_layout)
            onBind {
                val prizeBinding = getBinding<ItemTeaPrizePoolImgLayoutBinding>()
                val itemData = getModel<ActiveRoomsEntity.Data.ActiveRooms.MerchantActivePrize>()
                Glide.with(holder.itemView)
                    .load(itemData.shop_goods?.goods_img?.img_url)
                    .into(prizeBinding.ivPrize)
            }
        }?.models = data?.merchant_active_prize?.filter { it?.shop_goods!=null }
        binding?.stvRank?.setOnClickListener {
            // The id is sent as a string; a null id becomes the text "null", and the popup opens
            // only from the view model callback.
            vm.actIntegralRank(mutableMapOf("merchant_active_id" to data?.merchant_active_id.toString())){
                XPopup.Builder(holder.itemView.context)
                    .hasStatusBar(false)
                    .hasShadowBg(false)
                    .hasNavigationBar(false)
                    .asCustom(ActTeaRankPopup(holder.itemView.context,it.data))
                    .show()
            }

        }
        binding?.tvStart?.setOnClickListener {
            // The window is checked again on click because time may have passed since the card was
            // bound.
            if (System.currentTimeMillis()<((data?.start_date?:0L)*1000L)){
                ToastUtils.showShort("活动未开始")
            }else if(((data?.end_date?:0L)*1000L)-System.currentTimeMillis()<=0){
                ToastUtils.showShort("活动已结束")
            }else{
                // The hz value of merchant_scene_room must be non-null here, or the `!!` throws.
                // An activity is entered as one (type 1), as the detail page and password path do.
                activity.startPayTicket((data?.merchant_scene_room?.merchant_scene_room_id).toString(),data?.merchant_scene_room?.hz!!, "SEND_ENTER_ACT_TEA")
            }
        }
    }
}
