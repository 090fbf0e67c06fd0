/*
 * Composes the category-specific bodies of a feed detail: vote, question and review. Each one
 * passes its last two callbacks to the shared goods rows, which report a thumbnail tap as the
 * goods' list index and a row tap as its id. Only the vote body reads the feed's votes and the
 * member's voted flag, which decide between voting and opening the goods.
 */
package app.feed.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.welroza.mybeautip.models.entity.Feed
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.ui.noRippleClickable
import goods.GoodsCard

/**
 * The vote post body: the goods side by side with their vote counts. A tap on a card votes for that
 * goods (onClick); once the member has voted, the counts and percentages show and a tap on a card
 * opens the goods (onPrimaryClick). The goods rows follow.
 */
@Composable
fun feedPickSection(
    feed: Feed,
    onClick: (Long) -> Unit,
    onPrimaryClick: (Long) -> Unit,
    onSecondaryClick: (Long) -> Unit,
    onTertiaryClick: (Long) -> Unit,
) {
    // Null votes count as none, which makes the total 0.
    val votes = feed.votes.orEmpty()
    // The denominator of every percentage shown below.
    val total = votes.sumOf { it.voteCount }
    Column(modifier = Modifier.padding(horizontal = 20.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            feed.goodsInfo.forEachIndexed { index, goods ->
                if (index > 0) {
                    // Placed before every card but the first, so two goods show one versus label.
                    Text(text = stringResource(id = R.string.versus), fontWeight = FontWeight.Bold)
                }
                // Votes are matched to goods by product id; goods without a matching vote show a
                // count of 0 and no border.
                val vote = votes.firstOrNull { it.generalProductId == goods.id }
                // Equal weight gives every card the same width; the whole column is the tap
                // target.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .noRippleClickable {
                            if (feed.userVoted) onPrimaryClick(goods.id) else onClick(goods.id)
                        },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    GoodsCard(
                        Modifier
                            .fillMaxWidth()
                            .height(100.dp)
                            .let { if (vote?.isVote == true) it.border(2.dp, colorResource(id = R.color.color_999999), RoundedCornerShape(10.dp)) else it },
                        goods
                    )
                    if (feed.userVoted) {
                        val count = vote?.voteCount ?: 0
                        // Integer division truncates: counts 2 and 1 give 200/3 = 66 and 100/3 =
                        // 33, so the shares need not add up to 100. A total of 0 shows 0 instead
                        // of dividing.
                        Text(
                            text = stringResource(id = R.string.votePercent, if (total == 0) 0 else count * 100 / total),
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        Text(
                            text = stringResource(id = R.string.voteNum, count),
                            color = colorResource(id = R.color.color_999999),
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
        // The goods rows follow the cards and list the same goodsInfo again.
        FeedGoodsRows(feed.goodsInfo, onSecondaryClick, onTertiaryClick)
    }
}

/**
 * The question post body: the question label, then the goods the question is about.
 */
@Composable
fun feedQuestionSection(
    feed: Feed,
    onSecondaryClick: (Long) -> Unit,
    onTertiaryClick: (Long) -> Unit,
) {
    Column(modifier = Modifier.padding(horizontal = 20.dp)) {
        Text(
            text = stringResource(id = R.string.question_label),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium
        )
        // Only the label and the goods rows; question posts read neither votes nor review.
        FeedGoodsRows(feed.goodsInfo, onSecondaryClick, onTertiaryClick)
    }
}

/**
 * The review post body: the reviewed goods, the review's rating, recommended skin type and its
 * metric ratings.
 */
@Composable
fun feedDetailReview(
    feed: Feed,
    onSecondaryClick: (Long) -> Unit,
    onTertiaryClick: (Long) -> Unit,
) {
    Column(modifier = Modifier.padding(horizontal = 20.dp)) {
        // Goods rows come first, so they still show when the review is missing.
        FeedGoodsRows(feed.goodsInfo, onSecondaryClick, onTertiaryClick)
        // A null review ends the column here, skipping the rating, skin type and metrics.
        val review = feed.review ?: return@Column
        Spacer(modifier = Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null rating is shown as 0.
            Text(
                text = stringResource(id = R.string.review_rating_count, review.rating ?: 0),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodySmall
            )
            // The label is a string resource id. With no skin type or no label, nothing is added,
            // not even the spacer.
            val skinType = review.recommendSkinType?.label?.let { stringResource(id = it) }
            if (skinType != null) {
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = stringResource(id = R.string.awesome_skin_type, skinType),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // One row per metric: the name takes the free width, and the rating follows as plain
        // toString text.
        review.metricRatings.forEach { metric ->
            Row(modifier = Modifier.fillMaxWidth().padding(top = 4.dp)) {
                Text(
                    text = metric.displayName,
                    modifier = Modifier.weight(1f),
                    color = colorResource(id = R.color.color_999999),
                    style = MaterialTheme.typography.bodySmall
                )
                Text(text = metric.rating.toString(), style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/**
 * The goods of a feed, one row each: a tap on the thumbnail passes the goods' index
 * (onImageClick), a tap on the row passes the goods id (onGoodsClick).
 */
@Composable
private fun FeedGoodsRows(goodsList: List<Goods>, onImageClick: (Long) -> Unit, onGoodsClick: (Long) -> Unit) {
    // onImageClick gets a position in goodsList, not an id: a tap on the second goods' thumbnail
    // reports 1.
    goodsList.forEachIndexed { index, goods ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(colorResource(id = R.color.color_f3f3f3))
                .noRippleClickable { onGoodsClick(goods.id) }
                .padding(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The thumbnail has its own click handler nested inside the row's. It reports the
            // index, while the row's handler reports the id.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(goods.thumbnailUrl).build(),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .noRippleClickable { onImageClick(index.toLong()) },
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column {
                Text(text = goods.brand.name, color = colorResource(id = R.color.color_999999), style = MaterialTheme.typography.bodySmall)
                // Uses the plain name when displayName is null, capped at two lines.
                Text(text = goods.displayName ?: goods.name, maxLines = 2, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
