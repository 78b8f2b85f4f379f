/*
 * Nested data classes that hold a ranking response: a code and msg envelope around a history
 * record, a team record and a list of per-merchant ranks, each with a user.
 */
package com.bellabex.sdk.qqyc.model

data class ActTeaIntegralRankEntity(val code: Int?, val data: Data?, val msg: String?) {
    data class Data(val history: HistoryRecord?,
                    val merchant_record_list: List<Rank>?,
                    val team_record: TeamRecord?) {
        data class TeamRecord(val num: Int?,
                              val sort: String?,
                              val user_id: Int?)

        data class HistoryRecord(val num: Int?,
                              val ranking: String?,
                              val user_id: Int?)

        data class Rank(val num: Int?,
                        val ranking: String?,
                        val user_id: Int?,
                        val user: User) {
            data class User(val name: String?, val id: String?)
        }
    }
}
