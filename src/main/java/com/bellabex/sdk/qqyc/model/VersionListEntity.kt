/*
 * Models a response holding a code, a message and a list of versions, each version carrying a list
 * of patches.
 */
package com.bellabex.sdk.qqyc.model

data class VersionListEntity(
    val code: Int?,
    val `data`: List<Data>?,
    val msg: String?
) {
    /**
     * Every property is nullable, so readers must handle a missing value at each level, lists
     * included.
     */
    data class Data(
        val channel: Int?,
        val desc: String?,
        val name: String?,
        val num: Int?,
        val patches: List<Patche>?,
        val scope: String?,
        val scope_type: Int?,
        val status: Int?,
        val ue_config: String?,
        val url: String?,
        val version_id: Int?
    ) {
        data class Patche(
            val created_at: String?,
            val name: String?,
            val patches_id: Int?,
            val type: String?,
            val updated_at: String?,
            val url: String?
        )
    }
}
