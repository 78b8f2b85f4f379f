/*
 * Lets the user search for other users and send them friend requests, filtering the search by
 * text, gender and province/city. initView wires the click listeners, sets up the result list with
 * a single row type and fires an unfiltered search. showData observes the view model's results: it
 * keeps the user info and the area list, and it replaces the list rows with each new search
 * result. requestData fetches the user info and the area list, and the area picker is built from
 * whatever area list has arrived when it opens. The gender sheet and the city picker only store
 * their choices in fields, which the search click reads later.
 */
package com.bellabex.sdk.qqyc.main.friend

import android.text.Html
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.base.BaseActivity
import com.bellabex.sdk.qqyc.base.BaseFragment
import com.bellabex.sdk.qqyc.databinding.FragmentFriendAddLayoutBinding
import com.bellabex.sdk.qqyc.databinding.ItemFriendAddLayoutBinding
import com.bellabex.sdk.qqyc.dialog.MyCityPickerListener
import com.bellabex.sdk.qqyc.dialog.MyCityPickerPopup
import com.bellabex.sdk.qqyc.dialog.TipsDialog
import com.bellabex.sdk.qqyc.model.AreasEntity
import com.bellabex.sdk.qqyc.model.FriendSearchEntity
import com.bellabex.sdk.qqyc.model.UserInfoEntity
import com.lxj.xpopup.XPopup

class FriendAddFragment : BaseFragment<FriendActivityVM, FragmentFriendAddLayoutBinding>(), View.OnClickListener {
    private lateinit var baseActivity: BaseActivity<*, *>
    /**
     * Stays null until areasListResult delivers, so a picker opened before then receives null.
     */
    var areasList: List<AreasEntity.Data.Areas?>? = null
    var province: AreasEntity.Data.Areas? = null
    var city: AreasEntity.Data.Areas.Children? = null
    /**
     * Holds the bottom-sheet position: 0 for any, 1 for male, 2 for female. The same codes drive
     * the row's sex icon, and the value is sent as Gender on search.
     */
    private var gender = 0
    var tipsDialog: TipsDialog? = null
    private var userInfo: UserInfoEntity.Data.UserInfo? = null
    var currentUserId: String = ""
    var friendSearchList: List<FriendSearchEntity.Data?>? = null
    override fun initView() {
        baseActivity = activity as BaseActivity<*, *>
        currentUserId = SPUtils.getInstance().getString("USERID", "")
        vb.tvHead.text = Html.fromHtml("<i>添加好友</i>")
        vb.tvSex.setOnClickListener(this)
        vb.tvArea.setOnClickListener(this)
        vb.tvSearch.setOnClickListener(this)
        vb.rvFriendAdd.linear().setup {
            addType<FriendSearchEntity.Data> {
                R.layout.item_friend_add_layout
            }
            // Sends a friend request addressed to the tapped row's id, passed as To_Account. The
            // toast only appears once friendAddResult emits.
            onClick(R.id.tvGift) {
                val itemBean = getModel<FriendSearchEntity.Data>()
                vm.friendAdd(mutableMapOf<String,Any>().also {
                    it["To_Account"] = itemBean.id.toString()
                })
            }
            onBind {
                val binding = getBinding<ItemFriendAddLayoutBinding>()
                val itemBean = getModel<FriendSearchEntity.Data>()
                binding.tvName.text = itemBean.nick_name
                binding.tvID.text = "ID: " + itemBean.id
                Glide.with(this@FriendAddFragment)
                    .load(itemBean.avatar)
                    .into(binding.ivHead)
                // INVISIBLE keeps the icon's space in the row layout. Values other than 0, 1 and 2
                // leave the icon as the recycled row last had it.
                when(itemBean.gender) {
                    0 -> {
                        binding.ivSex.visibility = View.INVISIBLE
                    }
                    1 -> {
                        binding.ivSex.visibility = View.VISIBLE
                        binding.ivSex.setImageResource(R.drawable.icon_sex_male)
                    }
                    2 -> {
                        binding.ivSex.visibility = View.VISIBLE
                        binding.ivSex.setImageResource(R.drawable.icon_sex_female)
                    }
                }
            }
        }
        // This empty-parameter search fills the list before the user picks any filter.
        vm.friendFind(mutableMapOf<String, Any>())
    }

    override fun showData() {
        vm.userInfoResult.observe(this) {
            userInfo = it.data?.userInfo
        }
        vm.areasListResult.observe(this) {
            areasList = it.data?.areasList
        }
        vm.friendSearchResult.observe(this) {
            friendSearchList = it.data
            // Each emission replaces the whole row set rather than appending to it.
            vb.rvFriendAdd.models = friendSearchList
        }
        vm.friendAddResult.observe(this) {
            ToastUtils.showShort("发起好友申请成功")
        }
    }

    override fun requestData() {
        vm.getUserInfo(currentUserId)
        vm.areasList()
    }

    override fun requestComplete() {
    }

    override fun onClick(p0: View?) {
        when(p0?.id) {
            R.id.tvSearch -> {
                val params = mutableMapOf<String, Any>().also {
                    it["Search"] = vb.etSearch.text.toString()
                    it["Gender"] = gender
                }
                // Location is sent only after a province is confirmed. If city is null, Kotlin's
                // toString on null sends the text "null".
                if (province != null) {
                    params["Provice"] = province?.id.toString()
                    params["City"] = city?.id.toString()
                }
                vm.friendFind(params)
            }
            R.id.tvSex -> {
                XPopup.Builder(context).asBottomList(
                    "请选择性别", arrayOf("不限", "男", "女")
                ) { position, text ->
                    vb.tvSex.text = text
                    // The list order matches the gender codes, so the position can be stored
                    // directly.
                    gender = position
                }.show()
            }
            R.id.tvArea -> {
                val popup = MyCityPickerPopup(baseActivity, areasList)
                    .apply {
                        isNoD(true)
                        // Preselect the stored province and city in the picker
                        if (province?.id != null) {
                            // filterIndexed records the index of the last matching entry, while
                            // get(0) takes the first matching province's children. For example, if
                            // the province sits at index 3 and the city at index 1, the picker
                            // opens at (3, 1, 0). An unmatched city leaves cIndex at 0.
                            var pIndex = 0
                            var cIndex = 0
                            areasList?.filterIndexed { index, areas ->
                                val match = areas?.id == province?.id
                                if (match) pIndex = index
                                match
                            }?.get(0)?.children?.filterIndexed { index, children ->
                                val match = children?.id == city?.id
                                if (match) cIndex = index
                                match
                            }
                            this.setDefaultArea(pIndex, cIndex, 0)
                        }
                        this.setCityPickerListener(object : MyCityPickerListener {
                            override fun onCancel() {
                            }

                            override fun onCityChange(province: AreasEntity.Data.Areas?, city: AreasEntity.Data.Areas.Children?, area: AreasEntity.Data.Areas.Children.Children?) {
                            }

                            override fun onCityConfirm(province: AreasEntity.Data.Areas?, city: AreasEntity.Data.Areas.Children?, area: AreasEntity.Data.Areas.Children.Children?, v: View?) {
                                // Confirming only stores the choice and relabels the field; no
                                // search runs until tvSearch is tapped.
                                this@FriendAddFragment.province = province
                                this@FriendAddFragment.city = city
                                vb.tvArea.text = province?.city_name + "" + city?.city_name
                            }
                        })
                    }
                // The popup is displayed through XPopup's custom-view route in dark theme.
                XPopup.Builder(baseActivity)
                    .isViewMode(true)
                    .isDarkTheme(true)
                    .asCustom(popup)
                    .show()
            }
        }
    }
}
