/*
 * Models a response whose data holds a three-level area tree: Areas, then their Children, then the
 * inner Children. Each level gives its city_name as picker text through IPickerViewData, so the
 * same lists can feed a cascading picker.
 */
package com.bellabex.sdk.qqyc.model

import com.contrarywind.interfaces.IPickerViewData

data class AreasEntity(
    val code: Int?,
    val data: Data?,
    val msg: String?
) {
    data class Data(
        val areasList: List<Areas?>?
    ) {
        data class Areas(
            val children: List<Children?>?,
            val city_name: String?,
            val id: Int?,
            val parent_id: Int?
        ) : IPickerViewData {
            data class Children(
                // third level, declared as the nested Children class below
                val children: List<AreasEntity.Data.Areas.Children.Children?>?,
                val city_name: String?,
                val id: Int?,
                val parent_id: Int?
            ) : IPickerViewData {
                override fun getPickerViewText(): String {
                    // Kotlin's toString on a nullable String turns a null city_name into the text
                    // "null", not an empty label.
                    return city_name.toString()
                }
                /**
                 * This innermost level has no children list, so the tree stops at three levels.
                 */
                data class Children(
                    val city_name: String?,
                    val id: Int?,
                    val parent_id: Int?
                ):IPickerViewData{
                    override fun getPickerViewText(): String {
                        return city_name.toString()
                    }
                }
            }
            override fun getPickerViewText(): String {
                return city_name.toString()
            }
        }
    }
}
