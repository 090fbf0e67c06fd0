/*
 * One point entry: id, nullable title, display name and PointHistoryType status, an integer point
 * amount and a creation time kept as a string.
 */
package com.welroza.mybeautip.models.entity

import address.search.PointHistoryType

data class PointHistory(
    val id: Long,
    val title: String?,
    val displayName: String?,
    val status: PointHistoryType?,
    val point: Int,
    val createdAt: String
)
