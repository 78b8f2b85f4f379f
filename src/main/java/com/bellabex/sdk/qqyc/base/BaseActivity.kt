/*
 * Provides a generic landscape, full-screen base activity that builds its view model and view
 * binding from the subclass's type arguments and then runs the subclass hooks in a fixed order.
 * Subclasses fill in initView, requestData, showData and requestComplete, and initListening
 * connects BaseViewModel live data to the loading dialog, an error dialog, requestComplete and a
 * return to login. The setJumpPage and setReplaceJumpPage methods share currentFragment and two
 * tracking lists with fragmentBackStack, which the back key reaches through backWork. Helpers
 * cover loading an image over HTTP and converting dp to px.
 */
package com.bellabex.sdk.qqyc.base

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.SPUtils
import com.gyf.immersionbar.ImmersionBar
import com.bellabex.kysdk.util.AppManager
import com.bellabex.kysdk.util.GenericParadigmUtil
import com.bellabex.sdk.qqyc.dialog.LoadingDialog
import com.bellabex.sdk.qqyc.dialog.TipsDialog
import com.bellabex.sdk.qqyc.main.login.LoginActivity
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.launch

//diy基类
abstract class BaseActivity<VM : ViewModel, VB : ViewBinding> : AppCompatActivity(),
    View.OnFocusChangeListener {
    //页面布局binding
    lateinit var vb: VB

    //viewModel
    lateinit var vm: VM

    /**
     * Set to this activity in onCreate, so it can only be read after onCreate has run.
     */
    lateinit var mContext: FragmentActivity

    //公用监听焦点改变事件，hasFocus为 true时为获取焦点
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
    }

    //EditText 焦点
    var mOldFocus: View? = null

    //Loading顶层显示
    var loading: LoadingDialog? = null

    //提示弹框
    var mTipsDialog: TipsDialog? = null

    // 每页显示数量
    var pageSize: Int = 20

    private var firstTime: Long = 0

    /**
     * The order matters: vm and vb must exist before setContentView(vb.root) and before the hooks
     * run, and initListening casts vm, so a subclass's view model must extend BaseViewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //获取viewModel具体类
        val viewModelClass = GenericParadigmUtil.parseGenericParadigm(
            javaClass, ArrayList(
                listOf(GenericParadigmUtil.Pathfinder(0, 0))
            )
        ) as Class<VM>
        // ViewModelProvider is scoped to this activity, so after a configuration change the
        // existing instance comes back instead of a new one.
        vm = ViewModelProvider(this).get(viewModelClass)

        //动态获取布局binding
        val vbClass = GenericParadigmUtil.parseGenericParadigm(
            javaClass, ArrayList(listOf(GenericParadigmUtil.Pathfinder(0, 1)))
        )
        // The inflate(LayoutInflater) method that generated binding classes provide is static, so
        // it is called through reflection with a null receiver.
        vb = vbClass.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
        //初始化上下文对象
        mContext = this@BaseActivity
        //隐藏软键盘
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        //设置点屏幕亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        //设置横屏
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            // Orientation is only requested when it differs, so no extra request is made when the
            // activity is already sensor landscape.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        //沉浸式状态栏，开启软键盘适配
        ImmersionBar.with(this).keyboardEnable(true).init()
        //去除标题栏
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        //设置全屏
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        //设置布局
        setContentView(vb.root)
        //添加Activity到堆栈(栈底为第一个activty)
        AppManager.getInstance()?.addActivity(this)
        //支持自使用矢量
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // The dialog is created once per activity and reused by showLoading and dismissLoading.
        if (loading == null) {
            loading = LoadingDialog(this)
        }
        // Observers are attached only after requestData, and LiveData still hands the latest value
        // to an observer once the activity is started.
        initView()
        requestData()
        showData()
        initListening()
    }

    /**
     * Fetches the URL on a new plain thread with a 2-second read timeout and decodes the body only
     * when the status is 200; any other status leaves the view unchanged. The result is posted
     * through lifecycleScope so setImageBitmap runs on the main thread.
     */
    open fun imageUrl(imageView: ImageView, url: String) {
        //1.开启子线程
        Thread {
            try {
                //2.创建URL对象，需要传入请求的地址
                val url = URL(url)
                //3.打开连接
                val connection = url.openConnection() as HttpURLConnection
                //4.设置请求类型
                connection.requestMethod = "GET"
                //5.设置超时时长
                connection.readTimeout = 2 * 1000
                //6.获取响应码
                val responseCode = connection.responseCode
                if (responseCode == 200) {
                    val inputStream = connection.inputStream
                    // use closes the stream even when decoding throws; decodeStream can return
                    // null, and that null is then set on the view.
                    val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                    //更新UI
                    lifecycleScope.launch {
                        imageView.setImageBitmap(bitmap)
                    }
                }
                // Reached only when no exception was thrown, because an error jumps straight to
                // the catch block.
                connection.disconnect()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * Works like setJumpPage but clears fragments first and never adds to it, so fragmentBackStack
     * returns false until setJumpPage adds an entry again. If nothing is current and the fragment
     * is already added, nothing is committed.
     */
    open fun setReplaceJumpPage(
        id: Int,
        fragment: Fragment,
        tag: String = fragment.toString()
    ) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        //对加入到管理器的fragment进行操作
        fragments.clear();
        if (currentFragment == null) {
            if (!fragment.isAdded) {
                fragmentTransaction.add(id, fragment).addToBackStack(tag).commit()
                //只用来管理真实的队列并添加进对象
                totalRealFragments.add(fragment)
                currentFragment = fragment
            }
        } else {
            if (fragment.isAdded) {
                //判断是不是已近加入管理器，如果是直接显示，否则隐藏后添加显示
                if (fragment != currentFragment) {
                    fragmentTransaction.show(fragment)
                        .hide(currentFragment!!)
                        .commit()
                    currentFragment = fragment
                }

            } else {
                fragmentTransaction.hide(currentFragment!!)
                    .add(id, fragment)
                    .addToBackStack(tag).commit()
                //只用来管理真实的队列并添加进对象
                totalRealFragments.add(fragment)
                currentFragment = fragment
            }
        }
    }

    /**
     * 根据标签进行页面的跳转
     *
     *
     */
    private var currentFragment: Fragment? = null
    /**
     * Only setJumpPage adds to this list, and fragmentBackStack needs it to be non-empty before it
     * will pop.
     */
    private var fragments: MutableList<Fragment> = ArrayList()
    /**
     * Both jump methods add to this list, and its last entry becomes currentFragment after a pop.
     */
    private var totalRealFragments: MutableList<Fragment> = ArrayList()
    /**
     * Adds a new fragment on top of the current one (hidden, not removed) and records it on the
     * back stack under tag. An already added fragment is only shown. Example: calling
     * setJumpPage(A) then setJumpPage(B) gives fragments [A, B], currentFragment B and two
     * back-stack entries.
     */
    open fun setJumpPage(id: Int, fragment: Fragment, tag: String = fragment.toString()) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        //对加入到管理器的fragment进行操作
        if (currentFragment == null) {
            fragmentTransaction.add(id, fragment).addToBackStack(tag).commit()
            //只用来管理正确的队列并添加进对象
            fragments.add(fragment)
            //只用来管理真实的队列并添加进对象
            totalRealFragments.add(fragment)
            currentFragment = fragment
        } else {
            if (fragment.isAdded) {
                //判断是不是已近加入管理器，如果是直接显示，否则隐藏后添加显示
                if (fragment != currentFragment) {
                    fragmentTransaction.hide(currentFragment!!).show(fragment)
                        .commit()
                    currentFragment = fragment
                }

            } else {
                fragmentTransaction.hide(currentFragment!!)
                    .add(id, fragment)
                    .addToBackStack(tag).commit()
                //只用来管理正确的队列并添加进对象
                fragments.add(fragment)
                //只用来管理真实的队列并添加进对象
                totalRealFragments.add(fragment)
                currentFragment = fragment
            }
        }
    }

    /*
     * fragment返回事件
     */
    fun fragmentBackStack(): Boolean {
        // Continuing the setJumpPage example, a back press removes B from both lists, sets
        // currentFragment to A and pops one entry. The method returns true only when a pop
        // happened.
        if (supportFragmentManager.backStackEntryCount > 0) {
            if (fragments.size > 0) {
                fragments.removeAt(fragments.size - 1)
                totalRealFragments.removeAt(totalRealFragments.size - 1)
                if (totalRealFragments.size > 0) {
                    currentFragment = totalRealFragments.get(totalRealFragments.size - 1)
                }
                supportFragmentManager.popBackStack()
                return true
            }
        }
        return false
    }

    /**
     * 返回事件
     */
    fun backWork() {
        dismissLoading()
        fragmentBackStack()
    }

    /**
     * Back is handled here without calling super, so the default finish-on-back never runs. The
     * returned false also means the event is reported as unhandled.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backWork()
            return false
        }
        return super.onKeyUp(keyCode, event)

    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 初始化视图
     */
    abstract fun initView()

    /**
     * 请求数据
     */
    abstract fun requestData()

    /**
     * 显示数据
     */
    abstract fun showData()

    /**
     *请求完成
     */
    abstract fun requestComplete()

    /**
     * 初始化监听，监听Loading、错误提示、请求完成和登录失效
     */
    fun initListening() {
        // Throws ClassCastException when VM does not extend BaseViewModel.
        val baseViewModel = vm as BaseViewModel
        baseViewModel.isShowLoading.observe(this, Observer<Boolean?> { aBoolean: Boolean? ->
            if (aBoolean!!) {
                showLoading()
            } else {
                dismissLoading()
            }
        })
        // The dialog is built on every emission but shown only while isShowError is true.
        baseViewModel.showError.observe(this, Observer<String?> { s: String? ->
            if (baseViewModel.isShowError) {
                //提示弹框
                mTipsDialog = TipsDialog.Builder(this)
                    .setTips(s!!, "")
                    .isShowBottomLayout(true).isShowCancelBtn(false)
                    .setConfirmText("知道了", "Know the")
                    .setButtonListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            mTipsDialog!!.dismiss()
                        }
                    })
                    .create()
                mTipsDialog?.show()
            }
        })
        baseViewModel.onComplete.observe(this, Observer<Boolean?> { aBoolean: Boolean? ->
            requestComplete()
        })
        // Clears the default SPUtils store and finishes every activity AppManager tracks, this one
        // included, before starting LoginActivity.
        baseViewModel.goLogin.observe(this, Observer { aBoolean: Boolean? ->
            SPUtils.getInstance().clear()
            AppManager.getInstance()?.finishAllActivity()
            goLogin()
        })
    }

    /**
     * 前往登录
     */
     fun goLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
    }

    /**
     * 显示loading
     */
    fun showLoading() {
        // Launched on lifecycleScope so it can be called from any thread. It skips a finishing
        // activity or a dialog that is already showing, and exceptions are ignored.
        lifecycleScope.launch {
            try {
                if (!this@BaseActivity.isFinishing) {
                    if (loading != null && !loading!!.isShowing()) {
                        loading!!.show()
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 隐藏loading
     */
    fun dismissLoading() {
        // Runs on the caller's thread, unlike showLoading, so it is meant to be called from the
        // main thread.
        try {
            if (!this@BaseActivity.isFinishing) {
                if (loading?.isShowing() == true) {
                    loading?.dismiss()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Dialogs are dismissed before super so their windows are not left attached to a destroyed
     * activity.
     */
    override fun onDestroy() {
        loading?.dismiss()
        mTipsDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * dp转px的方法
     *
     * @param dp
     * @return
     */
    fun dp2px(dp: Int): Int {
        // Uses the system display density and truncates the result. For example, 10 dp at density
        // 2.75 gives 27.5, which becomes 27 px.
        return (dp * Resources.getSystem().getDisplayMetrics().density).toInt()
    }

}
