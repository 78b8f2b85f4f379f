/*
 * Base activity with no request handling: it resets resources to default configuration, inflates
 * its ViewBinding by reflection from the first type argument, and forces landscape, full-screen,
 * screen-on and hidden-keyboard window settings. It registers itself with AppManager on creation
 * and passes itself to finishActivity on destruction, then calls initView and showData.
 */
package com.bellabex.sdk.qqyc.base

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.bellabex.kysdk.util.AppManager
import com.bellabex.kysdk.util.GenericParadigmUtil
import java.lang.reflect.Method
import java.util.ArrayList

abstract class BaseNoRequestActivity<VB : ViewBinding> :
    AppCompatActivity() {
    lateinit var vb: VB

    /**
     * 上下文对象
     */
    lateinit var mContext: FragmentActivity


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before inflation, so the binding is created from resources already reset to
        // defaults.
        initResources()
        // 泛型第一个参数 viewbinding
        val vbPath = ArrayList<GenericParadigmUtil.Pathfinder>()
        vbPath.add(GenericParadigmUtil.Pathfinder(0, 0))
        val vbClass = GenericParadigmUtil.parseGenericParadigm(javaClass, vbPath)
        val method: Method = vbClass.getMethod("inflate", LayoutInflater::class.java)
        // inflate is static on generated bindings, hence the null receiver.
        vb = method.invoke(null, getLayoutInflater()) as VB
        mContext = this
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // Requests sensor landscape only when it is not already set, avoiding a redundant
        // orientation request.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .init()
        // The window feature has to be requested before setContentView below.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(vb.root)
        AppManager.getInstance()?.addActivity(this)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        init()
        initView()
        showData()
    }

    abstract fun initView()
    abstract fun showData()

    private fun init() {

    }

    override fun onDestroy() {
        AppManager.getInstance()?.finishActivity(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Replaces the resource configuration with Configuration defaults (for example a font scale of
     * 1) and applies it through the returned Resources.
     */
    open fun initResources(): Resources {
        val res: Resources = super.getResources()
        val configuration = Configuration()
        configuration.setToDefaults()
        res.updateConfiguration(configuration, res.displayMetrics)
        return res
    }
}
