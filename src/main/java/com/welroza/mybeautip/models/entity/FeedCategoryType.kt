/*
 * Lists the kinds of feed category, each carrying a string resource id for its display label, and
 * is Parcelable so a kind can be passed in bundles.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcelable

import androidx.annotation.StringRes

import com.welroza.mybeautip.plus.app.R

import kotlinx.parcelize.Parcelize

@Parcelize
enum class FeedCategoryType(@StringRes val label: Int) : Parcelable {
    ALL(R.string.all),
    REVIEW(R.string.feed_category_review),
    VOTE(R.string.feed_category_pick),
    QNA(R.string.feed_category_qna)
}
