/*
 * Draws the skin type filter block inside a lazy list item: a bold heading, one chip per skin
 * type, then a divider. A chip appears selected when the filter state's skin type list holds it,
 * and a tap sends onFilterChange a copy of the state with a rebuilt list. The selection rule
 * matches the post type section: the first enum value means all and clears the rest when chosen.
 */
package app.feed.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.plus.app.R

internal class SkinTypeSection(
    private val filterState: FilterState,
    private val onFilterChange: (FilterState) -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Text(stringResource(id = R.string.skin_type), style = MaterialTheme.typography.bodySmall, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(10.dp))
        // FlowRow wraps chips onto new lines once they run past the width, unlike a single Row;
        // the bottom padding on each chip spaces the wrapped lines apart.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            SkinType.values().forEach {
                FeedFilterItem(
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .height(36.dp),
                    selected = filterState.skinTypes.contains(it),
                    text = stringResource(id = it.label),
                    onClickHandle = {
                        val selected = filterState.skinTypes.toMutableList()
                        // The first value stands for "all" and excludes the others.
                        val allType = SkinType.values()[0]
                        if (it == allType) selected.clear() else selected.remove(allType)
                        if (selected.contains(it).not()) {
                            // Example: from [all], tapping another type gives just that type;
                            // tapping it again removes it.
                            selected.add(it)
                        } else {
                            selected.remove(it)
                            // An empty list falls back to the first type, so after any tap the
                            // list still holds at least one type.
                            if (selected.isEmpty()) selected.add(allType)
                        }
                        onFilterChange(
                            filterState.copy(
                                skinTypes = selected,
                            )
                        )
                    },
                )
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        Divider(color = colorResource(id = R.color.color_e8e8e8))
    }

}
