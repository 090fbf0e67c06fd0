/*
 * Describes how a live broadcast is shown; screen and sound default to on, and the goods list
 * defaults to null when omitted.
 */
package com.welroza.mybeautip.models.entity

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class LiveMeta(
    val title: String,
    val notice: String,
    val thumbnailUrl: String,
    val isScreenShow: Boolean = true,
    val isSoundOn: Boolean = true,
    val startedAt: String,
    val goodsList: List<Goods>? = null,
)
