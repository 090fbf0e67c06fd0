/*
 * A Parcelable feed category in which every field has a default, so FeedCategory() gives id 0,
 * sort 0 and type REVIEW.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedCategory(
        val id: Int = 0,
        val name: String = "",
        val sort: Int = 0,
        val type: FeedCategoryType = FeedCategoryType.REVIEW
) : Parcelable
