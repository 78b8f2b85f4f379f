package com.bellabex.sdk.qqyc.dialog

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.databinding.DialogSelectPrizeLayoutBinding
import com.bellabex.sdk.qqyc.model.PacksacksListEntity
import java.lang.reflect.Modifier
import kotlin.jvm.internal.Lambda
import kotlin.reflect.typeOf

/**
 * Lambda arity 2 must match Function2, since invoke takes the adapter and its RecyclerView.
 */
internal class SelectPrizePopupOnCreate3(private val bind: DialogSelectPrizeLayoutBinding) : Lambda<Unit>(2),
    Function2<BindingAdapter, RecyclerView, Unit> {

        override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
            // Interface types go to the interface pool, concrete types to the type pool
            val itemBackpackPrizeLayout = R.layout.item_backpack_prize_layout
            if (Modifier.isInterface(PacksacksListEntity.Data.Packsacks::class.java.modifiers)) {
                adapter.interfacePool[typeOf<PacksacksListEntity.Data.Packsacks>()] = { itemBackpackPrizeLayout }
            } else {
                adapter.typePool[typeOf<PacksacksListEntity.Data.Packsacks>()] = { itemBackpackPrizeLayout }
            }
            // Each type's layout id is captured once, so every item of that type uses this one
            // layout whatever its position.
            val itemHzPrizeLayout = R.layout.item_hz_prize_layout
            if (Modifier.isInterface(SelectPrizePopup.HzBean::class.java.modifiers)) {
                adapter.interfacePool[typeOf<SelectPrizePopup.HzBean>()] = { itemHzPrizeLayout }
            } else {
                adapter.typePool[typeOf<SelectPrizePopup.HzBean>()] = { itemHzPrizeLayout }
            }
            adapter.onClick(
                R.id.ivDel,
                R.id.ivAddf,
                R.id.ivMsg,
                block = PrizeClickHandler
            )
            // Unlike onClick, onFastClick ignores clicks that come within a short interval of the
            // previous one, so a double tap on the item opens nothing twice.
            adapter.onFastClick(
                R.id.vItem,
                R.id.llItem,
                block = PrizeFastClickHandler(adapter)
            )
            adapter.onCreate(PrizeCreateHandler(bind))
            adapter.onChecked(PrizeCheckedHandler(adapter))
            adapter.onBind(PrizeBindHandler)
        }
    }
