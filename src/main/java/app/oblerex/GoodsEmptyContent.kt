/*
 * Lazy-list item shown when a goods search returns nothing: a centred grey message, then the
 * goods-request view.
 */
package app.oblerex

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.plus.app.R

/** 검색 결과가 없을 때 표시 */
@Composable fun LazyItemScope.GoodsEmptyContent(isLogin: () -> Boolean,) {
    // The message sits 67dp below the previous content and 40dp above the request view.
    Spacer(Modifier.height(67.dp))
    // Full width together with centre alignment keeps the message centred whatever its length.
    Text(
        stringResource(R.string.feed_write_no_search_result), Modifier.fillMaxWidth(),
        color = colorResource(R.color.color_999999),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium,
    )
    Spacer(Modifier.height(40.dp))
    // isLogin is passed straight to RequestGoodsView, which appears below the message when a
    // search finds nothing.
    RequestGoodsView(Modifier.fillMaxWidth(), isLogin)
}
