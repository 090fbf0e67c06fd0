/*
 * Draws the feed header: a 10 dp gap, then a full-width row with the count text at the start and a
 * sort picker plus a filter button at the end. A chosen sort type goes to the view model through
 * SortTypeSelectHandler. Pressing the filter button sets the caller's Boolean state to true, so
 * the caller owns that state and reacts to it.
 */
package app.feed.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.preorder.SortView
import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.getCommunitySortTypes

class FeedCountHeaderItem(
    private val count: String,
    private val state: MutableState<Boolean>,
    private val model: FeedViewModel,
) {
    @Composable
    fun renderCountHeader() {
        Spacer(modifier = Modifier.height(height = 10.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The count string is passed as the format argument of the feed_count resource and is
            // shown as given, with no number formatting here.
            Text(
                text = stringResource(id = R.string.feed_count, count),
                modifier = Modifier.align(alignment = Alignment.CenterVertically),
                style = MaterialTheme.typography.bodySmall
            )
            Row(horizontalArrangement = Arrangement.Start) {
                SortView(
                    modifier = Modifier
                        .align(alignment = Alignment.CenterVertically)
                        .padding(end = 8.dp),
                    sortTypes = getCommunitySortTypes(),
                    onClick = SortTypeSelectHandler(model)::selectSortType,
                )
                // Keyed on state, remember keeps the same click object until a different state is
                // passed, so FilterButton gets a stable onClick across recompositions.
                FilterButton(
                    onClick = remember(state) { SetStateTrueAction(state) },
                )
            }
        }
    }
}
