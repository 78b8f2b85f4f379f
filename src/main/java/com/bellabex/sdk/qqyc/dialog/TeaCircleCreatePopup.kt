/*
 * Shows a centered popup form for a tea circle's avatar, name, notice, location, single tag and
 * review mode, and submits it through TeaCircleActivityVM. onCreate wires the views and LiveData
 * observers, then asks for the area list; only once areas arrive does edit mode request the
 * group's info, so the prefill can match its province and city against areasList. The avatar goes
 * through a permission request, PictureSelector with Luban compression and a square UCrop crop,
 * then vm.uploadImg, whose result stores the URL. Submitting validates the form, then updates via
 * groupup or creates via groupAdd, or, when the price exceeds the balance, through a reminder
 * popup, PayDialog, groupAddPayInfo and PayHelper. The fields uploadImgUrl, areasList, province
 * and city are written by these callbacks and read at submit time.
 */
package com.bellabex.sdk.qqyc.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.drake.brv.utils.addModels
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.android.flexbox.FlexboxLayoutManager
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.databinding.DialogTeacircleCreateLayoutBinding
import com.bellabex.sdk.qqyc.databinding.ItemTeacircletagLayoutBinding
import com.bellabex.sdk.qqyc.main.teaCircle.TeaCircleActivityVM
import com.bellabex.sdk.qqyc.model.AreasEntity
import com.bellabex.sdk.qqyc.model.PayInfoEntity
import com.bellabex.sdk.qqyc.utils.GlideEngine
import com.bellabex.sdk.qqyc.utils.PermissionInterceptor
import com.bellabex.sdk.qqyc.utils.pay.PayHelper
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

/**
 * Dialog for creating a tea circle when groupId is null, or editing the circle with that id
 * otherwise. price, myHz and hzNum are only read in create mode and must be set there. When the
 * balance is short, the rest is paid through Alipay or WeChat (showPay with a pay method).
 */
