/*
 * Draws the post type filter block inside a lazy list item: a bold heading, one chip per feed
 * category type in a single row, then a divider. A chip shows as selected when the filter state's
 * type list holds it. A tap builds a new list from a copy and hands onFilterChange a copied filter
 * state, so the current state object is not changed. The first enum value acts as the all option.
 */
package app.feed.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import com.welroza.mybeautip.models.entity.FeedCategoryType
import com.welroza.mybeautip.plus.app.R

internal class FeedCategorySection(
    private val filterState: FilterState,
    private val onFilterChange: (FilterState) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Text(stringResource(id = R.string.post_type), style = MaterialTheme.typography.bodySmall, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(10.dp))
        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Chips follow enum declaration order, so the first value, treated as all, always
            // comes first.
            FeedCategoryType.values().forEach { type ->
                FeedFilterItem(
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .height(36.dp),
                    selected = filterState.feedCategoryTypes.contains(type),
                    text = stringResource(id = type.label),
                    onClickHandle = {
                        val selected = filterState.feedCategoryTypes.toMutableList()
                        // The first value stands for "all" and excludes the others.
                        val allType = FeedCategoryType.values()[0]
                        if (type == allType) selected.clear() else selected.remove(allType)
                        if (selected.contains(type).not()) {
                            // Example: from [all], tapping another type drops all above and adds
                            // it here, giving just that type; tapping all while two types are
                            // selected clears them and gives [all].
                            selected.add(type)
                        } else {
                            selected.remove(type)
                            // Removing the last selected type restores all, so the list is never
                            // empty after a tap.
                            if (selected.isEmpty()) selected.add(allType)
                        }
                        onFilterChange(
                            filterState.copy(
                                feedCategoryTypes = selected,
                            )
                        )
                    },
                )
            }
        }
        Spacer(modifier = Modifier.height(14.dp))
        Divider(color = colorResource(id = R.color.color_e8e8e8))
    }

}
