/*
 * Shows active rooms as a horizontally paged banner, with left and right arrows to flip pages and
 * a header that opens the full list, or an empty-state layout when nothing comes back. initView
 * wires the clicks and builds the banner in setupViewPager. requestData asks the view model for
 * rooms, and the answer arrives later through the activeRoomsResult observer set up in showData.
 * That observer and both arrow clicks need mViewPager, so setupViewPager must run before any of
 * them fire.
 */
package com.bellabex.sdk.qqyc.main.teashop

import android.graphics.Color
import android.text.Html
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.SPUtils
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.base.BaseActivity
import com.bellabex.sdk.qqyc.base.BaseFragment
import com.bellabex.sdk.qqyc.databinding.FragmentTeaActLayoutBinding
import com.bellabex.sdk.qqyc.model.ActiveRoomsEntity
import com.zhpan.bannerview.BannerViewPager

class TeaActFragment: BaseFragment<TeaShopActivityVM, FragmentTeaActLayoutBinding>(), View.OnClickListener {

    /**
     * Lateinit and assigned only in setupViewPager, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewPager: BannerViewPager<ActiveRoomsEntity.Data.ActiveRooms>
    private lateinit var hotActAdapter: HotActAdapter
    /**
     * Falls back to an empty string when the USERID preference was never saved.
     */
    var currentUserId: String = ""
    private lateinit var baseActivity: BaseActivity<*, *>
    override fun requestComplete() = Unit

    override fun initView() {
        // Throws ClassCastException if the host activity is not a BaseActivity; setupViewPager
        // narrows it further to TeaShopActivity.
        baseActivity = (activity as BaseActivity<*, *>)
        vb.tvListHead.text = Html.fromHtml("<i>活动列表</i>")
        currentUserId = SPUtils.getInstance().getString("USERID", "")
        vb.state.emptyLayout = R.layout.empty_act_layout
        vb.ivLeft.setOnClickListener { mViewPager.previousPage() }
        vb.ivRight.setOnClickListener { mViewPager.nextPage() }
        vb.tvListHead.setOnClickListener {
            baseActivity.setJumpPage(R.id.fragmentContainer, TeaActListFragment())
        }
        setupViewPager()
    }

    override fun showData() {
        vm.activeRoomsResult.observe(this, Observer { entity->
            if (entity.data?.activeRoomsList?.isEmpty() != false){
                vb.state.showEmpty()
            }else {
                vb.state.showContent()
                mViewPager.refreshData(entity.data?.activeRoomsList)
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    private fun setupViewPager() {
        mViewPager = vb.banner as BannerViewPager<ActiveRoomsEntity.Data.ActiveRooms>
        hotActAdapter = HotActAdapter(vm, baseActivity as TeaShopActivity)
        // Both colours have zero alpha, which makes the page indicator invisible.
        mViewPager.setIndicatorSliderColor(Color.parseColor("#00000000"), Color.parseColor("#00000000"))
        mViewPager.setAutoPlay(false)
        mViewPager.setAdapter(hotActAdapter)
        // Call create() last, after the colour, auto-play and adapter settings are in place.
        mViewPager.create()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads whenever a hide/show transaction reveals this fragment again.
        if (!hidden) {
            requestData()
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.cancel_btn -> {
                // Finishes the activity when fragmentBackStack() returns false.
                if (!(activity as BaseActivity<*, *>).fragmentBackStack()) {
                    activity?.finish()
                }
            }
        }
    }

    override fun requestData() {
        // Always asks for page 1 with a limit of 10 and active_type 1, so the banner shows at most
        // the first ten rooms.
        vm.getActiveRooms(mutableMapOf("page" to 1, "limit" to 10, "active_type" to 1))
    }

    override fun onResume() {
        super.onResume()
        requestData()
    }
}
