/*
 * Shows a web page in a WebView, taking its URL from the "url" intent extra and setting portrait
 * or landscape from that URL. It links the page to native code in three ways. Each http(s) link
 * first goes to the Alipay PayTask interceptor, which can take over a payment URL and later reload
 * a return URL or the start URL. JavaScript can call NativeBridge to start a payment through
 * PayHelper. A file input goes through MyWebChromeClient, which stores the page's callback and a
 * camera Uri on the activity, asks for permissions and opens a chooser. onActivityResult then
 * hands the result back and clears the callback.
 */
package com.bellabex.sdk.qqyc.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.net.http.SslError
import android.os.Parcelable
import android.provider.MediaStore
import android.text.TextUtils
import android.text.format.DateFormat
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.alibaba.fastjson.JSON
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.bellabex.kysdk.net.YCPublicConfig
import com.bellabex.sdk.qqyc.base.BaseNoRequestActivity
import com.bellabex.sdk.qqyc.databinding.ActivityAgreementBinding
import com.bellabex.sdk.qqyc.model.PayInfoEntity
import com.bellabex.sdk.qqyc.utils.PermissionInterceptor
import com.bellabex.sdk.qqyc.utils.pay.PayHelper

import java.io.File
import java.util.Calendar
import java.util.Locale

@SuppressLint("AddJavascriptInterface")
class AgreementActivity : BaseNoRequestActivity<ActivityAgreementBinding>() {

    //上传回调
    private var uploadMessage: ValueCallback<Array<Uri>>? = null

    //拍照后的图片
    private var imageUri: Uri? = null

    //requestCode
    val FILE_CHOOSER_REQUEST_CODE = 1
    /**
     * Set in initView. Both the interceptor's fallback and NativeBridge reload this URL.
     */
    lateinit var myUrl:String
    override fun showData() {
    }

    override fun initView() {
        // If the extra is missing, calling toString() on null gives the text "null", so myUrl is
        // never null.
        myUrl =intent.getStringExtra("url").toString()
        // Any URL that contains "partner-" is shown in portrait; every other URL is shown in
        // landscape.
        if(myUrl.contains("partner-")){
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }else{
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        vb.myWebview.settings.setSupportZoom(false)//缩放手势
        vb.myWebview.webChromeClient=MyWebChromeClient(this)
        vb.myWebview.webViewClient = object : WebViewClient() {

            // Only calls super, so the default WebViewClient handling of a certificate error
            // applies, which cancels the load.
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                super.onReceivedSslError(view, handler, error)
            }
            // Always returns true, so the WebView never follows a link by itself. Each link is
            // either loaded here or dropped, so non-http schemes are never opened.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                val activity: Activity = this@AgreementActivity
                // A check for "http" already covers "https", so the second test never changes the
                // result.
                if (url.startsWith("http") || url.startsWith("https")) {
                    val payTask = PayTask(activity)
                    // payInterceptorWithUrl reports whether the SDK took over the URL. The
                    // callback then reloads the page on the UI thread, because WebView must be
                    // driven from that thread.
                    val isIntercepted = payTask.payInterceptorWithUrl(url, true) { result ->
                        val returnUrl = result.returnUrl
                        // Once the payment ends, the page loads the SDK's returnUrl if there is
                        // one, and otherwise goes back to the starting page.
                        if (!TextUtils.isEmpty(returnUrl)) {
                           activity.runOnUiThread(Runnable { view.loadUrl(returnUrl) })
                        } else {
                            activity.runOnUiThread(Runnable { view.loadUrl(myUrl) })
                        }
                    }
                    // If the SDK did not take the URL, it is loaded by hand, because returning
                    // true stops the WebView's own navigation.
                    if (!isIntercepted) {
                        view.loadUrl(url)
                    }
                    return true
                }
                return true
            }
        }
        //file URL 不允许跨源访问
        vb.myWebview.settings.setAllowUniversalAccessFromFileURLs(false)
        vb.myWebview.settings.setDomStorageEnabled(true)//DOM存储
        vb.myWebview.settings.setJavaScriptEnabled(true)
        //是否打开数据库
        vb.myWebview.settings.setDatabaseEnabled(true)

