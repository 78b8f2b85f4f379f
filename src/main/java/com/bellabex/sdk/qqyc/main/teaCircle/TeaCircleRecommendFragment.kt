/*
 * Shows a searchable, filterable list of groups the user can join, and lets them create a new one.
 * initView wires the click listeners and the list adapter, then runs a first search. showData
 * observes the view model: a group list result refills the adapter, a filter result updates
 * checkPosition and the label and searches again, and a join result shows a toast. searchGroup
 * builds the query from the search text and checkPosition, which the filter popup also receives as
 * its current selection. The user info requested in requestData supplies the value passed to the
 * create popup as myHz.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import android.text.Html
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.base.BaseActivity
import com.bellabex.sdk.qqyc.base.BaseFragment
import com.bellabex.sdk.qqyc.databinding.FragmentTeacircleRecLayoutBinding
import com.bellabex.sdk.qqyc.databinding.ItemTeacircleAddLayoutBinding
import com.bellabex.sdk.qqyc.databinding.ItemTeacircleRecTagLayoutBinding
import com.bellabex.sdk.qqyc.dialog.TeaCircleCreatePopup
import com.bellabex.sdk.qqyc.dialog.TeaCircleFilterPopup
import com.bellabex.sdk.qqyc.dialog.TipsDialog
import com.bellabex.sdk.qqyc.model.FriendSearchEntity
import com.bellabex.sdk.qqyc.model.GroupListEntity
import com.bellabex.sdk.qqyc.model.UserInfoEntity
import com.lxj.xpopup.XPopup

class TeaCircleRecommendFragment :
    BaseFragment<TeaCircleActivityVM, FragmentTeacircleRecLayoutBinding>(), View.OnClickListener {
    /**
     * Set in initView by casting the host activity; the create path casts it again to
     * TeaCircleActivity, so the fragment assumes that host.
     */
    private lateinit var baseActivity: BaseActivity<*, *>
    var friendSearchList: List<FriendSearchEntity.Data>? = null
    private var userInfo: UserInfoEntity.Data.UserInfo? = null
    var tipsDialog: TipsDialog? = null
    var currentUserId = ""
    /**
     * A value of 1 or 2 selects a filter and any other value means no filter; it starts at 0, so
     * the first search sends no Checktype.
     */
    private var checkPosition = 0
    override fun requestData() {
        // currentUserId is read in initView, and the result reaches userInfo through the observer
        // in showData.
        vm.getUserInfo(currentUserId)
    }

    override fun requestComplete() {
    }

    override fun initView() {
        baseActivity = this.activity as BaseActivity<*, *>
        // Falls back to an empty id when no USERID is stored.
        currentUserId = SPUtils.getInstance().getString("USERID", "")
        vb.flFilter.setOnClickListener(this)
        vb.tvHead.text = Html.fromHtml("<i>" + "茶圈推荐" + "</i>")
        vb.tvSearch.setOnClickListener(this)
        vb.tvCreateTeaCir.setOnClickListener(this)
        vb.rvTeaCircleAdd.linear().setup {
            addType<GroupListEntity.Data.Data_2>(R.layout.item_teacircle_add_layout)
            onClick(R.id.tvGift) {
                // The tapped row's group decides the request: its id is sent as Group_id, and its
                // checktype is passed along to groupinvit.
                var group = getModel<GroupListEntity.Data.Data_2>()
                vm.groupinvit(
                    mutableMapOf(
                        Pair("Group_id", group.id.toString())
                    ), group.checktype
                )
            }
            onBind {
                var binding = getBinding<ItemTeacircleAddLayoutBinding>()
                var group = getModel<GroupListEntity.Data.Data_2>()
                binding.tvName.text = group.name
                // Each bind builds the row's own horizontal tag list with a divider.
                binding.rvTag.linear(RecyclerView.HORIZONTAL).divider {
                    setDivider(5, true)
                }.setup {
                    addType<String>(R.layout.item_teacircle_rec_tag_layout)
                    onBind {
                        var binding = getBinding<ItemTeacircleRecTagLayoutBinding>()
                        var string = getModel<String>()
                        binding.tvTag.text = string;
                    }
                }
                // labels come as a comma-separated string
                binding.rvTag.models = if (group.label != null && group.label.length > 0) {
                    group.label.split(",")
                } else {
                    null
                }
                binding.tvTeaCircleNum.text = group.persenpersent.toString() + ""
                binding.tvAddr.text = group.address + ""
                // Glide is bound to the fragment, so image loads follow the fragment's lifecycle.
                Glide.with(this@TeaCircleRecommendFragment).load(group.faceurl).into(binding.ivHead)
            }
        }
        searchGroup()
    }

    override fun showData() {
        vm.userInfoResult.observe(this) {
            userInfo = it.data?.userInfo
        }
        vm.groupListResult.observe(this) {
            // A null data field sets null models on the list.
            vb.rvTeaCircleAdd.models = it.data?.data;
        }
        vm.groupinvitResult.observe(this) {
            // Result 1 shows a different toast text from every other value.
            if (it == 1) {
                ToastUtils.showShort("加入群成功")
            } else {
                ToastUtils.showShort("发起群申请成功")
            }
        }
        vm.filterResult.observe(this) {
            // Stored before searching so searchGroup and the next filter popup both see the new
            // choice; for example, 2 sets the label and sends Checktype 3.
            checkPosition = it
            vb.tvFilter.text = if (it == 1) {
                "无需审核"
            } else if (it == 2) {
                "同城"
            } else {
                "不限"
            }
            searchGroup()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvCreateTeaCir -> {
                // The popup is built only after groupprice calls back, so it gets that price; myHz
                // stays null until the user info result has arrived.
                vm.groupprice {
                    var teaCircleCreatePopup = TeaCircleCreatePopup(
                        mContext,
                        vm,
                        myHz = userInfo?.hz,
                        price = it.data?.groupPrice,
                        hzNum = (baseActivity as TeaCircleActivity).hzNum,
                    )
                    XPopup.Builder(baseActivity)
                        .isViewMode(true)
                        .hasStatusBar(false)
                        .hasShadowBg(true)
                        .hasNavigationBar(false)
                        .asCustom(teaCircleCreatePopup)
                        .show()
                }
            }
            R.id.tvSearch -> {
                searchGroup()
            }
            R.id.flFilter -> {
                // The popup is anchored to flFilter and opened with checkPosition, so it starts
                // from the current choice.
                XPopup.Builder(context)
                    .atView(vb.flFilter)
                    .isViewMode(true)
                    .hasShadowBg(false)
                    .asCustom(TeaCircleFilterPopup(mContext, checkPosition, vm)).show()
            }
        }
    }

    private fun searchGroup() {
        // Name is the current search box text, which may be empty; Type is always "1" and Limit is
        // fixed at 999.
        var map = mutableMapOf<String, Any>(
            Pair("Name", vb.etSearch.text.toString()),
            Pair("Type", "1"),
            Pair("Limit", 999)
        )
        // filter position 1 maps to Checktype 1, position 2 to Checktype 3
        if (checkPosition == 1) {
            map.put("Checktype", 1)
        } else if (checkPosition == 2) {
            map.put("Checktype", 3)
        }
        // Results arrive through groupListResult, which showData observes.
        vm.grouplist(map)
    }
}
