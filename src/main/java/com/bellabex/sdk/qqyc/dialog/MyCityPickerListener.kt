package com.bellabex.sdk.qqyc.dialog

import android.view.View
import com.bellabex.sdk.qqyc.model.AreasEntity

/**
 * Answers of MyCityPickerPopup: the province, city and district items under the wheels. With
 * isNoD(true) there is no district wheel and area is null.
 */
interface MyCityPickerListener {
    fun onCancel() {}

    fun onCityChange(
        province: AreasEntity.Data.Areas?,
        city: AreasEntity.Data.Areas.Children?,
        area: AreasEntity.Data.Areas.Children.Children?
    ) {
    }

    fun onCityConfirm(
        province: AreasEntity.Data.Areas?,
        city: AreasEntity.Data.Areas.Children?,
        area: AreasEntity.Data.Areas.Children.Children?,
        v: View?
    )
}
