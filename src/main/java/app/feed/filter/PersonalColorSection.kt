/*
 * Builds a LazyListScope item with a bold heading and a wrapping row of one chip per Season
 * constant, followed by a divider. The first constant acts as "all" and excludes the others. Each
 * click builds a new personalColors list from the current one and sends a copied FilterState to
 * onChange.
 */
package app.feed.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.plus.app.R

@OptIn(ExperimentalLayoutApi::class)
fun personalColorSection(
    filter: FilterState,
    onChange: (FilterState) -> Unit
): LazyListScope.() -> Unit = {
    item {
        Text(
            text = stringResource(R.string.personal_color),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(Modifier.height(10.dp))
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A chip is selected when its season is in personalColors. The click handler first
            // resolves the "all" entry, then toggles the clicked season.
            Season.values().forEach { season ->
                FeedFilterItem(
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .height(36.dp),
                    selected = season in filter.personalColors,
                    text = stringResource(season.label),
                    onClickHandle = {
                        val newList = filter.personalColors.toMutableList()
                        val all = Season.values()[0]
                        if (season == all) {
                            // Choosing "all" drops every other pick. The toggle below then re-adds
                            // "all", so from [B, C] the result is [all].
                            newList.clear()
                        } else {
                            // Picking a specific season removes "all". From [all], clicking B
                            // gives [] and then [B].
                            newList.remove(all)
                        }
                        if (!newList.contains(season)) {
                            newList.add(season)
                        } else {
                            // A season that was already picked is toggled off. From [B], clicking
                            // B gives [], which the next line turns back into [all].
                            newList.remove(season)
                        }
                        if (newList.isEmpty()) newList += all // 최소 하나는 선택
                        onChange(filter.copy(personalColors = newList))
                    }
                )
            }
        }
        // Spacing and a divider close off this section from the next item.
        Spacer(Modifier.height(12.dp))
        Divider(
            color = colorResource(R.color.color_e8e8e8)
        )
    }
}
