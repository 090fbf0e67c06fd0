/*
 * A no-argument function object that passes its stored category to the onSelect callback each time
 * it is invoked.
 */
package app.oblerex

import com.welroza.mybeautip.models.entity.FeedCategory

private class CategoryBindAction(
    private val onSelect: (FeedCategory) -> Unit,
    private val category: FeedCategory
) : () -> Unit {
    override fun invoke() {
        onSelect(category)
    }
}
