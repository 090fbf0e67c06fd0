package com.welroza.mybeautip.domain.search

import com.welroza.mybeautip.models.entity.ErrorResponse
import com.welroza.mybeautip.models.entity.SearchEntity

/**
 * Events of SearchHistoryViewModel: a failed call, or the saved keywords loaded.
 */
sealed class SearchEvent {
    data class Error(val error: ErrorResponse) : SearchEvent()
    data class History(val items: List<SearchEntity>) : SearchEvent()
}
