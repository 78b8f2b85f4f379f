package com.bellabex.kysdk.model

/**
 * The common reply shape of the servers: code 0 is success, msg the text to show otherwise.
 */
data class BaseResult(
    val code: Int?,
    val msg: String?
)
