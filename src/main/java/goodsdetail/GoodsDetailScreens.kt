/*
 * Builds the three Compose parts of the goods detail page: the app bar, the bottom bar and the
 * body. They take only callbacks and view models, so navigation, scrap, search and purchase are
 * handled by the caller. The bottom bar and the body both read the current goods from
 * GoodsDetailViewModel, and the body composes nothing until that goods is loaded. Below the
 * prices, a two-page pager and its tab row share one pager state, so swiping and tab selection
 * stay in step.
 */
package goodsdetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.goods.detail.GoodsDetailSectionContent
import app.goods.detail.TabRowContent
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.domain.store.goods.GoodsDetailViewModel
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.ui.noRippleClickable
import com.welroza.mybeautip.util.discountPercent
import com.welroza.mybeautip.util.formatPrice

/**
 * Top bar of the goods page: back on the left; home, search and share on the right.
 */
@Composable
fun GoodsDetailAppbar(
    onNavigateUp: () -> Unit,
    onMainNavigate: () -> Unit,
    onSearch: () -> Unit,
    onShare: () -> Unit,
) {
    // The bar is 54dp tall with 20dp side insets, and its icons are spaced 16dp apart.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(54.dp)
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Image(
            painter = painterResource(R.drawable.ic_back_arrow),
            contentDescription = stringResource(R.string.store_back),
            modifier = Modifier.size(24.dp).noRippleClickable { onNavigateUp() }
        )
        // The weighted spacer takes all free width, which pushes the home, search and share icons
        // to the right end.
        Spacer(modifier = Modifier.weight(1f))
        // Each icon is a 24dp image made clickable with noRippleClickable, so a tap passes
        // straight to its callback.
        Image(
            painter = painterResource(R.drawable.ic_nav_home),
            contentDescription = stringResource(R.string.store_go_home),
            modifier = Modifier.size(24.dp).noRippleClickable { onMainNavigate() }
        )
        Image(
            painter = painterResource(R.drawable.ic_search_shortcut),
            contentDescription = stringResource(R.string.store_search),
            modifier = Modifier.size(24.dp).noRippleClickable { onSearch() }
        )
        Image(
            painter = painterResource(R.drawable.ic_share),
            contentDescription = stringResource(R.string.store_share),
            modifier = Modifier.size(24.dp).noRippleClickable { onShare() }
        )
    }
}

/**
 * Bottom bar of the goods page: the scrap toggle and the buy button. With options chosen the
 * button goes on to payment; without, it opens the option choice.
 */
