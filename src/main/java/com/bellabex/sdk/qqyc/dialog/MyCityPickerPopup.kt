package com.bellabex.sdk.qqyc.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import com.bellabex.sdk.qqyc.model.AreasEntity
import com.lxj.xpopup.core.BottomPopupView

/**
 * Province / city / district picker at the bottom of the window, fed with the server's areas
 * list. Each wheel shows the items' picker text; isNoD(true) hides the district wheel.
 * Confirm hands the items under the wheels to the listener and closes.
 */
@SuppressLint("ViewConstructor")
class MyCityPickerPopup(
    context: Context,
    val areas: List<AreasEntity.Data.Areas?>?
) : BottomPopupView(context) {

    private var listener: MyCityPickerListener? = null
    private var noDistrict = false
    private var provinceIndex = 0
    private var cityIndex = 0
    private var districtIndex = 0

    private lateinit var provinceWheel: NumberPicker
    private lateinit var cityWheel: NumberPicker
    private lateinit var districtWheel: NumberPicker

    /**
     * true: no district wheel, only province and city are picked.
     */
    fun isNoD(noD: Boolean): MyCityPickerPopup {
        noDistrict = noD
        return this
    }

    /**
     * Positions (not ids) shown first in the province, city and district wheels.
     */
    fun setDefaultArea(province: Int, city: Int, district: Int): MyCityPickerPopup {
        provinceIndex = province
        cityIndex = city
        districtIndex = district
        return this
    }

    fun setCityPickerListener(listener: MyCityPickerListener): MyCityPickerPopup {
        this.listener = listener
        return this
    }

    override fun onCreateImplView(parent: ViewGroup): View {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.parseColor("#2B2B2B"))
        val bar = LinearLayout(context)
        bar.orientation = LinearLayout.HORIZONTAL
        bar.addView(button("取消") {
            listener?.onCancel()
            dismiss()
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(button("确定") {
            listener?.onCityConfirm(selectedProvince(), selectedCity(), selectedDistrict(), it)
            dismiss()
        }.apply { gravity = Gravity.END }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(bar)
        val wheels = LinearLayout(context)
        wheels.orientation = LinearLayout.HORIZONTAL
        provinceWheel = NumberPicker(context)
        cityWheel = NumberPicker(context)
        districtWheel = NumberPicker(context)
        for (wheel in listOf(provinceWheel, cityWheel, districtWheel)) {
            wheel.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            wheels.addView(wheel, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        root.addView(wheels)
        return root
    }

    override fun onCreate() {
        super.onCreate()
        districtWheel.visibility = if (noDistrict) View.GONE else View.VISIBLE
        fill(provinceWheel, areas.orEmpty().map { it?.getPickerViewText() ?: "" }, provinceIndex)
        fillCities(cityIndex, districtIndex)
        provinceWheel.setOnValueChangedListener { _, _, _ ->
            fillCities(0, 0)
            changed()
        }
        cityWheel.setOnValueChangedListener { _, _, _ ->
            fillDistricts(0)
            changed()
        }
        districtWheel.setOnValueChangedListener { _, _, _ -> changed() }
    }

    private fun fillCities(city: Int, district: Int) {
        fill(cityWheel, selectedProvince()?.children.orEmpty().map { it?.getPickerViewText() ?: "" }, city)
        fillDistricts(district)
    }

    private fun fillDistricts(district: Int) {
        fill(districtWheel, selectedCity()?.children.orEmpty().map { it?.getPickerViewText() ?: "" }, district)
    }

    private fun changed() {
        listener?.onCityChange(selectedProvince(), selectedCity(), selectedDistrict())
    }

    private fun selectedProvince(): AreasEntity.Data.Areas? =
        areas?.getOrNull(provinceWheel.value)

    private fun selectedCity(): AreasEntity.Data.Areas.Children? =
        selectedProvince()?.children?.getOrNull(cityWheel.value)

    private fun selectedDistrict(): AreasEntity.Data.Areas.Children.Children? =
        if (noDistrict) null else selectedCity()?.children?.getOrNull(districtWheel.value)

    /**
     * An empty level shows one blank entry, so the wheel never has an empty range.
     */
    private fun fill(wheel: NumberPicker, names: List<String>, index: Int) {
        val shown = if (names.isEmpty()) listOf("") else names
        wheel.displayedValues = null
        wheel.minValue = 0
        wheel.maxValue = shown.size - 1
        wheel.displayedValues = shown.toTypedArray()
        wheel.wrapSelectorWheel = false
        wheel.value = index.coerceIn(0, shown.size - 1)
    }

    private fun button(label: String, onClick: (View) -> Unit): TextView {
        val button = TextView(context)
        button.text = label
        button.textSize = 16f
        button.setTextColor(Color.WHITE)
        val padding = (16 * resources.displayMetrics.density).toInt()
        button.setPadding(padding, padding, padding, padding)
        button.setOnClickListener(onClick)
        return button
    }
}
