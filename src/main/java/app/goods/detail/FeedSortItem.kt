/*
 * Renders one lazy-list item: a sort selector and a filter button in a row, with spacers above and
 * below. A chosen sort type goes straight to the view model. The filter button only sets the
 * shared boolean state to true, and whatever observes that state decides what opens.
 */
package app.goods.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feed.filter.FilterButton
import app.preorder.SortView
import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.util.getCommunitySortTypes

class FeedSortItem(private val state: MutableState<Boolean>,
                   private val model: FeedViewModel) {

    @Composable
    fun LazyItemScope.renderSortItem() {
        Spacer(modifier = Modifier.height(10.dp))
        Row(modifier = Modifier.padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {

            // Weight with fill = false lets the sort view take at most the leftover width, so it
            // never crowds out the filter button.
            SortView(
                modifier = Modifier
                    .weight(weight = 1f, fill = false)
                    .align(Alignment.CenterVertically)
                    .padding(end = 8.dp),
                sortTypes = getCommunitySortTypes(),
                onClick = { model.changeSortType(it) }
            )

            // Only ever sets true; the observer of this state must reset it.
            FilterButton { state.value = true }
        }

        Spacer(modifier = Modifier.height(12.dp))
    }
}
