/*
 * Shows a list of tea rooms, each with a nested horizontal prize list, and passes a tapped room's
 * id and price to the hosting TeaShopActivity. requestData asks the view model for user info using
 * the stored user id. When that result arrives, showData stores userInfo and only then requests
 * the room list, so userInfo is set before any room row binds. Each room-list result replaces the
 * outer adapter's models. The casts of activity require the fragment to be hosted in
 * TeaShopActivity, or a BaseActivity for the cancel button.
 */
package com.bellabex.sdk.qqyc.main.teashop

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.base.BaseActivity
import com.bellabex.sdk.qqyc.base.BaseFragment
import com.bellabex.sdk.qqyc.databinding.FragmentTeaListLayoutBinding
import com.bellabex.sdk.qqyc.databinding.ItemTeaListLayoutBinding
import com.bellabex.sdk.qqyc.databinding.ItemTeaPrizePoolLayoutBinding
import com.bellabex.sdk.qqyc.model.TeaRoomEntityV2
import com.bellabex.sdk.qqyc.model.UserInfoEntity

class TeaListFragment:BaseFragment<TeaShopActivityVM,FragmentTeaListLayoutBinding>(), View.OnClickListener{

    /**
     * Last room list received from the view model, also handed to the adapter as its models.
     */
    private var teaRoomList: List<TeaRoomEntityV2.Data.Room?>? = null
    var userInfo: UserInfoEntity.Data.UserInfo? = null
    var currentUserId: String = ""
    override fun initView() {
        // Read from shared preferences with an empty default, so it is "" when no id is stored.
        currentUserId = SPUtils.getInstance().getString("USERID", "")
        vb.rvTeaShop.linear().setup{
            addType<TeaRoomEntityV2.Data.Room>(R.layout.item_tea_list_layout)
            // onCreate runs once per created row view, so the nested prize adapter is configured
            // once and later binds only swap its models.
            onCreate{
                // Prize pool of each room scrolls horizontally
                getBinding<ItemTeaListLayoutBinding>().rvPrizePool.linear(RecyclerView.HORIZONTAL).setup {
                    addType<TeaRoomEntityV2.Data.Room.ActiveGood>(R.layout.item_tea_prize_pool_layout)
                    onBind{
                        val binding = getBinding<ItemTeaPrizePoolLayoutBinding>()
                        val model = getModel<TeaRoomEntityV2.Data.Room.ActiveGood>()
                        binding.tvPriceName.text = model.merchant_prize?.goods?.name
                        Glide.with(this@TeaListFragment).load(model.merchant_prize?.goods?.goods_img?.img_url).into(binding.ivPrize)
                    }
                }
            }
            onBind{
                val binding = getBinding<ItemTeaListLayoutBinding>()
                val model = getModel<TeaRoomEntityV2.Data.Room>()
                binding.tvTeaShopName.text = model.name.toString()
                // The price icon is hidden only when hz is exactly 0; a null hz leaves it visible.
                binding.ivPrice.visibility = if (model.hz != null && model.hz == 0) View.GONE else View.VISIBLE
                // For example, hz 5 gives "5/次", while hz 0 shows the fixed free label instead of
                // a count.
                binding.tvPrice.text  =if (model.hz == 0) "免费" else  model.hz.toString()+"/次"

                // Users with more than 3 picks see the paid prize pool, others the free one
                binding.rvPrizePool.models = if(userInfo?.pick_tea_count!! > 3)model.active?.active_goods else model.active_free?.active_goods

                binding.tvTeaShopBrand.text = model.digest.toString()
                Glide.with(this@TeaListFragment).load(model.img_url).into(binding.ivImg)
            }
            onClick(R.id.llStart) {
                val model = getModel<TeaRoomEntityV2.Data.Room>()
                // Rooms with no hz value do nothing when tapped.
                val price = model.hz ?: return@onClick
                (activity as TeaShopActivity).startPayTicket(model.tea_room_id.toString(),price)
            }

        }.models = mutableListOf()

    }
    override fun showData() {
        vm.teaRoomResult.observe(this){
            teaRoomList = it.data?.roomList
            vb.rvTeaShop.models = teaRoomList
        }

        vm.userInfoResult.observe(this){
            userInfo=it.data?.userInfo
            // The room list is requested only after user info arrives, because row binding reads
            // userInfo's pick count.
            vm.getTeaRoomList(mutableMapOf())
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.cancel_btn -> {
                // The activity is finished only when fragmentBackStack returns false.
                if (!(activity as BaseActivity<*, *>).fragmentBackStack()) {
                    activity?.finish()
                }
            }
        }
    }

    override fun requestData() {
        // Uses the same preference key as currentUserId to pick which user's info to load.
        var userId = SPUtils.getInstance().getString("USERID")
        vm.getUserInfo(userId)
    }

    override fun requestComplete() {

    }

}
