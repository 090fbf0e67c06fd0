/*
 * Builds three pieces of the goods detail screen: a list of feeds about the goods, a list of
 * information blocks, and one metric bar. The posts list uses a FeedViewModel keyed by the goods
 * id. It is first linked to the activity view model, then asked for category feeds by the goods'
 * name, and it recomposes from its feeds list. The information list only places each block in
 * order; every block renders itself.
 */
package app.goods.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.plus.app.R

/**
 * The goods' posts tab: the feeds found by the goods' name, one row each (writer, text, likes and
 * comments). A tap hands the feed id and its position to listener.
 */
@Composable
internal fun GoodsPostView(
    goods: Goods,
    listener: (Long, Int) -> Unit,
    model: MainActivityViewModel,
    feedViewModel: FeedViewModel = viewModel(key = "goodsPosts${goods.id}"),
) {
    // Runs again only when the goods id changes; the activity view model is linked before the load
    // starts.
    LaunchedEffect(goods.id) {
        feedViewModel.updateActivityViewModel(model)
        // The search keyword is displayName when present, otherwise name.
        feedViewModel.loadCategoryFeeds(keyword = goods.displayName ?: goods.name)
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The index handed to listener is the row's position in the loaded feeds.
        itemsIndexed(feedViewModel.feeds) { index, feed ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { listener(feed.id, index) }
            ) {
                Text(
                    text = feed.writerInfo.username,
                    style = MaterialTheme.typography.bodySmall,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = feed.contents,
                    modifier = Modifier.padding(top = 4.dp),
                    style = MaterialTheme.typography.bodyMedium,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis
                )
                // Likes and comments on one line, for example "♥ 12  💬 3".
                Text(
                    text = "♥ ${feed.likeCount}  💬 ${feed.commentCount}",
                    modifier = Modifier.padding(top = 4.dp),
                    style = MaterialTheme.typography.bodySmall,
                    color = colorResource(R.color.color_999999)
                )
            }
        }
    }
}

/**
 * The goods' information tab: description, rating, notice, shipping, claim policy, seller and
 * operator blocks, one list item each.
 */
@Composable
internal fun GoodsInformationView(goods: Goods) {
    // One lazy item per block, in the order fixed here; some blocks receive the item scope as an
    // argument, others are called inside run.
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item { CollapsibleDescriptionItem(goods).run { Content() } }
        item { GoodsRatingItem(goods).run { renderRating() } }
        item { GoodsNoticeItem(goods)(this) }
        item { ShippingInfoItem(goods).run { Content() } }
        item { ClaimPolicyItem(goods).Content(this) }
        item { SellerInfoItem(goods).Content(this) }
        item { GoodsOperatorInfoItem(goods).run { renderItem() } }
    }
}

/**
 * One metric of the goods' evaluation: its name and a bar filled to rating out of 5.
 */
@Composable
internal fun GoodsDetailEvaluationItem(displayName: String, rating: Float) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(text = displayName, style = MaterialTheme.typography.bodySmall)
        // Progress is rating divided by 5, so a rating of 4.0 fills 0.8 of the bar.
        LinearProgressIndicator(
            progress = rating / 5f,
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.primaryOrange),
            trackColor = colorResource(R.color.color_e8e8e8)
        )
        // The raw rating as Float.toString, so 4.0 shows as "4.0".
        Text(text = rating.toString(), style = MaterialTheme.typography.bodySmall, fontWeight = FontWeight.Bold)
    }
}
