/*
 * Captures a FeedCategory with a callback, so a parameterless tap event passes that category on.
 */
package app.oblerex

import com.welroza.mybeautip.models.entity.FeedCategory

private class CategoryTapAction(
    private val onSelect: (FeedCategory) -> Unit,
    private val category: FeedCategory
) : () -> Unit {
    override fun invoke() {
        onSelect(category)
    }
}
