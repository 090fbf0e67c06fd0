/*
 * Pairs a report flag with a report count.
 */
package com.welroza.mybeautip.models.entity

data class CheckReport(
    val isReport: Boolean,
    val reportCount: Int
)