@Suppress("UNCHECKED_CAST")
@SuppressLint("ViewConstructor")
class TeaCircleCreatePopup(
    context: Context,
    val vm: TeaCircleActivityVM,
    val groupId: String? = null,
    val myHz: Int? = null,
    val price: Int? = null,
    val hzNum: Int? = null
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_teacircle_create_layout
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

    /**
     * Set either by a finished upload or by the edit-mode prefill; submit refuses to proceed while
     * it is null or empty.
     */
    var uploadImgUrl: String? = null
    /**
     * Filled by areasListResult; it is the source both for the location picker and for resolving
     * the prefilled province and city ids.
     */
    var areasList: List<AreasEntity.Data.Areas?>? = null
    /**
     * The chosen province and city, set by the picker confirm callback or by matching ids during
     * the groupInfo prefill; their ids are sent as Provice and City.
     */
    var province: AreasEntity.Data.Areas? = null
    var city: AreasEntity.Data.Areas.Children? = null
    override fun onCreate() {
        super.onCreate()
        val binding = DialogTeacircleCreateLayoutBinding.bind(contentView)
        // A null groupId means create mode, where the price row is shown with the price passed in;
        // edit mode hides it.
        if (groupId == null) {
            binding.tvTitle.text = "创建茶圈"
            binding.tvPrice.visibility = View.VISIBLE
            binding.tvPriceTip.visibility = View.VISIBLE
            binding.tvPrice.text = price.toString()
        } else {
            binding.tvTitle.text = "茶圈设置"
            binding.tvPrice.visibility = View.GONE
            binding.tvPriceTip.visibility = View.GONE
        }
        binding.tvCreateTeaCir.setOnClickListener {
            // The request map is built before validation, so it captures the form as it is at the
            // tap; the checks below only decide whether it is sent.
            val map = mutableMapOf<String, Any>(
                "Name" to binding.etTeaCircleName.text.toString(),
                "Notification" to binding.etTeaCircleNotice.text.toString(),
                "FaceUrl" to uploadImgUrl.toString(),
                "Provice" to province?.id.toString(),
                "City" to city?.id.toString(),
                "Label" to binding.rvTag.models!!.joinToString(","),
                "Checktype" to if (binding.rgExamine.checkedRadioButtonId == R.id.rbAuto) "1" else "2"
            )
            // Checks run in order avatar, name, location, tag, and only the first failing one
            // shows its toast.
            if (uploadImgUrl.isNullOrEmpty()) {
                ToastUtils.showShort("请上传群头像")
                return@setOnClickListener
            }
            if (binding.etTeaCircleName.text.length == 0) {
                ToastUtils.showShort("请输入茶圈名称")
                return@setOnClickListener
            }
            if (province == null) {
                ToastUtils.showShort("请选择茶圈位置")
                return@setOnClickListener
            }
            if (binding.rvTag.models.isNullOrEmpty()) {
                ToastUtils.showShort("请添加茶圈标签")
                return@setOnClickListener
            }
            // Edit mode sends the map with GroupId added and does no price check or payment.
            if (groupId != null) {
                map["GroupId"] = groupId
                vm.groupup(map)
                vm.groupUpdateResult.postValue(true)
            } else {
                // When the price is above the balance, e.g. price 500 and myHz 120, the user is
                // sent through the reminder popup to the pay dialog instead of creating directly.
                if (price!! > myHz!!) {
                    XPopup.Builder(context)
                        .hasStatusBar(false)
                        .hasShadowBg(false)
                        .hasNavigationBar(false)
                        .asCustom(ReminderBeforeRechPopup(context) {
                            showPay(price, myHz, map)
                        })
                        .show()
                    return@setOnClickListener
                }
                // With enough balance the whole price is paid in the currency and Money is price
                // divided by hzNum in integer arithmetic, e.g. 300 / 100 gives 3 and 250 / 100
                // gives 2.
                map["PayMethod"] = 0
                map["SpendHz"] = price.toString()
                map["Money"] = price / hzNum!!
                vm.groupAdd(map)
            }

        }
        binding.tvUpdateHead.setOnClickListener {
            // Both storage management and camera access are requested, and the picker opens only
            // when every requested permission was granted.
            XXPermissions.with(context)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .permission(Permission.CAMERA)
                .interceptor(PermissionInterceptor())
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        if (all) {
                            showPhoto()
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    }
                })
        }
        // FlexboxLayoutManager wraps tag chips onto new lines; each model is a plain String bound
        // into the tag item's text.
        binding.rvTag.setLayoutManager(FlexboxLayoutManager(getActivity()))
        binding.rvTag.setup {
            addType<String> { R.layout.item_teacircletag_layout }
            onBind {
                val binding = getBinding<ItemTeacircletagLayoutBinding>()
                binding.tvFllowTag.text = getModel<String>()
            }
        }.models = arrayListOf()
        // The tag list starts hidden and is shown only after a first tag is added or tags are
        // prefilled.
        binding.rvTag.visibility = View.GONE
        binding.tvAddTag.setOnClickListener {
            // Returning while a tag exists keeps the list at one tag, so the Label joined at
            // submit holds a single value in create mode.
            if (binding.rvTag.models!!.size > 0) {
                return@setOnClickListener
            }
            XPopup.Builder(context)
                .asInputConfirm(
                    "设置标签",
                    "请输入标签",
                ) { text ->
                    if (text.isNotEmpty()) {
                        binding.rvTag.addModels(mutableListOf(text))
                        binding.rvTag.visibility = View.VISIBLE
                    }
                }
                .show()
        }
        binding.tvProvice.setOnClickListener {
            // isNoD(true) together with passing no district index is used to pick only province
            // and city.
            val popup = MyCityPickerPopup(context, areasList)
            popup.isNoD(true)
            var provinceIndex = 0
            var cityIndex = 0
            // districtIndex is never changed, so the third column always defaults to 0.
            var districtIndex = 0
            // Preselects the current choice: provinceIndex and cityIndex are set as side effects
            // of filterIndexed, e.g. a province at position 3 whose city is second in its children
            // gives setDefaultArea(3, 1, 0).
            if (province?.id != null) {
                areasList?.let {
                    it.filterIndexed { index, value ->
                        val matches = value?.id == province?.id
                        if (matches) {
                            provinceIndex = index
                        }
                        matches
                    }[0]?.children?.let {
                        it.filterIndexed { index, value ->
                            val matches = value?.id == city?.id
                            if (matches) {
                                cityIndex = index
                            }
                            matches
                        }
                    }
                }
                popup.setDefaultArea(provinceIndex, cityIndex, districtIndex)

            }
            popup.setCityPickerListener(object : MyCityPickerListener {
                override fun onCityConfirm(
                    selectedProvince: AreasEntity.Data.Areas?,
                    selectedCity: AreasEntity.Data.Areas.Children?,
                    selectedDistrict: AreasEntity.Data.Areas.Children.Children?,
                    v: View?
                ) {
                    // The picker hands back the AreasEntity items it was built from.
                    province = selectedProvince
                    city = selectedCity
                    // The label shows the province and city names joined with no separator.
                    binding.tvProvice.text =
                        "${selectedProvince?.city_name}${selectedCity?.city_name}"
                }

            })
            XPopup.Builder(context)
                .isViewMode(true)
                .isDarkTheme(true)
                .asCustom(popup).show()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // Prefills the form from the first group in the response, marks the avatar as uploaded,
        // and maps checktype 1 to automatic review and any other value to manual review.
        vm.groupInfoResult.observe(this) {
            val data = it?.data?.get(0)
            uploadImgUrl = data?.faceurl
            binding.ivDefUpload.visibility = View.GONE
            binding.stvIcon.setUrlImage(uploadImgUrl)
            binding.etTeaCircleName.setText(data?.name)
            binding.etTeaCircleNotice.setText(data?.groupNotify?.notify)
            // Matches the stored province and city ids against areasList; this works because
            // groupInfo is requested only after areasList is set.
            areasList?.let {
                it.forEach {
                    if (it?.id == data?.provice) {
                        province = it
                        it?.children?.forEach {
                            if (it?.id == data?.city) {
                                city = it
                            }
                        }
                    }
                }
            }
            binding.rgExamine.check(
                if (data?.checktype == 1) R.id.rbAuto else R.id.rbNeed,
            )
            binding.tvPrice.text = data?.money.toString()
            binding.tvProvice.text = "${province?.city_name}${city?.city_name}"
            // Tags come back as one comma-joined string and are split into one model per tag, the
            // reverse of the Label join at submit.
            binding.rvTag.models = data?.label?.split(",")
            binding.rvTag.visibility = View.VISIBLE
            binding.tvCreateTeaCir.text = "保存"
        }
        // Edit mode chains here: groupInfo is requested only after the areas are stored, which
        // keeps the prefill matching above in order.
        vm.areasListResult.observe(this) {
            areasList = it.data?.areasList
            if (groupId != null) {
                vm.groupInfo(mutableMapOf("GroupId" to groupId))
            }
        }

        // Receives the URL of the image uploaded from showPhoto and hides the default placeholder.
        vm.uploadImgResult.observe(this) {
            uploadImgUrl = it?.data?.url
            binding.ivDefUpload.visibility = View.GONE
            // SuperTextView loads the url through its image engine, as in the groupInfo prefill.
            binding.stvIcon.setUrlImage(uploadImgUrl)
            binding.stvIcon.postInvalidate()

        }

        // Fires on a direct create; the paid create path instead closes the dialog from the
        // PayHelper success callback.
        vm.groupAddResult.observe(this) {
            ToastUtils.showShort("添加茶圈成功")
            dismiss()
        }
        vm.groupupResult.observe(this) {
            ToastUtils.showShort("修改茶圈成功")
            vm.groupUpdateResult.postValue(true)
            dismiss()
        }
        // Starts the load chain: area list first, then group info in edit mode.
        vm.areasList()
    }

    /**
     * Kept so that a second call while the dialog is still showing returns early instead of
     * stacking another pay dialog.
     */
    var payDialog: PayDialog? = null
    private fun showPay(
        hz: Int,
        myHz: Int,
        data: MutableMap<String, Any>
    ) {

        if (payDialog?.isShowing == true) return
        // 0 means no method picked yet; the Alipay and WeChat rows set it to 2 and 1.
        var payMethod = 0
        payDialog =
            PayDialog.Builder(context).isShowBottomLayout(true).isShowCancelBtn(true)
                .setButtonListener { v ->
                    if (v.id == R.id.cancel_btn) {
                        // The cancel button is the one that proceeds to payment, and only when
                        // hzNum is known and a method has been chosen; the other button just
                        // closes.
                        if (hzNum == null) return@setButtonListener
                        if (payMethod == 0) return@setButtonListener
                        showPay(data, payMethod, myHz)
                        payDialog?.dismiss()
                    } else {
                        payDialog?.dismiss()
                    }
                }
                .create()
        payDialog?.show()
        payDialog?.binding?.tvHz?.text = "${hz}汗铢"
        payDialog?.binding?.tvMyHz?.text = "${myHz}汗铢"
        // Prices are converted to money by dividing by hzNum and rounding half up to two places,
        // e.g. hz 500, myHz 120, hzNum 100 shows a full price of ￥5.0 and a payable amount of 3.8.
        if (hzNum != null) {
            payDialog?.binding?.tvPrice?.text =
                "￥${
                    BigDecimal.valueOf(hz.toDouble() / hzNum).setScale(2, RoundingMode.HALF_UP)
                        .toDouble()
                }"
            payDialog?.binding?.tvPayPrice?.text =
                "${
                    BigDecimal.valueOf((hz - myHz).toDouble() / hzNum)
                        .setScale(2, RoundingMode.HALF_UP)
                        .toDouble()
                }"

        }
        payDialog?.binding?.llAlipay?.setOnClickListener {
            payMethod = 2
            payDialog?.binding?.cbAlipay?.isChecked = true
            payDialog?.binding?.cbWxpay?.isChecked = false
        }
        payDialog?.binding?.llWxpay?.setOnClickListener {
            payMethod = 1
            payDialog?.binding?.cbAlipay?.isChecked = false
            payDialog?.binding?.cbWxpay?.isChecked = true
        }
    }


    //提交支付信息并拉起支付宝或微信支付
    fun showPay(data: MutableMap<String, Any>, payMethod: Int, myHz: Int) {
        // The network call runs on the IO dispatcher and UI work switches to Main; the map passed
        // in is the one built at submit, extended with payment fields.
        CoroutineScope(Dispatchers.IO).launch {
            data["PayMethod"] = payMethod
            // The whole balance myHz is spent and the rest is charged as money, e.g. price 500,
            // myHz 120, hzNum 100 gives Money 3.8.
            data["SpendHz"] = myHz
            data["Money"] = BigDecimal.valueOf((price!! - myHz).toDouble() / hzNum!!)
                .setScale(2, RoundingMode.HALF_UP).toDouble()
            var resultStr = ""
            resultStr = vm.groupAddPayInfo(data)
            // An empty response string ends the flow with no message.
            if (resultStr == "") {
                return@launch
            }
            withContext(Dispatchers.Main) {
                val entity = JSONObject.parseObject(resultStr, PayInfoEntity::class.java)
                // A nonzero code shows the server message and starts no payment.
                if (entity.code != 0) {
                    ToastUtils.showShort(entity.msg!!)
                    return@withContext
                }
                // A successful payment closes this popup; a failure leaves it open.
                PayHelper.getInstance().setIPayListener(object : PayHelper.IPayListener {
                    override fun onSuccess() {
                        dismiss()
                    }

                    override fun onFail() {}
                })
                // The response kind chooses the channel: an orderStr means Alipay, otherwise an
                // appid means WeChat with the order fields copied into ThirdPayOrderInfo.
                if (entity.data?.orderStr != null) {
                    //支付宝
                    PayHelper.getInstance().AliPay(getActivity(), entity.data!!.orderStr.toString())
                } else if (entity.data?.appid != null) {
                    //微信
                    PayHelper.getInstance().WexPay(
                        PayInfoEntity.Data.ThirdPayOrderInfo(
                            entity.data!!.appid,
                            entity.data!!.mch_id,
                            entity.data!!.noncestr,
                            entity.data!!.`package`,
                            entity.data!!.sign,
                            entity.data!!.prepayid,
                            entity.data!!.partnerid,
                            entity.data!!.signType,
                            entity.data!!.timestamp,
                            entity.data!!.orderStr
                        )
                    )
                }
            }
        }
    }

    //图片压缩引擎，压缩失败时回传null
    fun showPhotoCompress(): CompressFileEngine {
        // Wraps Luban so that PictureSelector receives the compressed file path, or null for the
        // compressed path when compression fails.
        return CompressFileEngine { context, source, call ->
            Luban.with(context).load(source).setCompressListener(object : OnNewCompressListener {
                override fun onStart() {}

                override fun onSuccess(source: String, compressFile: File) {
                    call?.onCallback(source, compressFile.absolutePath)
                }

                override fun onError(source: String, e: Throwable) {
                    call?.onCallback(source, null)
                }
            }).launch()
        }
    }

    /**
     * Opens the gallery for a single image, compresses it with Luban, skipping files under 100 KB,
     * and crops it square with ImageFileCropEngine.
     */
    private fun showPhoto() {
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(CompressFileEngine { context, source, call ->
                Luban.with(context).load(source).ignoreBy(100)
                    .setCompressListener(object : OnNewCompressListener {
                        override fun onStart() {
                        }

                        override fun onSuccess(source: String?, compressFile: File?) {
                            call?.onCallback(source, compressFile?.absolutePath)
                        }

                        override fun onError(source: String?, e: Throwable?) {
                            call?.onCallback(source, null)
                        }
                    }).launch()

            })
            .setCropEngine(ImageFileCropEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // 结果回调
                    result?.let {
                        if (it.isNotEmpty()) {
                            val localMedia = it[0]
                            // Only an item flagged as compressed is uploaded, and its compressPath
                            // is what vm.uploadImg receives.
                            if (localMedia.isCompressed) {
                                vm.uploadImg(localMedia.compressPath)
                            }
                        }
                    }
                }

                override fun onCancel() {
                    // 取消
                }
            })
    }

    /**
     * Adapts UCrop to PictureSelector's crop hook, using the options from buildOptions and Glide
     * to show previews.
     */
    class ImageFileCropEngine : CropFileEngine {
        override fun onStartCrop(
            fragment: Fragment, srcUri: Uri?, destinationUri: Uri?,
            dataSource: ArrayList<String>?, requestCode: Int
        ) {
            val options = buildOptions()
            // srcUri and destinationUri are asserted non-null, so a null from the picker throws
            // here.
            val uCrop = UCrop.of(srcUri!!, destinationUri!!, dataSource)
            uCrop.withOptions(options)
            uCrop.setImageEngine(object : UCropImageEngine {
                override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
                    if (context == null) {
                        return
                    }
                    imageView?.let {
                        // Previews are loaded scaled to 180 by 180 pixels into the given view, and
                        // nothing is loaded when the context is null.
                        Glide.with(context).load(url).override(180, 180).into(it)
                    }
                }

                override fun loadImage(
                    context: Context?,
                    url: Uri?,
                    maxWidth: Int,
                    maxHeight: Int,
                    call: UCropImageEngine.OnCallbackListener<Bitmap>?
                ) {


                }
            })
            // Starting through the fragment sends the crop result back to it with the given
            // requestCode.
            uCrop.start(fragment.requireActivity(), fragment, requestCode)
        }

        /**
         * 配置UCrop，可根据需求自我扩张
         */
        fun buildOptions(): UCrop.Options {
            // A 1:1 ratio gives the square avatar crop, and the scale multiplier of 100 sets how
            // far the image can be zoomed.
            val options = UCrop.Options()

            // 裁剪框的比例
            options.withAspectRatio(1f, 1f)

            // 裁剪框的拖动手势是否是平滑移动到中心
            options.isCropDragSmoothToCenter(false)

            // Forbids skipping the crop step when several images are cropped.
            options.isForbidSkipMultipleCrop(true)

            // 设置动态最大缩放
            options.setMaxScaleMultiplier(100f)
            return options
        }


    }

    //点击事件
    inner class Click {
        fun close() {
            dismiss() //关闭弹窗
        }
    }

}
