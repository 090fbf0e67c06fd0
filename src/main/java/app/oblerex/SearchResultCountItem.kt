package app.oblerex

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.domain.feed.FeedViewModel

internal class SearchResultCountItem(private val model: FeedViewModel) : @Composable LazyItemScope.() -> Unit {

    @Composable
    public operator override fun invoke(p1: LazyItemScope) {
        // Shows the size of the review state's search results, inset 20dp on both sides.
        searchResultCount(Modifier.padding(horizontal = 20.dp), model.reviewState.searchResults.size)
    }
}