@Composable
fun GoodsDetailBottomBar(
    onScrap: () -> Unit,
    onBuy: () -> Unit,
    onPayment: () -> Unit,
    isLoggedIn: () -> Boolean,
    goodsDetailViewModel: GoodsDetailViewModel,
) {
    // This is false if the user is logged out, if goods or its relation info is null, or if
    // isScrap is not true. A logged-out user therefore always sees the off icon, even when the
    // data says the goods is scrapped.
    val isScrap = isLoggedIn() && goodsDetailViewModel.goods?.requesterRelationInfo?.isScrap == true
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The tap goes to onScrap whatever isScrap is, so any login check is up to the caller.
        Image(
            painter = painterResource(if (isScrap) R.drawable.ic_goods_scrap_on else R.drawable.ic_goods_scrap_off),
            contentDescription = stringResource(R.string.store_scrap),
            modifier = Modifier.size(28.dp).noRippleClickable { onScrap() }
        )
        // options is read when the button is clicked, not when it is composed. weight(1f) makes
        // the button take the rest of the row after the 28dp icon and the 16dp gap.
        Button(
            onClick = { if (goodsDetailViewModel.options.isEmpty()) onBuy() else onPayment() },
            modifier = Modifier.weight(1f).height(48.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.primaryOrange))
        ) {
            Text(text = stringResource(R.string.btnBuy), color = Color.White, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * Body of the goods page: image, brand, name and prices, then the posts and information tabs.
 * A post tap opens that feed; a hashtag tap searches for it.
 */
@Composable
fun GoodsDetailMain(
    modifier: Modifier,
    onPostClick: (Long, Boolean) -> Unit,
    onSearchKeyword: (String) -> Unit,
    goodsDetailViewModel: GoodsDetailViewModel,
    activityViewModel: MainActivityViewModel,
) {
    // Until goods is loaded the body stays empty. The pager state and scope below are first
    // remembered only once goods exists.
    val goods = goodsDetailViewModel.goods ?: return
    // The page count is fixed at 2 and must match the two tab labels and the pages that
    // GoodsDetailSectionContent handles.
    val pagerState = rememberPagerState { 2 }
    // The scope is handed to TabRowContent together with the pager state.
    val scope = rememberCoroutineScope()
    Column(modifier = modifier.fillMaxWidth()) {
        // aspectRatio(2f) makes the height half the width, so a 360dp-wide screen gives a
        // 180dp-tall image, cropped to fill.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(goods.thumbnailUrl).crossfade(false).build(),
            contentDescription = goods.displayName ?: goods.name,
            modifier = Modifier.fillMaxWidth().aspectRatio(2f),
            contentScale = ContentScale.Crop
        )
        Column(modifier = Modifier.padding(20.dp)) {
            Text(text = goods.brand.name, style = MaterialTheme.typography.bodySmall, color = colorResource(R.color.color_999999))
            Text(text = goods.displayName ?: goods.name, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                // The discount label, and the struck-through price below, appear only when
                // fixedPrice is above salePrice. For example, fixed 1000 and sale 800 show the
                // percent label from discountPercent(1000, 800), then 800, then 1000 struck
                // through. If the two prices are equal, only 800 is shown.
                if (goods.fixedPrice > goods.salePrice) {
                    Text(
                        text = stringResource(R.string.discount, discountPercent(goods.fixedPrice, goods.salePrice)),
                        color = colorResource(R.color.primaryOrange),
                        fontWeight = FontWeight.Bold
                    )
                }
                // The sale price is always shown, passed through formatPrice into the paymentTHB
                // string.
                Text(text = stringResource(R.string.paymentTHB, formatPrice(goods.salePrice)), fontWeight = FontWeight.Bold)
                if (goods.fixedPrice > goods.salePrice) {
                    Text(
                        text = stringResource(R.string.paymentTHB, formatPrice(goods.fixedPrice)),
                        style = MaterialTheme.typography.bodySmall.copy(textDecoration = TextDecoration.LineThrough),
                        color = colorResource(R.color.color_999999)
                    )
                }
            }
            // Each hashtag of the goods searches for itself.
            goods.hashTags?.split(" ", ",")?.filter { it.isNotBlank() }?.let { tags ->
                Row(modifier = Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // Splitting on spaces and commas and dropping blanks turns "#a, b" into "#a"
                    // and "b". Both are shown as "#a" and "#b", and tapping them searches "a" and
                    // "b". Null hashTags adds no row. A blank string still adds an empty row.
                    tags.forEach { tag ->
                        Text(
                            text = if (tag.startsWith("#")) tag else "#$tag",
                            modifier = Modifier.noRippleClickable { onSearchKeyword(tag.removePrefix("#")) },
                            color = colorResource(R.color.primaryOrange),
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
        // The selected tab follows the pager's currentPage, so swiping pages moves the indicator
        // too.
        TabRow(selectedTabIndex = pagerState.currentPage) {
            // Label order gives the page index: 0 is posts and 1 is goods information.
            TabRowContent(
                list = listOf(stringResource(R.string.post), stringResource(R.string.goods_information)),
                selectedIndex = pagerState.currentPage,
                scope = scope,
                pagerState = pagerState
            )
        }
        // weight(1f) lets the pager fill the column height left below the header. The post-click
        // adapter drops its second argument and always passes false to onPostClick.
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
            GoodsDetailSectionContent(page, goods, { id, _ -> onPostClick(id, false) }, activityViewModel)
        }
    }
}
