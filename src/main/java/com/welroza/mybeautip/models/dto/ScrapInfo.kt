/*
 * Holds an item's id, its ContentKind and whether it is scrapped, as a Parcelable value.
 */
package com.welroza.mybeautip.models.dto

import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import address.search.ContentKind

import kotlinx.parcelize.Parcelize

@Parcelize
@StabilityInferred(parameters = 0)
data class ScrapInfo(
    val id: Long,
    val scrapType: ContentKind,
    val isScrap: Boolean
) : Parcelable
