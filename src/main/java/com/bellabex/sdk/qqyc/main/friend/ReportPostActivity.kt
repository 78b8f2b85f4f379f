/*
 * Lets the user pick one report category from a single-select list and type an explanation, then
 * on commit checks the text, builds a map of report fields, shows a confirmation toast and closes.
 * requestData fills beans with six categories, the first already selected, and gives that same
 * list to the RecyclerView as its models. initView wires the click handlers, the row tap that
 * moves the selection, the row binding that draws the check icons, and a live character counter.
 * Selection state lives in each bean's isSelect flag, and oldPosition tracks the index of the one
 * selected row.
 */
package com.bellabex.sdk.qqyc.main.friend

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.base.BaseActivity
import com.bellabex.sdk.qqyc.databinding.CommunityItemReportBinding
import com.bellabex.sdk.qqyc.databinding.ReportLayoutBinding
import com.bellabex.sdk.qqyc.model.Reportbean
import java.util.HashMap

class ReportPostActivity : BaseActivity<FriendActivityVM, ReportLayoutBinding>(), View.OnClickListener {
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyUp(keyCode, event)
    }

    override fun onClick(v: View) {
        // Either back control closes the screen without submitting.
        if (v === vb.ivBack || v === vb.ivBackHome) {
            finish()
        } else if (v === vb.btCommit) {
            val content = vb.etContent.text.toString()
            // Only a zero-length explanation is rejected, so text made only of spaces still
            // passes.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("请输入举报说明")
                return
            }
            // Takes the first bean whose isSelect is set; the tap handler keeps exactly one set,
            // so this is the chosen category.
            val reportbean: Reportbean? =
                beans.stream().filter { b: Reportbean -> b.isSelect }.findFirst().orElse(null)
            val hashMap = HashMap<String, String?>()
            hashMap["postId"] = postId
            hashMap["byReportUserName"] = nickName
            hashMap["byReportUserId"] = userid
            // Falls back to the first report type when nothing is selected
            hashMap["regulateType"] = reportbean?.type?.toString() ?: "1"
            hashMap["regulateContent"] = content
            hashMap["regulationPlatform"] = "Android"
            ToastUtils.showShort("提交举报成功，我们会在7个工作日内处理")
            finish()
        }
    }

    /**
     * Index of the currently selected bean; it starts at 0 to match the first item that
     * requestData marks as selected.
     */
    @JvmField
    var oldPosition = 0
    private var type = 0
    private var userid: String? = null
    private var nickName: String? = null
    private var postId: String? = null

    override fun initView() {
        vb.btCommit.setOnClickListener(this)
        vb.ivBack.setOnClickListener(this)
        vb.ivBackHome.setOnClickListener(this)
        vb.rvReportList.linear()
            .setup {
                addType<Reportbean>(R.layout.community_item_report)
                onClick(R.id.rl_report_content) {
                    val position: Int = modelPosition
                    // Tapping the already-selected row does nothing, so the selection can never be
                    // cleared. Example: with oldPosition 0, tapping row 3 sets beans[3] on and
                    // beans[0] off, refreshes both rows and stores 3.
                    if (position != this@ReportPostActivity.oldPosition) {
                        // modelPosition can index beans directly because requestData hands this
                        // same list to the adapter.
                        beans[position].isSelect = true
                        beans[this@ReportPostActivity.oldPosition].isSelect = false
                        notifyItemChanged(position)
                        notifyItemChanged(this@ReportPostActivity.oldPosition)
                        this@ReportPostActivity.oldPosition = position
                    }
                }
                onBind {
                    val binding = getBinding<CommunityItemReportBinding>()
                    val recyclerBean = getModel<Reportbean>()
                    binding.tvTitle.text = recyclerBean.content
                    // Both branches set an icon, so a recycled row never keeps the previous row's
                    // state.
                    if (recyclerBean.isSelect) {
                        binding.ivSelector.setImageResource(R.drawable.icon_pay_checked)
                    } else {
                        binding.ivSelector.setImageResource(R.drawable.icon_pay_uncheck)
                    }
                }
            }
        vb.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                try {
                    // Shows the current length over 140, e.g. "12/140" after twelve characters;
                    // the length is counted in UTF-16 units.
                    vb.tvTip.text = vb.etContent.text.toString().length.toString() + "/140"
                } catch (e: Exception) {
                    e.printStackTrace()
                    vb.tvTip.text = "0/140"
                }
            }
        })
    }

    override fun showData() {}
    override fun requestData() {
        // The number in each entry becomes regulateType on commit; only this first entry starts
        // selected.
        beans.add(Reportbean("垃圾营销", true, 1))
        beans.add(Reportbean("不实信息", 2))
        beans.add(Reportbean("有害信息", 3))
        beans.add(Reportbean("违法信息", 4))
        beans.add(Reportbean("淫秽色情", 5))
        beans.add(Reportbean("其他", 6))
        // The list is assigned after it is filled, so the adapter gets all six entries.
        vb.rvReportList.models = beans
    }

    override fun requestComplete() {}

    companion object {
        private const val TAG = "ReportPostActivity"
    }

    val beans: ArrayList<Reportbean> = ArrayList()
}
