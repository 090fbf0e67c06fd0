/*
 * Passes the chosen SortType straight to model.changeSortType. FeedCountHeaderItem uses it as the
 * SortView click handler.
 */
package app.feed.filter

import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.models.dto.SortType

class SortTypeSelectHandler(
    private val model: FeedViewModel,
) {
    fun selectSortType(sortType: SortType) {
        model.changeSortType(sortType)
    }
}
