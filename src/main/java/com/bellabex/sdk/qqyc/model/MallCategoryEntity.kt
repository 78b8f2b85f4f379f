/*
 * Holds a category-tree response: a status code and message wrap Data, whose categoryList nests
 * Category, then Children, then a leaf Children that declares no children list, so the tree ends
 * there. Every property is nullable and has no default, so callers must null-check at each level.
 */
package com.bellabex.sdk.qqyc.model

data class MallCategoryEntity(
    val code: Int?,
    val data: Data?,
    val msg: String?
) {
    data class Data(
        val categoryList: List<Category>?
    ) {
        /**
         * Category and both Children classes repeat the same desc, id, name, pid, sort, status and
         * type fields.
         */
        data class Category(
            val children: List<Children>?,
            val desc: String?,
            val id: Int?,
            val name: String?,
            val pid: Int?,
            val sort: Int?,
            val status: Int?,
            val type: Int?
        ) {
            data class Children(
                // Refers to the nested Children class declared in this body.
                val children: List<Children>?,
                val desc: String?,
                val id: Int?,
                val name: String?,
                val pid: Int?,
                val sort: Int?,
                val status: Int?,
                val type: Int?
            ) {
                /**
                 * This is the leaf of the tree: it has its parent's fields minus children.
                 */
                data class Children(
                    val desc: String?,
                    val id: Int?,
                    val name: String?,
                    val pid: Int?,
                    val sort: Int?,
                    val status: Int?,
                    val type: Int?
                )
            }
        }
    }
}
