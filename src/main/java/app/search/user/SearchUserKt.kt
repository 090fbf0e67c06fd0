/*
 * Shows paged user search results for a keyword: a header with the result count and a sort picker,
 * then one follow row per user, or the empty-result view when the model holds no users. A derived
 * flag tracks the scroll position. While the model reports another page and is idle, that flag
 * starts the next search. A new keyword resets the model's search and scrolls back to the top.
 * Sort picks and follow taps go to the same view model.
 */
package app.search.user

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import app.following.FollowItemView
import app.oblerex.SectionDivider
import app.oblerex.searchResultCount
import app.preorder.SortView
import app.comment.LoadState2
import app.search.EmptySearchResultView
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.domain.search.SearchHistoryViewModel
import com.welroza.mybeautip.domain.search.user.SearchUserViewModel
import com.welroza.mybeautip.models.entity.SearchType
import com.welroza.mybeautip.models.entity.Video
import com.welroza.mybeautip.util.followerSortTypes

@Composable
fun SearchUserMainView(
    modifier: Modifier,
    keyword: String,
    onMoveContent: (Video, List<Long>, Boolean) -> Unit,
    isLogin: () -> Boolean,
    searchHistoryViewModel: SearchHistoryViewModel,
    model: SearchUserViewModel = viewModel(),
    activityViewModel: MainActivityViewModel,
) {

    val listState = rememberLazyListState()

    val users = model.items

    // True once the last visible item is within six items of the end of the list.
    val shouldLoadMore by remember {
        // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
        // frame. With 30 items the threshold is index 24, so a last visible index of 24 gives true
        // and 23 gives false. When nothing is visible, -9 keeps the result false even for an empty
        // list (-9 >= -6 fails).
        derivedStateOf {
            if (model.hasNextPage) {

                val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
                (lastVisibleItem?.index ?: -9) >= listState.layoutInfo.totalItemsCount - 6

            } else {
                false
            }
        }
    }

    // Requiring the IDLE state stops the next page from being requested while a load is already
    // running.
    val shouldLoadMore2 = shouldLoadMore && model.loadState == LoadState2.IDLE

    // The effect is keyed on the combined flag, so it relaunches each time that flag changes
    // value.
    LaunchedEffect(shouldLoadMore2) {
        if (shouldLoadMore) {
            model.search(keyword)
        }

    }

    LaunchedEffect(keyword) {
        // Skipping empty keywords and the keyword the model already holds stops recomposition from
        // restarting the same search.
        if (keyword.isNotEmpty() && keyword != model.keyword) {
            model.updateSearch(keyword = keyword)

            // Resets the scroll so the previous position is not carried into the new results.
            listState.scrollToItem(0)
        }
    }


    // Returning here leaves the list and header out of the composition entirely.
    if (users.isNullOrEmpty()) {
        EmptySearchResultView(modifier,
            SearchType.USER,
            onMoveContent,
            isLogin,
            searchHistoryViewModel,
            activityViewModel
        )
        return
    }

    Column(modifier = modifier,
    ) {

        SectionDivider()

        LazyColumn(
            modifier = Modifier.padding(horizontal = 20.dp),
            state = listState,
            reverseLayout = false,
            verticalArrangement = Arrangement.spacedBy(20.dp),

            ) {

            // The header is the first list item, so it scrolls with the rows and counts toward
            // totalItemsCount in the threshold above.
            item {
                Row(
                    modifier = Modifier
                        .height(44.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    searchResultCount(count = model.resultCount)

                    Spacer(modifier = Modifier.weight(1f))


                    SortView(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(end = 8.dp),
                        sortTypes = followerSortTypes
                    ) {
                        // A sort change passes only the sort type, leaving the current keyword to
                        // the model.
                        model.updateSearch(sortType = it)
                    }
                }
            }

            items(
                count = users.size,
            ) { index ->
                val item = users[index]

                FollowItemView(item) {
                    // Passes the opposite of the user's current follow state, so each tap toggles
                    // it.
                    model.toggleFollow(item.id, !item.relationInfo.isFollow)
                }
            }

            // This trailing item also counts toward totalItemsCount.
            item { SearchUserSingletons.itemContent(this, currentComposer, 0) }

        }
    }


}
