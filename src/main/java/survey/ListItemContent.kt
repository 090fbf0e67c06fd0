/*
 * Draws one season option of a lazy list as a 72 by 72 dp survey tile, marked selected when it
 * equals selected.
 */
package survey

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.feed.filter.Season

internal class ListItemContent(
    private val items: List<Season>,
    private val onSelect: (Season) -> Unit,
    private val onClick: (Season) -> Unit,
    private val selected: Season?,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie in 0 until items.size, or the list lookup throws.
        val item = items[index]
        // A tap calls onSelect and then onClick with the same season; the tile's look changes only
        // through a new selected value.
        surveyOptionItem(
            modifier = Modifier.width(72.dp).height(72.dp),
            selected = (selected == item),
            title = stringResource(item.label),
            onSelect = {
                onSelect(item)
                onClick(item)
            },
        )
    }
}
