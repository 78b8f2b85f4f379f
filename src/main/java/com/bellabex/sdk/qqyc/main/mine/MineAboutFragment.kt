/*
 * Shows the about tab of the mine screen. initView wires three text views: two open
 * AgreementActivity with a page address in the "url" extra (one fixed, one read from
 * YCBaseUrl.userUrl), and the third shows a fixed ConfirmDialog. The other lifecycle hooks are
 * empty, so nothing is loaded or refreshed after initView runs.
 */
package com.bellabex.sdk.qqyc.main.mine

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.bellabex.sdk.qqyc.base.BaseActivity
import com.bellabex.sdk.qqyc.base.BaseFragment
import com.bellabex.sdk.qqyc.databinding.FragmentMineAboutLayoutBinding
import com.bellabex.sdk.qqyc.dialog.ConfirmDialog
import com.bellabex.sdk.qqyc.dialog.TipsDialog
import com.bellabex.sdk.qqyc.main.AgreementActivity
import com.bellabex.sdk.qqyc.net.YCBaseUrl

class MineAboutFragment : BaseFragment<MineActivityVM, FragmentMineAboutLayoutBinding>(), View.OnClickListener {

    private var baseActivity: BaseActivity<*, *>? = null
    var confirmDialog: ConfirmDialog? = null
    var tipsDialog: TipsDialog? = null
    var currentUserId: String = ""

    override fun requestData() {

    }

    override fun initView() {
        // The cast expects the host to be a BaseActivity, so any other host activity throws
        // ClassCastException here.
        baseActivity = activity as BaseActivity<*, *>

        // Stays an empty string when no "USERID" value was saved.
        currentUserId = SPUtils.getInstance().getString("USERID", "")

        vb.tvAgreement.setOnClickListener {
            startActivity(Intent(mContext, AgreementActivity::class.java).putExtra("url", "https://docs.example/agreement"))
        }

        vb.tvUser.setOnClickListener {
            startActivity(Intent(mContext, AgreementActivity::class.java).putExtra("url", YCBaseUrl.userUrl))
        }

        vb.tvLogOff.setOnClickListener {

            // The dialog has no cancel button and a single confirm button. The listener reads
            // confirmDialog at click time, so it dismisses the dialog from this tap. Each tap
            // builds a new dialog and overwrites the field.
            confirmDialog = ConfirmDialog.Builder(requireActivity()).setTitle("提示")
                    .setTips("请联系客服注销账号\n\n电话：021-55501234")
                    .setCancelBtn(false)
                    .setConfirmText("已知晓")
                    .setButtonListener { confirmDialog?.dismiss() }
                    .create()
            confirmDialog?.show()
        }
    }


    override fun showData() {
    }

    override fun onClick(v: View?) {
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun requestComplete() {
    }
}
