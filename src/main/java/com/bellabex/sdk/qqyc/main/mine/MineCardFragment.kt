/*
 * Shows the signed-in user's profile card and lets the user edit the nickname and avatar, bind a
 * phone, open the terms page and log out. initView reads the stored user id and wires the click
 * handlers, showData observes three view-model results, and requestData asks the view model for
 * the profile, which then fills the card through userInfoResult. Editing is two-step: a picked,
 * compressed and cropped image is uploaded first and its URL is kept in uploadImgUrl. Save then
 * sends the nickname and avatar, and a successful update is re-posted to userInfoResult and
 * broadcast on the SEND_UPDATE_USER bus channel.
 */
package com.bellabex.sdk.qqyc.main.mine

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.bellabex.kysdk.util.LiveDataBus
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.base.BaseActivity
import com.bellabex.sdk.qqyc.base.BaseFragment
import com.bellabex.sdk.qqyc.databinding.FragmentMineCardLayoutBinding
import com.bellabex.sdk.qqyc.dialog.BindPhonePopup
import com.bellabex.sdk.qqyc.dialog.TipsDialog
import com.bellabex.sdk.qqyc.main.AgreementActivity
import com.bellabex.sdk.qqyc.main.friend.CropImageEngine
import com.bellabex.sdk.qqyc.main.teaCircle.TeaCirclePhotoCompressListener
import com.bellabex.sdk.qqyc.model.UserInfoEntity
import com.bellabex.sdk.qqyc.net.YCBaseUrl
import com.bellabex.sdk.qqyc.service.WebSocketClientService
import com.bellabex.sdk.qqyc.utils.GlideEngine
import com.bellabex.sdk.qqyc.utils.PermissionInterceptor
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.CropFileEngine
import com.lxj.xpopup.XPopup
import com.yalantis.ucrop.UCrop
import top.zibin.luban.Luban

/**
 * Acts as the single click listener for every tappable view and dispatches on the view id in
 * onClick.
 */
