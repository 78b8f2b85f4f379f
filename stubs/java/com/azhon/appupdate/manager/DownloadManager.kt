// Stand-in for appupdate's DownloadManager (com.azhon.appupdate.manager, not served by any
// registry here). download() offers the new version in a dialog (the app's own
// app_update_dialog_update layout when it has one, looked up by name, else one built here);
// "升级" fetches the apk URL with OkHttp into the app's external cache dir (cache dir when there
// is none), showing the progress on the dialog's NumberProgressBar and, with a small icon set, in
// a notification. With jumpInstallPage the finished apk is handed to the system installer, which
// does the installing. Only the Builder setters the app calls are here.
package com.azhon.appupdate.manager

import android.app.Activity
import android.app.Dialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import com.azhon.appupdate.view.NumberProgressBar
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

class DownloadManager private constructor(private val builder: Builder) {

    class Builder(internal val activity: Activity) {
        internal var url = ""
        internal var name = ""
        internal var icon = -1
        internal var newerToast = false
        internal var versionCode = Int.MIN_VALUE
        internal var versionName = ""
        internal var description = ""
        internal var log = false
        internal var jumpInstall = true
        internal var buttonColor = -1
        internal var progressBarColor = -1
        internal var buttonTextColor = -1
        internal var notification = true
        internal var bgdToast = true
        internal var forced = false

        fun apkUrl(apkUrl: String): Builder = apply { url = apkUrl }

        /** File name the apk is saved under. */
        fun apkName(apkName: String): Builder = apply { name = apkName }

        /** Icon of the progress notification; without one no notification is shown. */
        fun smallIcon(smallIcon: Int): Builder = apply { icon = smallIcon }

        /** Toast when [apkVersionCode] is not newer than the installed version. */
        fun showNewerToast(showNewerToast: Boolean): Builder = apply { newerToast = showNewerToast }

        fun apkVersionCode(apkVersionCode: Int): Builder = apply { versionCode = apkVersionCode }

        fun apkVersionName(apkVersionName: String): Builder = apply { versionName = apkVersionName }

        fun apkDescription(apkDescription: String): Builder = apply { description = apkDescription }

        fun enableLog(enable: Boolean): Builder = apply { log = enable }

        /** Open the system installer when the download is done. */
        fun jumpInstallPage(jumpInstallPage: Boolean): Builder = apply { jumpInstall = jumpInstallPage }

        fun dialogButtonColor(color: Int): Builder = apply { buttonColor = color }

        fun dialogProgressBarColor(color: Int): Builder = apply { progressBarColor = color }

        fun dialogButtonTextColor(color: Int): Builder = apply { buttonTextColor = color }

        fun showNotification(showNotification: Boolean): Builder = apply { notification = showNotification }

        /** Toast when the dialog is closed while the download goes on. */
        fun showBgdToast(showBgdToast: Boolean): Builder = apply { bgdToast = showBgdToast }

        /** The dialog cannot be closed; the user can only update. */
        fun forcedUpgrade(forcedUpgrade: Boolean): Builder = apply { forced = forcedUpgrade }

        fun build(): DownloadManager = DownloadManager(this)
    }

    private val activity get() = builder.activity
    private val main = Handler(Looper.getMainLooper())
    private var dialog: Dialog? = null
    private var updateButton: Button? = null
    private var progressBar: NumberProgressBar? = null
    private var downloading = false
    private var apkFile: File? = null

    private fun log(msg: String) {
        if (builder.log) Log.d(TAG, msg)
    }

    fun download() {
        // Only an empty apkUrl stops the call here; appupdate's own check also stops on an empty
        // apkName, a name not ending in .apk, or no smallIcon.
        if (builder.url.isEmpty()) {
            log("apkUrl is empty")
            return
        }
        // With apkVersionCode left at Int.MIN_VALUE, appupdate starts the download at once without
        // asking; here the dialog is shown in that case too.
        if (builder.versionCode != Int.MIN_VALUE && builder.versionCode <= installedVersionCode()) {
            log("version ${builder.versionCode} is not newer than the installed one")
            if (builder.newerToast) Toast.makeText(activity, "当前已是最新版本", Toast.LENGTH_SHORT).show()
            return
        }
        showDialog()
    }

    @Suppress("DEPRECATION")
    private fun installedVersionCode(): Long {
        val info = activity.packageManager.getPackageInfo(activity.packageName, 0)
        return if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
    }

    private fun id(name: String): Int = activity.resources.getIdentifier(name, "id", activity.packageName)

