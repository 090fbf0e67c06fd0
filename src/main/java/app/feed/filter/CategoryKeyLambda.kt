package app.feed.filter

import com.welroza.mybeautip.models.entity.FeedCategoryType

/**
 * Key provider for the category list; an index past the end throws.
 */
class CategoryKeyLambda(private val categories: List<FeedCategoryType>) : (Int) -> Any? {
    // Looks up the item at the given index; the items share no content type.
    override fun invoke(key: Int): Any? {
        categories[key]
        return null
    }
}