class MineCardFragment : BaseFragment<MineActivityVM, FragmentMineCardLayoutBinding>(),
    View.OnClickListener {
    /**
     * URL returned by the last avatar upload. It stays null until uploadImgResult delivers one,
     * and while it is null Save resends the current avatar.
     */
    var uploadImgUrl: String? = null
    /**
     * Held in a field so the dialog's own button listener can dismiss the same dialog.
     */
    var tipsDialog: TipsDialog? = null
    /**
     * Set in initView by casting the host activity, so this fragment must be hosted by a
     * BaseActivity, and initView must run before onClick uses this field.
     */
    private lateinit var baseActivity: BaseActivity<*, *>

    /**
     * Read from shared preferences under USERID. When nothing is stored it is empty, and both
     * requestData and Save then send an empty id.
     */
    var currentUserId: String = ""
    /**
     * Last profile delivered by userInfoResult. It is null before the first result, so every read
     * of it goes through safe calls.
     */
    private var userInfo: UserInfoEntity.Data.UserInfo? = null
    override fun initView() {
        baseActivity = activity as BaseActivity<*, *>
        currentUserId = SPUtils.getInstance().getString("USERID", "")
        vb.ivUpdate.setOnClickListener(this)
        vb.tvOutLogin.setOnClickListener(this)
        vb.tvSave.setOnClickListener(this)
        vb.tvUpdateHead.setOnClickListener(this)
        vb.tvToC.setOnClickListener(this)
        vb.tvBind.text = Html.fromHtml("<u>点击绑定手机号</u>")
    }

    override fun showData() {
        // Runs for each profile result, including the one re-posted after a successful update, so
        // the card is redrawn from the newest copy.
        vm.userInfoResult.observe(this) {
            userInfo = it.data?.userInfo
            Glide.with(this).load(userInfo?.avatar).into(vb.ivHead)
            // Gender 0 hides the icon. Any other value outside 1 and 2, including null, leaves the
            // icon as it was.
            when (userInfo?.gender) {
                0 -> vb.ivSex.visibility = View.GONE

                1 -> {
                    vb.ivSex.visibility = View.VISIBLE
                    vb.ivSex.setImageResource(R.drawable.icon_sex_male)
                }

                2 -> {
                    vb.ivSex.visibility = View.VISIBLE
                    vb.ivSex.setImageResource(R.drawable.icon_sex_female)
                }
            }
            vb.tvAccount.text = "当前账号：${userInfo?.encry_mobile}"
            vb.tvName.text = userInfo?.nick_name.toString()
            vb.tvAddress.text = userInfo?.city?.city_name ?: "未知"
            // The level is placed between the prefix and Lv, e.g. level 3 renders as 当前等级：3Lv.
            vb.tvLevel.text =
                "当前等级：" + (userInfo?.user_experience?.user_experiences_level?.level ?: "") + "Lv"
            vb.tvVIPLevel.text =
                "VIP等级：" + (userInfo?.user_experience?.user_experiences_level?.vip ?: "VIP0")
            vb.etName.setText(userInfo?.nick_name)
            // level_rate is converted with toInt before it sets the bar. When it is null the bar
            // keeps its previous progress.
            userInfo?.user_experience?.level_rate?.let { vb.pbExpVal.progress = it.toInt() }
            vb.tvID.text = "ID：${userInfo?.user_id}"
            // An empty or missing masked mobile means no phone is bound. The bind link is then
            // shown and only then gets its click listener, and the account text set above is
            // overwritten.
            if (userInfo?.encry_mobile.isNullOrEmpty()) {
                vb.tvBind.visibility = View.VISIBLE
                vb.tvBind.setOnClickListener(this)
                vb.tvAccount.text = "当前账号: 未设置"
            } else {
                vb.tvBind.visibility = View.GONE
            }
        }
        // The update response has the profile result's type. It is fed back into userInfoResult to
        // redraw the card and is also sent to other listeners on the SEND_UPDATE_USER channel.
        vm.upUserInfoResult.observe(this) {
            ToastUtils.showShort("修改个人信息成功")
            vm.userInfoResult.postValue(it)
            LiveDataBus.get().with("SEND_UPDATE_USER").value = it
        }
        // Only stores the URL and sends nothing. If Save is tapped before the upload returns, the
        // old avatar is sent.
        vm.uploadImgResult.observe(this) {
            uploadImgUrl = it?.data?.url
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The bind popup is given the same view model instance that this fragment observes.
            R.id.tvBind -> {
                val xPopup = XPopup.Builder(baseActivity)
                    .isViewMode(true)
                    .hasStatusBar(false)
                    .hasShadowBg(true)
                    .hasNavigationBar(false)
                    .asCustom(BindPhonePopup(mContext, vm))
                xPopup.show()
            }

            // The stored token is appended directly to the terms URL. With no token stored, the
            // bare base URL is opened.
            R.id.tvToC -> {
                startActivity(
                    Intent(baseActivity, AgreementActivity::class.java)
                        .putExtra(
                            "url",
                            YCBaseUrl.toCUrl + SPUtils.getInstance().getString("TOKEN", "")
                        )
                )
            }

            // Storage-management and camera permissions are requested together, and the picker
            // opens only from onGranted.
            R.id.tvUpdateHead -> {
                XXPermissions.with(this)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .permission(Permission.CAMERA)
                    .interceptor(PermissionInterceptor())
                    .request(object : OnPermissionCallback {
                        // onGranted opens the picker even when allGranted is false, that is, when
                        // only some of the permissions were granted.
                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            showPhoto()
                        }

                        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                            // On permanent denial the user is sent to the system permission screen
                            // for the denied permissions. The toast is skipped when the fragment
                            // has no activity.
                            if (doNotAskAgain) {
                                if (activity != null) {
                                    ToastUtils.showShort("权限被永久拒绝,无法上传头像")
                                }
                                XXPermissions.startPermissionActivity(mContext, permissions)
                            } else {
                                if (activity != null) {
                                    ToastUtils.showShort("权限拒绝,无法上传头像")
                                }
                            }
                        }
                    })
            }

            // Switches the card into edit mode by hiding the info block and showing the avatar,
            // name and save controls. The tvSave branch reverses this.
            R.id.ivUpdate -> {
                vb.clInfo.visibility = View.GONE
                vb.tvUpdateHead.visibility = View.VISIBLE
                vb.etName.visibility = View.VISIBLE
                vb.tvSave.visibility = View.VISIBLE
            }

            R.id.tvSave -> {
                // Sends the whole edit in one call. When no new image was uploaded, the current
                // avatar URL is sent again.
                vm.updateUserInfo(
                    mutableMapOf(
                        "user_id" to currentUserId,
                        "nick_name" to vb.etName.text.toString(),
                        "avatar" to (uploadImgUrl ?: userInfo?.avatar.toString())
                    )
                )
                // The form leaves edit mode right away, before the update result arrives. The card
                // text refreshes only when upUserInfoResult fires.
                vb.clInfo.visibility = View.VISIBLE
                vb.tvUpdateHead.visibility = View.GONE
                vb.etName.visibility = View.GONE
                vb.tvSave.visibility = View.GONE

            }

            R.id.tvOutLogin -> {
                tipsDialog = TipsDialog.Builder(activity)
                    .setTips("是否退出登录", "")
                    .isShowBottomLayout(true)
                    .isShowCancelBtn(true)
                    .setConfirmText("取消", "")
                    .setCancelText("确定", "")
                    .setButtonListener {
                        // The button labelled "确定" is the cancel button, so it confirms the logout
                        if (it.id == R.id.cancel_btn) {
                            // Logout is signalled by posting true to the socket service's
                            // logoutResult when a service instance exists, and then the host
                            // activity is closed.
                            val webSocketService = WebSocketClientService.webSocketService
                            webSocketService?.logoutResult?.postValue(true)
                            activity?.finish()

                        }
                        // Dismisses the dialog for either button.
                        tipsDialog?.dismiss()
                    }
                    .create()
                tipsDialog?.show()
            }
        }
    }

    /**
     * Crop engine handed to PictureSelector. It forces a square crop through UCrop and returns the
     * result to the given fragment under the supplied request code.
     */
    class ImageFileCropEngine : CropFileEngine {
        override fun onStartCrop(
            fragment: Fragment,
            srcUri: Uri?,
            destinationUri: Uri?,
            dataSource: ArrayList<String>?,
            requestCode: Int
        ) {
            val options: UCrop.Options = buildOptions()
            // Both URIs are asserted non-null, so a null from the selector throws here.
            val uCrop = UCrop.of(srcUri!!, destinationUri!!, dataSource)
            uCrop.withOptions(options)
            uCrop.setImageEngine(CropImageEngine())
            uCrop.start(fragment.requireActivity(), fragment, requestCode)
        }

        /**
         * 配置UCrop，可根据需求自我扩展
         */
        fun buildOptions(): UCrop.Options {
            val options = UCrop.Options()
            options.withAspectRatio(1f, 1f) // 设置裁剪比例
            options.isCropDragSmoothToCenter(false)// 设置图片在切换比例时是否会动态居中
            // 跳过多余裁剪
            options.isForbidSkipMultipleCrop(true)

            // 设置控件可以缩放的最大倍数
            options.setMaxScaleMultiplier(100f)

            return options
        }
    }

    /**
     * Opens a single-image gallery pick. Each chosen file is compressed with Luban, which reports
     * back through the callback wrapped by TeaCirclePhotoCompressListener. The file is then
     * cropped by ImageFileCropEngine and delivered to onActivityResult under CHOOSE_REQUEST.
     */
    private fun showPhoto() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(CompressFileEngine { context, source, call ->
                Luban.with(context).load(source).ignoreBy(100)
                    .setCompressListener(TeaCirclePhotoCompressListener(call)).launch()
            })
            .setCropEngine(ImageFileCropEngine())
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the pick that showPhoto starts under CHOOSE_REQUEST is handled here.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val result = PictureSelector.obtainSelectorList(data)
            Log.i("dfc", "onActivityResult: " + Gson().toJson(result))
            // A null or empty selection is ignored. Only the first item is read, since showPhoto
            // limits the pick to one.
            if (result != null && result.size != 0) {
                // A cropped pick uses cutPath, otherwise realPath. The local file is shown at once
                // and uploaded, and the returned URL reaches uploadImgUrl through the observer in
                // showData.
                if (result[0].isCut) {
                    Glide.with(this).load(result[0].cutPath).into(vb.ivHead)
                    vm.uploadImg(result[0].cutPath)
                } else {
                    Glide.with(this).load(result[0].realPath).into(vb.ivHead)
                    vm.uploadImg(result[0].realPath)
                }
            }
        }
    }

    /**
     * Fetches the profile for the stored user id. The result arrives through the userInfoResult
     * observer set up in showData.
     */
    override fun requestData() {
        vm.getUserInfo(currentUserId)
    }

    override fun requestComplete() {
    }
}
