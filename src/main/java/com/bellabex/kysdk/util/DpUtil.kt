package com.bellabex.kysdk.util

// dp to px, as Int.dp in EasyExt: 100.getDp()
@JvmName("intGetDp")
fun Int.getDp(): Int = this.dp

// dp to px, as Int.dp in EasyExt: getDp(20)
fun getDp(value: Int): Int = value.dp
