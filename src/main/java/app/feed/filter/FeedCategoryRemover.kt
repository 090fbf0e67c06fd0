/*
 * Removes one category from a FilterState and reports the result through onChange, never leaving
 * the category list empty.
 */
package app.feed.filter

import com.welroza.mybeautip.models.entity.FeedCategoryType

class FeedCategoryRemover(
    private val filter: FilterState,
    private val onChange: (FilterState) -> Unit
) {
    fun removeCategory(category: FeedCategoryType) {
        val newList = filter.feedCategoryTypes.toMutableList()
            .apply { remove(category) }
            .ifEmpty { mutableListOf(FeedCategoryType.values()[0]) }
        onChange(filter.copy(feedCategoryTypes = newList))
    }
}
