/*
 * Binds one FeedCategory to a selection callback, so a no-argument click handler reports that
 * category.
 */
package app.oblerex

import com.welroza.mybeautip.models.entity.FeedCategory

private class CategoryItemClickAction(
    private val onSelect: (FeedCategory) -> Unit,
    private val category: FeedCategory
) : () -> Unit {
    override fun invoke() {
        onSelect(category)
    }
}
