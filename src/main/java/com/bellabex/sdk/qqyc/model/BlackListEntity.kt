package com.bellabex.sdk.qqyc.model

// 定义一个表示黑名单列表的数据类
data class BlackListEntity(
    // 状态码
    val code: Int?,
    // 数据部分
    val data: Data?,
    // 消息部分
    val msg: String?
) {
    // 定义一个表示数据部分的数据类
    data class Data(
        // 数据列表，每一项是个嵌套的Data对象
        val data: List<BlackListEntity.Data.Data?>?,
        // 当前页码
        val page: Int?,
        // 总条目数
        val total: Int?
    ) {
        // 定义一个表示单个黑名单项的数据类
        data class Data(
            // 活动状态
            val active: Int?,
            // 黑名单状态
            val blackstatus: Int?,
            // 创建时间
            val created_at: String?,
            // 唯一标识id
            val id: Int?,
            // 更新时间
            val updated_at: String?,
            // 项关联的用户对象，可能为空
            val user: User?,
            // 用户id
            val userid: Int?,
            // 用户id字符串
            val userids: String?
        ) {
            // 定义一个表示用户信息的数据类
            data class User(
                // 用户头像
                val avatar: String?,
                // 性别
                val gender: Int?,
                // 用户唯一标识id
                val id: Int?,
                // 用户名称
                val name: String?
            )
        }
    }
}
