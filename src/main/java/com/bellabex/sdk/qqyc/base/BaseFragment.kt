/*
 * Base fragment that builds its ViewModel and ViewBinding by reflection from the subclass's type
 * arguments, hides the system bars, and wires shared ViewModel events to loading and error
 * dialogs. Creation runs onCreateView, which fills vm, vb and mContext, then onViewCreated, which
 * subscribes to the events before calling initView, showData and requestData in that order. Both
 * dialogs are kept in fields so they can be reused or dismissed later, and the session-expiry
 * event clears stored credentials before opening the login screen.
 */
package com.bellabex.sdk.qqyc.base

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.SPUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.bellabex.kysdk.util.GenericParadigmUtil
import com.bellabex.sdk.qqyc.dialog.LoadingDialog
import com.bellabex.sdk.qqyc.dialog.TipsDialog
import com.bellabex.sdk.qqyc.main.login.LoginActivity
import java.lang.reflect.Method
import java.util.ArrayList

abstract class BaseFragment<VM : ViewModel, VB : ViewBinding> : Fragment() {
    lateinit var vm: VM
    lateinit var vb: VB

    /**
     * 上下文对象
     */
    lateinit var mContext: FragmentActivity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The host must be a FragmentActivity, or this cast throws.
        mContext = context as FragmentActivity
        //泛型第一个参数
        val vmPath = ArrayList<GenericParadigmUtil.Pathfinder>()
        vmPath.add(GenericParadigmUtil.Pathfinder(0, 0))
        // The class comes from the subclass's declared type arguments. A subclass that leaves them
        // unresolved will not yield a usable class here.
        val vmClass = GenericParadigmUtil.parseGenericParadigm(javaClass, vmPath) as Class<VM>
        vm = ViewModelProvider(this).get(vmClass)

        //泛型第二个参数 viewbinding
        val vbPath = ArrayList<GenericParadigmUtil.Pathfinder>()
        vbPath.add(GenericParadigmUtil.Pathfinder(0, 1))
        val vbClass = GenericParadigmUtil.parseGenericParadigm(javaClass, vbPath)
        // Generated binding classes expose a static inflate(LayoutInflater), so the lookup uses
        // that exact signature.
        val method: Method = vbClass.getMethod("inflate", LayoutInflater::class.java)

        // The receiver is null because inflate is static. The root is inflated without a parent
        // container.
        vb = method.invoke(null, getLayoutInflater()) as VB
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered first so that loading, error and completion events triggered by
        // requestData are not missed.
        init()
        initView()
        showData()
        requestData()
    }


    abstract fun initView()
    abstract fun showData()
    abstract fun requestData()
    abstract fun requestComplete()

    override fun onResume() {
        super.onResume()
        Log.d("页面路径====Fragment", this::class.java.name)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            Log.d("页面路径-hidden====Fragment", this::class.java.name)
        }
    }

    /**
     * Created on the first loading event and reused afterwards.
     */
    var loading: LoadingDialog? = null
    /**
     * Holds only the most recently shown error dialog, since each error replaces it.
     */
    var mTipsDialog: TipsDialog? = null

    /**
     * The casts require VM to extend BaseViewModel, or each one throws. Observers are bound to
     * viewLifecycleOwner, so they stop when the view is destroyed.
     */
    private fun init() {
        (vm as BaseViewModel).isShowLoading.observe(viewLifecycleOwner) {
            if (it) {
                if (loading == null) {
                    loading = LoadingDialog(requireActivity())
                }
                // Skips show() when the dialog is already visible, so repeated true values do not
                // stack dialogs.
                if (loading?.isShowing == false) loading?.show()
            } else {
                loading?.dismiss()
            }
        }

        (vm as BaseViewModel).showError.observe(viewLifecycleOwner) {
            // Errors arriving while the fragment is detached are dropped without showing a dialog.
            if (activity != null) {
                mTipsDialog  = TipsDialog.Builder(activity)
                    .setTips(it, "")
                    .isShowBottomLayout(true)
                    .isShowCancelBtn(false)
                    .setConfirmText("知道了", "Know the")
                    .setButtonListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            mTipsDialog!!.dismiss()
                        }
                    })
                    .create()
                mTipsDialog?.show()

            }
        }

        (vm as BaseViewModel).onComplete.observe(viewLifecycleOwner) {
            // 一个或多个接口请求完
            requestComplete()
        }

        (vm as BaseViewModel).goLogin.observe(viewLifecycleOwner) {
            // Both stored credentials are removed before navigating, so the login screen starts
            // without a session.
            SPUtils.getInstance().remove("TOKEN")
            SPUtils.getInstance().remove("USERID")
            goLogin()
        }

    }


    //登录
    fun goLogin() {
        startActivity(Intent(requireActivity(), LoginActivity::class.java))
    }

    override fun onDestroyView() {
        // Only the latest error dialog is dismissed here. Earlier ones that were replaced are not
        // tracked.
        if (mTipsDialog != null && (mTipsDialog?.isShowing == true)) {
            mTipsDialog?.dismiss()
        }
        super.onDestroyView()
    }

}