    private fun showDialog() {
        val layout = activity.resources.getIdentifier("app_update_dialog_update", "layout", activity.packageName)
        val root: View
        val title: TextView?
        val size: TextView?
        val desc: TextView?
        val close: View?
        if (layout != 0) {
            root = LayoutInflater.from(activity).inflate(layout, null)
            title = root.findViewById(id("tv_title"))
            size = root.findViewById(id("tv_size"))
            desc = root.findViewById(id("tv_description"))
            close = root.findViewById(id("ib_close"))
            updateButton = root.findViewById(id("btn_update"))
            progressBar = root.findViewById(id("np_bar"))
        } else {
            val column = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(Color.WHITE)
                val pad = (16 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad, pad, pad)
            }
            title = TextView(activity).also { column.addView(it) }
            size = null
            desc = TextView(activity).also { column.addView(it) }
            progressBar = NumberProgressBar(activity).also {
                column.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
            updateButton = Button(activity).also { column.addView(it) }
            close = Button(activity).apply { text = "关闭" }.also { column.addView(it) }
            root = column
        }
        title?.text = "发现新版本${builder.versionName}"
        size?.visibility = View.GONE
        desc?.text = builder.description
        progressBar?.visibility = View.GONE
        progressBar?.max = 100
        if (builder.progressBarColor != -1) progressBar?.setReachedBarColor(builder.progressBarColor)
        updateButton?.apply {
            text = "升级"
            if (builder.buttonTextColor != -1) setTextColor(builder.buttonTextColor)
            if (builder.buttonColor != -1) {
                background = GradientDrawable().apply {
                    setColor(builder.buttonColor)
                    cornerRadius = 8 * resources.displayMetrics.density
                }
            }
            setOnClickListener { onUpdateClick() }
        }
        close?.visibility = if (builder.forced) View.GONE else View.VISIBLE
        close?.setOnClickListener { closeDialog() }

        dialog = Dialog(activity).apply {
            requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
            setContentView(root)
            setCancelable(!builder.forced)
            setCanceledOnTouchOutside(false)
            setOnCancelListener { closeDialog() }
            show()
        }
    }

    private fun closeDialog() {
        dialog?.dismiss()
        if (downloading && builder.bgdToast) {
            Toast.makeText(activity, "正在后台下载新版本…", Toast.LENGTH_SHORT).show()
        }
    }

    private fun onUpdateClick() {
        val file = apkFile
        if (file != null && file.exists()) {
            install(file)
            return
        }
        if (downloading) return
        downloading = true
        updateButton?.isEnabled = false
        updateButton?.text = "下载中…"
        progressBar?.progress = 0
        progressBar?.visibility = View.VISIBLE
        val dir = activity.externalCacheDir ?: activity.cacheDir
        val target = File(dir, builder.name.ifEmpty { "update.apk" })
        val context = activity.applicationContext
        // The download runs on a bare thread tied to this object, not in appupdate's download
        // service.
        Thread {
            try {
                fetch(target) { percent -> main.post { onProgress(context, percent) } }
                main.post { onDone(context, target) }
            } catch (e: Exception) {
                log("download failed: $e")
                target.delete()
                main.post { onFailed(context) }
            }
        }.start()
    }

    private fun fetch(target: File, progress: (Int) -> Unit) {
        log("downloading ${builder.url} to $target")
        val request = Request.Builder().url(builder.url).build()
        OkHttpClient().newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code}")
            val body = response.body ?: throw IllegalStateException("empty body")
            val total = body.contentLength()
            var done = 0L
            var last = -1
            body.byteStream().use { input ->
                target.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        if (total > 0) {
                            val percent = (done * 100 / total).toInt()
                            if (percent != last) {
                                last = percent
                                progress(percent)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onProgress(context: Context, percent: Int) {
        progressBar?.progress = percent
        notify(context, "正在下载新版本", percent, true)
    }

    private fun onDone(context: Context, file: File) {
        log("download finished: $file")
        downloading = false
        apkFile = file
        progressBar?.progress = 100
        updateButton?.isEnabled = true
        updateButton?.text = "安装"
        notify(context, "下载完成", 100, false)
        if (builder.jumpInstall) install(file)
    }

    private fun onFailed(context: Context) {
        downloading = false
        updateButton?.isEnabled = true
        updateButton?.text = "重试"
        notify(context, "下载失败", 0, false)
        Toast.makeText(context, "下载出错", Toast.LENGTH_SHORT).show()
    }

    private fun notify(context: Context, text: String, percent: Int, ongoing: Boolean) {
        if (!builder.notification || builder.icon == -1) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, "appUpdate", NotificationManager.IMPORTANCE_LOW))
        }
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(builder.icon)
            .setContentTitle(builder.versionName)
            .setContentText(text)
            .setProgress(100, percent, false)
            .setOngoing(ongoing)
            .setAutoCancel(!ongoing)
            .build()
        manager.notify(NOTIFY_ID, notification)
    }

    /** Hands [file] to the system installer (through the app's FileProvider "<package>.fileProvider"). */
    private fun install(file: File) {
        try {
            val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileProvider", file)
            val intent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(intent)
        } catch (e: Exception) {
            log("cannot open the installer for $file: $e")
            Toast.makeText(activity, "安装包已下载：${file.absolutePath}", Toast.LENGTH_LONG).show()
        }
    }

    private companion object {
        const val TAG = "AppUpdate"
        const val CHANNEL = "appUpdate"
        const val NOTIFY_ID = 1011
    }
}
