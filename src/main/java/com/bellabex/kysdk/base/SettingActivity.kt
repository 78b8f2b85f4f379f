package com.bellabex.kysdk.base

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.bellabex.kysdk.R
import com.bellabex.kysdk.databinding.SettingItemBinding
import com.bellabex.kysdk.util.GridSpacingItemDecoration
import com.bellabex.kysdk.util.getDp
import jp.wasabeef.blurry.Blurry

class SettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        val rvSetting = findViewById<RecyclerView>(R.id.rvSetting)
        Blurry.with(this)
            .radius(25)  // 设置半径
            .sampling(2) // 设置采样率，较高的值表示较少的采样点，越小越清晰
            .async()  // 异步模糊处理
            .onto(findViewById(R.id.clRoot))  // 应用到根布局
        // The span count here must match grid(2) below, or the spacing is computed for the wrong
        // number of columns.
        rvSetting.addItemDecoration(GridSpacingItemDecoration(2, getDp(20), true)) // 每个菜单间等 20dp 距离
        rvSetting.grid(2).setup {
            // 绑定一个带泛型的数据模型
            addType<SettingModel>(R.layout.setting_item)
            onBind {
                // 绑定视图, 就如同适配器中的 holder 一样, 但不需要强转任何类型
                // 通过 ViewBinding, 让我们彻底远离 id
                val binding = getBinding<SettingItemBinding>()
                binding.ivIcon.setImageResource(getModel<SettingModel>().iconId)
                binding.tvTitle.text = getModel<SettingModel>().msg
            }
            R.id.cardItem.onClick {
                // The click branch matches on the display title, so this text must stay identical
                // to the msg given in models. A title with no branch does nothing when tapped.
                when (getModel<SettingModel>().msg) {
                    "网络设置"->{
                        val intent = Intent(this@SettingActivity, WifiActivity::class.java)
                        startActivity(intent)
                        // This activity finishes after opening WifiActivity, so pressing back
                        // there does not return to this screen.
                        finish()
                    }
                }
            }
        }.models = listOf<SettingModel>(SettingModel(R.drawable.icon_wifi, "网络设置"))
    }
}