        vb.myWebview.settings.setLoadsImagesAutomatically(true)//加载图片
        vb.myWebview.settings.setJavaScriptEnabled(true)
        //WebView关联交互
        vb.myWebview.addJavascriptInterface(NativeBridge(this@AgreementActivity,vb,myUrl), "NativeBridge")// 这里传入的是NativeBridge
        //设置支持插件
        vb.myWebview.settings.setPluginState(WebSettings.PluginState.ON)
        //加载地址
        vb.myWebview.loadUrl(myUrl)
        vb.imgClose.setOnClickListener {
            finish()
        }
    }

    /**
     * Accessors that MyWebChromeClient uses to keep the pending callback and the capture Uri on
     * the activity until onActivityResult runs.
     */
    fun getUploadMessage(): ValueCallback<Array<Uri>>? {
        return uploadMessage
    }

    fun setUploadMessage(uploadMessage: ValueCallback<Array<Uri>>?) {
        this.uploadMessage = uploadMessage
    }

    fun getImageUri(): Uri? {
        return imageUri
    }

    fun setImageUri(imageUri: Uri?) {
        this.imageUri = imageUri
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are only routed to chooseAbove when the request code is 1, the code that
        // takePhoto uses.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            chooseAbove(resultCode, data)
        }
    }

    /**
     * Answers the page's stored file callback. If the gallery returns a Uri in data.data, that Uri
     * is sent. If the camera returns no Uri, the imageUri that was set as EXTRA_OUTPUT is sent
     * instead. A cancelled result sends null, which closes the page's chooser.
     */
    fun chooseAbove(resultCode: Int, data: Intent?) {
        if (RESULT_OK == resultCode) {
            // Asks the media scanner to index imageUri whenever the result is OK, even when a
            // gallery image was picked.
            updatePhotos()
            if (data != null) {
                // 这里是针对从文件中选图片的处理
                val u = data.data
                if (u != null) {
                    //这个Uri是有可能为空的，比如用户在选择的时候点击了返回按钮
                    val uris = arrayOf(u)
                    uploadMessage!!.onReceiveValue(uris)
                } else {
                    // No Uri back: the camera wrote its photo to imageUri (EXTRA_OUTPUT).
                    @Suppress("UNCHECKED_CAST")
                    uploadMessage!!.onReceiveValue(arrayOf(imageUri) as Array<Uri>)
                }
            } else {
                @Suppress("UNCHECKED_CAST")
                uploadMessage!!.onReceiveValue(arrayOf(imageUri) as Array<Uri>)
            }
        } else {
            uploadMessage!!.onReceiveValue(null)
        }
        // Cleared so that a later destroyFileChooser call does not answer the same callback twice.
        uploadMessage = null
        try {
            // If a zero-length file exists at the capture path, it is deleted; a file with content
            // is kept. Any error here is only printed.
            if (imageUri != null && imageUri!!.path != null) {
                val file = File(imageUri!!.path)
                if (file.exists() && file.length() == 0L) {
                    file.delete()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updatePhotos() {
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = imageUri
        sendBroadcast(intent)
    }

    /**
     * Cancels a pending chooser by sending null. The null check makes calling it again harmless.
     */
    private fun destroyFileChooser() {
        if (uploadMessage != null) {
            uploadMessage!!.onReceiveValue(null)
            uploadMessage = null
        }
    }

    /**
     * Holds the view binding and the start URL so it can reload the page after a payment succeeds.
     */
    class NativeBridge(private val ctx: Context,private val vb: ActivityAgreementBinding,val myUrl: String) {
        //给 web提供的微信支付接口
        @JavascriptInterface
        fun nativeWxPay(orderInfo: String?) {
            LogUtils.d("web调用微信支付",orderInfo)
            try {
                // The listener is registered before WexPay is called so the result reaches it.
                // Success shows a toast and reloads myUrl; cancel and failure do nothing.
                PayHelper.getInstance().setIPayListener(object : PayHelper.IPayListener {
                    override fun onSuccess() {
                        ToastUtils.showShort("支付成功")
                        vb.myWebview.loadUrl(myUrl)
                    }

                    override fun onCancel() {
                    }

                    override fun onFail() {

                    }

                })
                // The order JSON from the page is parsed into ThirdPayOrderInfo with fastjson. A
                // parse or payment error is only printed, and the page gets no reply.
                val payBean= JSON.parseObject(orderInfo, PayInfoEntity.Data.ThirdPayOrderInfo::class.java)
                PayHelper.getInstance().WexPay(payBean)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends file-input requests from the page to the activity. The other overrides only call their
     * super methods.
     */
    class MyWebChromeClient(val act: AgreementActivity) : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            return super.onConsoleMessage(consoleMessage)
        }

        /**
         * Returning true tells the WebView that the app will answer valueCallback. Every path must
         * end in either chooseAbove or destroyFileChooser.
         */
        override fun onShowFileChooser(
            webView: WebView?, valueCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: WebChromeClient.FileChooserParams?
        ): Boolean {
            try {
                act.setUploadMessage(valueCallback)
                // Requests storage and camera access through XXPermissions, using
                // PermissionInterceptor.
                XXPermissions.with(act)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .permission(Permission.CAMERA)
                    .interceptor(PermissionInterceptor())
                    .request(object : OnPermissionCallback {
                        // takePhoto runs whenever onGranted fires; allGranted is not checked.
                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            takePhoto()
                        }

                        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                            // A permanent denial also opens the app's permission settings page. In
                            // both cases the pending chooser is cancelled with null.
                            if (doNotAskAgain) {
                                if (act != null) {
                                    ToastUtils.showShort("权限被永久拒绝,无法上传")
                                }
                                //跳转到权限设置页
                                XXPermissions.startPermissionActivity(act, permissions)
                                act.destroyFileChooser()
                            } else {
                                if (act != null) {
                                    ToastUtils.showShort("权限拒绝,无法上传")
                                }
                                act.destroyFileChooser()
                            }
                        }
                    })

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }

        private fun takePhoto() {
            try {
                // Because hh is a 12-hour field, 15:05:09 gives "030509" in the name
                // IMG_<date>_030509_KY.jpg.
                val timeStamp = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA))
                val imageFileName ="IMG_" + timeStamp + "_" + "KY" + ".jpg"
                // The Uri is stored before the chooser opens so that chooseAbove can send it after
                // the camera returns.
                act.setImageUri(
                    Uri.fromFile(
                        File(YCPublicConfig.IMAGEPATH2 + imageFileName)
                    )
                )
                val i = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                i.putExtra(MediaStore.EXTRA_OUTPUT, act.getImageUri())
                val pick = Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
                // The gallery pick is the chooser's main intent, and the camera capture is added
                // through EXTRA_INITIAL_INTENTS, so both show up as options.
                val chooserIntent =
                    Intent.createChooser(pick, "选择上传方式")
                chooserIntent.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(i)
                )
                act.startActivityForResult(
                    chooserIntent,
                    act.FILE_CHOOSER_REQUEST_CODE
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // If building or starting the chooser fails, the page's callback still gets null
                // so its file input closes.
                act.destroyFileChooser()
            }
        }


    }
}
