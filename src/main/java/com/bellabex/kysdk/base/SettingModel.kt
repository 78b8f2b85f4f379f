/*
 * One menu entry: a drawable resource id and its display title.
 */
package com.bellabex.kysdk.base

data class SettingModel(
    val iconId: Int,
    val msg: String
)
