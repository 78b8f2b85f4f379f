/*
 * Shows a horizontal list of hot tea rooms, each row holding its own horizontal list of prizes,
 * and sends taps either to the tea room list page or to the ticket payment flow. Data moves in a
 * fixed order: requestData asks the view model for user info, the user info observer in showData
 * stores it and then requests the room list, and the room observer puts the rooms into the
 * adapter. Because the rooms are only requested after user info arrives, userInfo is already set
 * when the rows bind and choose their prize pool.
 */
package com.bellabex.sdk.qqyc.main.teashop

import android.text.Html
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.base.BaseActivity
import com.bellabex.sdk.qqyc.base.BaseFragment
import com.bellabex.sdk.qqyc.databinding.FragmentTeaRecommendLayoutBinding
import com.bellabex.sdk.qqyc.databinding.ItemTeaPrizePoolLayoutBinding
import com.bellabex.sdk.qqyc.databinding.ItemTeaShopHotLayoutBinding
import com.bellabex.sdk.qqyc.model.TeaRoomEntityV2
import com.bellabex.sdk.qqyc.model.UserInfoEntity

class TeaRecommendFragment : BaseFragment<TeaShopActivityVM, FragmentTeaRecommendLayoutBinding>(),
    View.OnClickListener {

    private lateinit var baseActivity: BaseActivity<*, *>
    private var teaRoomList: List<TeaRoomEntityV2.Data.Room?>? = null
    /**
     * Replaced on each user info emission and read at row bind time to pick which activity's
     * prizes are shown.
     */
    var userInfo: UserInfoEntity.Data.UserInfo? = null

    /**
     * Read from stored preferences under "USERID" in initView, and is an empty string when nothing
     * is stored.
     */
    public var currentUserId = ""

    override fun initView() {
        baseActivity = activity as BaseActivity<*, *>
        currentUserId = SPUtils.getInstance().getString("USERID", "")
        vb.tvHead.text = Html.fromHtml("<i>热门茶庄</i>")
        vb.tvListHead.text = Html.fromHtml("<i>茶庄列表</i>")
        vb.tvListHead.setOnClickListener {
            baseActivity.setJumpPage(R.id.fragmentContainer, TeaListFragment())
        }
        vb.rvTeaShop.linear(RecyclerView.HORIZONTAL).divider {
            setMargin(15, 15, true)
            setDivider(15, true)
        }.setup {
            addType<TeaRoomEntityV2.Data.Room> { R.layout.item_tea_shop_hot_layout }
            // The nested prize adapter is built once per created view holder, so onBind only has
            // to swap its models when a row is rebound.
            onCreate {
                val binding = getBinding<ItemTeaShopHotLayoutBinding>()
                binding.rvPrizePool.linear(RecyclerView.HORIZONTAL).setup {
                    addType<TeaRoomEntityV2.Data.Room.ActiveGood> { R.layout.item_tea_prize_pool_layout }
                    onBind {
                        val prizeBinding = getBinding<ItemTeaPrizePoolLayoutBinding>()
                        val model = getModel<TeaRoomEntityV2.Data.Room.ActiveGood>()
                        prizeBinding.tvPriceName.text = model.merchant_prize?.goods?.name
                        Glide.with(this@TeaRecommendFragment)
                            .load(model.merchant_prize?.goods?.goods_img?.img_url)
                            .into(prizeBinding.ivPrize)
                    }
                }
            }
            onBind {
                val binding = getBinding<ItemTeaShopHotLayoutBinding>()
                val model = getModel<TeaRoomEntityV2.Data.Room>()
                binding.tvTeaShopName.text = "${model.name}"
                binding.tvTeaShopDetail.text = "${model.notice}"
                // An hz of zero counts as free: the price icon is hidden and the free label is
                // shown, while for example hz 5 shows "5/次".
                binding.ivPrice.visibility =
                    if (model.hz == 0) View.GONE else View.VISIBLE
                binding.tvPrice.text =
                    if (model.hz == 0) "免费" else "${model.hz}/次"
                // Users with more than 3 picks get the paid activity's prizes, others (a missing
                // count too) the free one's
                binding.rvPrizePool.models =
                    if ((userInfo?.pick_tea_count ?: 0) > 3)
                        model.active?.active_goods
                    else model.active_free?.active_goods
                binding.tvTeaShopBrand.text = "${model.digest}"
                Glide.with(this@TeaRecommendFragment)
                    .load(model.img_url)
                    .into(binding.ivImg)
            }
            onClick(R.id.llStart) {
                val model = getModel<TeaRoomEntityV2.Data.Room>()
                // Nothing happens on a tap when hz is null. An hz of 0 is still passed on to
                // startPayTicket.
                model.hz?.let {
                    (activity as TeaShopActivity).startPayTicket("${model.tea_room_id}", it)
                }
            }
        }.models = mutableListOf()
    }

    override fun showData() {
        vm.teaRoomResult.observe(this) {
            teaRoomList = it.data?.roomList
            vb.rvTeaShop.models = teaRoomList
        }
        vm.userInfoResult.observe(this) {
            userInfo = it.data?.userInfo
            // Every user info emission sends a new room list request with an empty parameter map.
            vm.getTeaRoomList(
                linkedMapOf(
                )
            )
        }
    }

    override fun requestComplete() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancel_btn -> {
                // The activity is finished only when the host's fragmentBackStack returns false.
                if (!(activity as BaseActivity<*, *>).fragmentBackStack()) {
                    activity?.finish()
                }
            }
        }
    }

    override fun requestData() {
        // This starts the chain that showData's observers continue, first with user info and then
        // with the room list.
        vm.getUserInfo(SPUtils.getInstance().getString("USERID"))
    }

}
