/*
 * Shows a centered popup that lists the members of a group, with actions on each row. onCreate
 * reuses the friend-apply dialog layout and sets up a BRV list. It then asks the view model for
 * members by GroupId and fills the list whenever groupUsersResult emits. Row clicks send
 * friend-add and removal requests through the view model, or a direct message through the Tencent
 * IM SDK. After a removal succeeds, the popup posts false to groupUpdateResult and requests the
 * members again, so the list refreshes.
 */
package com.bellabex.sdk.qqyc.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.databinding.DialogFriendApplyLayoutBinding
import com.bellabex.sdk.qqyc.databinding.ItemTeacircleManagerLayoutBinding
import com.bellabex.sdk.qqyc.main.friend.FriendActivity
import com.bellabex.sdk.qqyc.main.teaCircle.TeaCircleActivityVM
import com.bellabex.sdk.qqyc.model.GroupUsersListEntity
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * isMe selects which row buttons show, and groupId is sent as GroupId in both the member and
 * removal requests.
 */
class TeaCircleManagerPopup(context: Context,val  isMe:Boolean, val groupId:String,val vm:TeaCircleActivityVM) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_friend_apply_layout
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogFriendApplyLayoutBinding.bind(contentView)
        binding.tvTitle.text = "茶圈成员"
        // The stored user ID is compared with each row's user_id string to find the viewer's own
        // row.
        val myID = SPUtils.getInstance().getString("USERID", "")
        val ivClose: ImageView? =findViewById(R.id.ivClose)
        ivClose?.setOnClickListener { dismiss() }

        binding.rvApply.linear().setup {
            addType<GroupUsersListEntity.Data.GroupUsers> { R.layout.item_teacircle_manager_layout }
            // One handler serves all three buttons, and it is the clicked view ID that picks the
            // branch.
            onClick(R.id.ivDel,R.id.ivAddf,R.id.ivMsg) {
                val item=getModel<GroupUsersListEntity.Data.GroupUsers>()
                if (it==R.id.ivAddf){
                    // 加好友
                    val map = mutableMapOf<String, Any>()
                    map["To_Account"] = item.user?.user_id.toString()
                    vm.friendAdd(map)
                }else if (it==R.id.ivDel){
                    // 移出茶圈
                    val map = mutableMapOf<String, Any>()
                    map["GroupId"] = groupId
                    map["MemberToDel"] = item.user?.user_id.toString()
                    vm.outGroup(map)
                }else if (it==R.id.ivMsg){
                    // 发消息
                    V2TIMManager.getInstance().sendC2CTextMessage("你好", item.user?.user_id.toString() , object : V2TIMValueCallback<V2TIMMessage> {
                            override fun onSuccess(message: V2TIMMessage?) {
                                context.startActivity(Intent(context, FriendActivity::class.java).putExtra("tabIndex",1).putExtra("selectUser", item.user?.user_id.toString()))
                            }
                            override fun onError(code: Int, desc: String?) {
                            }
                        })
                }
            }
            onBind {
                val bind = getBinding<ItemTeacircleManagerLayoutBinding>()
                val item=getModel<GroupUsersListEntity.Data.GroupUsers>()
                bind.tvName.text=item.user?.name
                bind.tvID.text="ID: ${item.user?.user_id}"
                Glide.with(context).load(item.user?.avatar).into(bind.ivHead)
                // Only is_master equal to 1 shows the owner badge; any other value, null included,
                // shows the non-owner badge, and INVISIBLE keeps both badges' space in the row.
                if (item.is_master!=1){
                    bind.stvOwner.visibility=View.INVISIBLE
                    bind.stvNoOwner.visibility=View.VISIBLE
                }else{
                    bind.stvOwner.visibility=View.VISIBLE
                    bind.stvNoOwner.visibility=View.INVISIBLE
                }

                // The viewer's own row hides all three buttons whatever isMe is, so no one can
                // remove, add or message themselves here.
                if (item.user?.user_id.toString()==myID){
                     // 自己
                    bind.ivDel.visibility=View.INVISIBLE
                    bind.ivAddf.visibility=View.INVISIBLE
                    bind.ivMsg.visibility=View.INVISIBLE
                }else{
                    if (isMe){
                        bind.ivDel.visibility=View.VISIBLE
                        bind.ivMsg.visibility=View.VISIBLE
                        bind.ivAddf.visibility=View.INVISIBLE
                    }else{
                        bind.ivDel.visibility=View.INVISIBLE
                        bind.ivAddf.visibility=View.VISIBLE
                        bind.ivMsg.visibility=View.VISIBLE
                    }
                }

                val userStatus = item.user_status
                // A null user_status counts as offline, so the row shows last_online_time in grey
                // instead of the green online label.
                val isOnline = userStatus?.is_online == 1
                if (isOnline){
                    // 在线
                    bind.tvOnline.text="在线中"
                    bind.tvOnline.setTextColor(Color.parseColor("#41af5b"))
                }else {
                    bind.tvOnline.text=item.user_status?.last_online_time
                    bind.tvOnline.setTextColor(Color.parseColor("#949494"))
                }
            }
        }

        val map = mutableMapOf<String, Any>()
        map["GroupId"] = groupId
        // The request is sent before the observer is attached; the LiveData observer then replaces
        // the list models with groupUsersList each time a result arrives.
        vm.groupusers(map)
        vm.groupUsersResult.observe(this, androidx.lifecycle.Observer {
            binding.rvApply.models = it.data?.groupUsersList
        })

        // Each removal result re-runs the member request, whose result reaches the
        // groupUsersResult observer above and redraws the list.
        vm.outGroupResult.observe(this, androidx.lifecycle.Observer {
            ToastUtils.showShort("踢出成功")
            vm.groupUpdateResult.postValue(false)
            val map = mutableMapOf<String, Any>()
            map["GroupId"] = groupId
            vm.groupusers(map)
        })
    }
    /**
     * These overrides only return the CenterPopupView values, so size and animation stay at the
     * library defaults.
     */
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
