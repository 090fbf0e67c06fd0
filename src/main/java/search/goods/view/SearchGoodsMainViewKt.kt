/*
 * Shows product search results with Compose: an empty-result view when the model has no items, or
 * else a one-row strip of search-type chips above a two-column grid that holds a header with the
 * count and sort, the goods, and an empty trailing item. The grid's scroll state is used twice: it
 * decides when to load the next page, and it is reset to the top when a new keyword arrives. The
 * model holds the keyword, the items, the paging flags and the current type. On entry it binds the
 * activity view model and then starts observing scraps.
 */
package search.goods.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyHorizontalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import app.comment.LoadState2
import app.feed.filter.SubCategoryItem
import app.oblerex.SectionDivider
import app.oblerex.searchResultCount
import app.preorder.SortView
import app.search.EmptySearchResultView

import com.welroza.mybeautip.domain.home.VerticalGoods
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.domain.search.SearchHistoryViewModel
import com.welroza.mybeautip.domain.search.goods.SearchGoodsViewModel
import com.welroza.mybeautip.models.dto.SearchGoodsType
import com.welroza.mybeautip.models.entity.SearchType
import com.welroza.mybeautip.models.entity.Video
import com.welroza.mybeautip.util.sortTypes

@Composable
fun SearchGoodsMainView(
  modifier: Modifier,
  keyword: String,
  onMoveGoods: (Long) -> Unit,
  onMoveContent: (Video, List<Long>, Boolean) -> Unit,
  isLogin: () -> Boolean,
  searchHistoryViewModel: SearchHistoryViewModel,
  model: SearchGoodsViewModel = viewModel(),
  activityViewModel: MainActivityViewModel
) {
  
  
  // The same state is read by the loadMore check and used to scroll back to the top after a new
  // search.
  val lazyGridState = rememberLazyGridState()
  val items = model.items
  
  // Load the next page once the last visible item is within 12 items of the end
  val loadMore by remember {
    derivedStateOf {
      if (model.hasNextPage) {
        // If nothing is laid out yet, -9 stands in for the index. With 0 items the threshold is
        // -12, so loadMore is true.
        val lastVisibleItemIndex =
          lazyGridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: (-9)
        // totalItemsCount also counts the header and the trailing item. With 40 goods it is 42, so
        // paging starts once the last visible index reaches 30.
        lastVisibleItemIndex >= (lazyGridState.layoutInfo.totalItemsCount - 12)
      } else {
        false
      }
    }
  }
  
  // The key is the combined condition, so the effect restarts only when that value flips. The body
  // tests loadMore alone.
  LaunchedEffect(loadMore && model.loadState == LoadState2.IDLE) {
    if (loadMore) {
      model.searchKeyword(keyword)
    }
  }
  
  // Keyed on Unit, so it runs once each time this view enters composition.
  LaunchedEffect(Unit) {
    model.bindActivityViewModel(activityViewModel)
    model.observeScrap()
  }
  
  LaunchedEffect(keyword) {
    // Empty keywords are skipped, and so is the keyword the model already holds, so coming back to
    // the same keyword keeps the loaded results.
    if (keyword.isNotEmpty() && keyword != model.keyword) {
      model.newSearch(keyword = keyword)
      lazyGridState.scrollToItem(0)
    }
  }
  
  
  // Both null and empty lists show the empty view, including before the first page arrives.
  if (items.isNullOrEmpty()) {
    EmptySearchResultView(
      modifier = modifier,
      searchType = SearchType.PRODUCT,
      onMoveContent = onMoveContent,
      isLogin = isLogin,
      searchHistoryViewModel = searchHistoryViewModel,
      activityViewModel = activityViewModel
    )
  } else {
    Column(
      modifier = Modifier,
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      
      Spacer(Modifier.height(14.dp))
      
      // A single fixed row, 24dp high, with one chip for every SearchGoodsType value.
      LazyHorizontalStaggeredGrid(
        rows = StaggeredGridCells.Fixed(1),
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 20.dp)
          .height(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalItemSpacing = 4.dp
      ) {
        // A chip shows as selected when its type equals the model's current type.
        items(SearchGoodsType.values()) { type ->
          
          SubCategoryItem(
            title = stringResource(type.label),
            selected = model.searchGoodsType == type,
            onClick = {
              model.changeSearchType(type)
            },
          )
        }
      }
      
      Spacer(Modifier.height(14.dp))
      
      SectionDivider()
      
      LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.padding(horizontal = 20.dp),
        state = lazyGridState,
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
      ) {
        // The header spans both columns and is item 0, so goods start at index 1.
        item(
          span = { GridItemSpan(2) },
        ) {
          Box(Modifier.height(44.dp).fillMaxWidth()) {
            searchResultCount(
              Modifier.align(Alignment.CenterStart),
              count = model.resultCount
            )
            
            SortView(
              Modifier.align(Alignment.CenterEnd),
              sortTypes = sortTypes(),
            ) {
              
              // A new sort starts a new search through newSearch, with the sort type as the
              // argument.
              model.newSearch(sortType = it)
            }
          }
        }
        
        items(items) { item ->
          
          VerticalGoods(goods = item, onSelect = { goods -> onMoveGoods(goods.id) }, scrapClick = { goods ->
            goods.requesterRelationInfo?.let {
              activityViewModel.scrapGoods(goods.id, !it.isScrap)
            }
          })
        }
        
        // A full-width empty item ends the grid and is counted in totalItemsCount.
        item(
          span = { GridItemSpan(2) },
        ) {
          Spacer(modifier = Modifier)
        }
      }
    }
  }
}
