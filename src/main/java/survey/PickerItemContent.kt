/*
 * Draws one season option of a lazy grid as a larger 152 by 152 dp survey tile, marked selected
 * when it equals selected.
 */
package survey

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.feed.filter.Season

internal class PickerItemContent(
    private val items: List<Season>,
    private val onSelect: (Season) -> Unit,
    private val onClick: (Season) -> Unit,
    private val selected: Season?,
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        // The index has to be a valid position in items, or the lookup throws.
        val item = items[index]
        // A tap calls onSelect first and onClick second, both with this season; selected stays as
        // constructed.
        surveyOptionItem(
            modifier = Modifier.width(152.dp).height(152.dp),
            selected = (selected == item),
            title = stringResource(item.label),
            onSelect = {
                onSelect(item)
                onClick(item)
            },
        )
    }
}
