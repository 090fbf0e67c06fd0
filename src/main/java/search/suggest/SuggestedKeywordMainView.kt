/*
 * Lays out suggested keywords as wrapping chips, with a request-goods action near the bottom of
 * the screen, and reports a tapped keyword's text through onSelect. The keywords come from the
 * view model, and the login check is passed straight to the request view.
 */
package search.suggest

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feed.filter.SubCategoryItem
import app.oblerex.RequestGoodsView
import com.welroza.mybeautip.domain.search.suggest.SuggestedKeywordViewModel

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SuggestedKeywordMainView(
    onSelect: (String) -> Unit,
    isLogin: () -> Boolean,
    viewModel: SuggestedKeywordViewModel,
) {

    val suggestedKeywords = viewModel.getSuggestedKeywords()
    // Returning before the Box means the request-goods button is also hidden while the list is
    // null; an empty list still draws the button with no chips.
    if (suggestedKeywords == null) return

    // Box stacks its children, so with enough chip rows the list can run under the button pinned
    // 70dp above the bottom.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        // Chips wrap to a new line when the 20dp-inset width is full, with 4dp between chips in a
        // row; each chip's 5dp bottom padding spaces the rows.
        FlowRow(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Each chip keeps selected = false, so a tap only forwards the keyword text and never
            // marks the chip.
            suggestedKeywords.forEach { suggestedKeyword ->
                SubCategoryItem(
                    modifier = Modifier.padding(bottom = 5.dp),
                    title = suggestedKeyword.keyword,
                    selected = false,
                    onClick = {
                        onSelect(suggestedKeyword.keyword)
                    }
                )
            }
        }

        // 상품 추가 요청 액션 버튼
        RequestGoodsView(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(bottom = 70.dp),
            isLogin = isLogin
        )
    }

}
