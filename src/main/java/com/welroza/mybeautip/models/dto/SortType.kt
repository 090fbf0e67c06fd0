package com.welroza.mybeautip.models.dto

import androidx.annotation.StringRes

import com.welroza.mybeautip.plus.app.R

/**
 * Sort order for list queries, sent by name as the sort query. label is the string shown in the
 * sort views.
 */
enum class SortType(@StringRes val label: Int) {
    CREATED_AT(R.string.sortRecent)
}
