/*
 * Draws one skin-type option of a lazy grid as a 98 by 98 dp survey tile, marked selected when it
 * equals selected.
 */
package survey

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.feed.filter.SkinType

internal class GridItemContent(
    private val items: List<SkinType>,
    private val onSelect: (SkinType) -> Unit,
    private val onClick: (SkinType) -> Unit,
    private val selected: SkinType?,
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        // The index must lie in 0 until items.size, or the list lookup throws.
        val item = items[index]
        // A tap calls onSelect and then onClick with the same item; neither call changes selected
        // here.
        surveyOptionItem(
            modifier = Modifier.width(98.dp).height(98.dp),
            selected = (selected == item),
            title = stringResource(item.label),
            onSelect = {
                onSelect(item)
                onClick(item)
            },
        )
    }
}
