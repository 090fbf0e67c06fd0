package com.welroza.mybeautip.util

import com.welroza.mybeautip.models.dto.SortType

/**
 * The orders a member search result can be sorted by, in the order the sort sheet lists them.
 */
val followerSortTypes: List<SortType> = SortType.entries

/**
 * The orders a video (content) search result can be sorted by, in the order the sort sheet lists them.
 */
fun getVideoSortTypes(): List<SortType> = SortType.entries
