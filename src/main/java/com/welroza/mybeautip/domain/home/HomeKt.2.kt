package com.welroza.mybeautip.domain.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.melvotra.sdk.R
import com.welroza.mybeautip.models.entity.Feed
import com.welroza.mybeautip.models.entity.FeedCategoryType
import com.welroza.mybeautip.ui.noRippleClickable
import com.welroza.mybeautip.util.formatCount
import com.welroza.mybeautip.util.formatElapsedTime
import com.welroza.mybeautip.util.parseDate

import goods.GoodsCard

/*
 * A single feed card: the writer header, the category label and the elapsed time,
 * the vote goods or the contents with their goods and rating line, and the like and
 * comment counts.
 */
@Composable
fun Feed(
    feed: Feed,
    onMoveFeed: (Long, Boolean) -> Unit,
    likeClick: () -> Unit,
) {
    // This gap sits outside the clickable Column, so a tap on it does not open the feed.
    Spacer(modifier = Modifier.height(height = 10.dp))
    Column(
        modifier = Modifier
            .padding(start = 20.dp)
            .noRippleClickable {
                // A tap anywhere on the card body passes false. The count row below passes true
                // for the same feed id, so the Boolean tells the caller which area was tapped.
                onMoveFeed(feed.id, false)
            }
    ) {
        writerInfoView(writerInfo = feed.writerInfo)
        Spacer(modifier = Modifier.height(height = 11.dp))
        Row {
            // This indents the category label, the content block and the counts by 40dp, in
            // addition to the card's 20dp start padding. The writer header is not indented.
            Spacer(modifier = Modifier.width(width = 40.dp))
            Column {
                Row(modifier = Modifier.fillMaxWidth()) {
                    Box(
                        modifier = Modifier.border(
                            width = 1.dp,
                            color = colorResource(id = com.welroza.mybeautip.plus.app.R.color.color_dddddd),
                            shape = RoundedCornerShape(size = 4.dp)
                        )
                    ) {
                        Text(
                            text = stringResource(id = feed.category.type.label),
                            modifier = Modifier.padding(horizontal = 5.dp, vertical = 4.dp),
                            color = colorResource(id = com.welroza.mybeautip.plus.app.R.color.color_999999),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    // The weight takes all width left after the category label, and TextAlign.End
                    // pushes the elapsed time to the right. The 20dp end padding mirrors the
                    // card's 20dp start padding.
                    Text(
                        text = formatElapsedTime(parseDate(feed.createdAt)),
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 5.dp, top = 4.dp, end = 20.dp, bottom = 4.dp),
                        color = colorResource(id = com.welroza.mybeautip.plus.app.R.color.color_999999),
                        textAlign = TextAlign.End,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                Spacer(modifier = Modifier.height(height = 3.dp))
                when (feed.category.type) {
                    FeedCategoryType.VOTE -> {
                        Box {
                            Row {
                                // Every goods in the list is laid out side by side in a Row that
                                // does not scroll. Each card is 147dp wide and is followed by an
                                // 8dp spacer, including the last one. With two goods the row is 2
                                // × 147 + 2 × 8 = 310dp wide.
                                for (goods in feed.goodsInfo) {
                                    GoodsCard(
                                        Modifier
                                            .width(width = 147.dp)
                                            .height(height = 100.dp),
                                        goods
                                    )
                                    Spacer(modifier = Modifier.width(width = 8.dp))
                                }
                            }
                            // This badge is declared after the Row in the same Box, so it is drawn
                            // on top of the cards. It is centred on the Box, which is as wide as
                            // the Row. With two goods its centre sits at 155dp.
                            Box(
                                modifier = Modifier
                                    .align(alignment = Alignment.Center)
                                    .size(size = 48.dp)
                                    .clip(shape = CircleShape)
                                    .background(color = colorResource(id = R.color.white))
                            ) {
                                Text(
                                    text = stringResource(id = com.welroza.mybeautip.plus.app.R.string.versus),
                                    modifier = Modifier.align(alignment = Alignment.Center),
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.headlineSmall
                                )
                            }
                        }
                    }

                    else -> {
                        Column(
                            modifier = Modifier
                                .clip(shape = RoundedCornerShape(topStart = 14.dp, bottomStart = 14.dp))
                                .background(color = colorResource(id = com.welroza.mybeautip.plus.app.R.color.color_f3f3f3))
                                .padding(start = 10.dp, top = 10.dp, end = 20.dp, bottom = 10.dp)
                        ) {
                            // Long contents are cut to two lines.
                            Text(
                                text = feed.contents,
                                fontWeight = FontWeight.Bold,
                                maxLines = 2,
                                style = MaterialTheme.typography.bodyMedium
                            )
                            Spacer(modifier = Modifier.height(height = 5.dp))
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The non-vote branch requires at least one goods: first() throws
                                // NoSuchElementException on an empty goodsInfo list. Only the
                                // first goods is shown, even when several are attached.
                                val goods = feed.goodsInfo.first()
                                AsyncImage(
                                    model = ImageRequest.Builder(LocalContext.current)
                                        .data(goods.thumbnailUrl)
                                        .allowHardware(false)
                                        .crossfade(true)
                                        .build(),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(size = 40.dp)
                                        .clip(shape = RoundedCornerShape(size = 4.dp)),
                                    contentScale = ContentScale.FillBounds
                                )
                                Spacer(modifier = Modifier.width(width = 8.dp))
                                Column {
                                    Text(
                                        text = goods.displayName ?: goods.name,
                                        maxLines = 1,
                                        style = MaterialTheme.typography.bodySmall
                                    )
                                    Spacer(modifier = Modifier.height(height = 4.dp))
                                    // Review feeds show the review's own rating and recommended
                                    // skin type. All other non-vote feeds show the goods'
                                    // evaluation rating and its review count instead.
                                    if (feed.category.type == FeedCategoryType.REVIEW) {
                                        Row(verticalAlignment = Alignment.CenterVertically) {
                                            // A missing review or rating is shown as 0.
                                            Text(
                                                text = stringResource(
                                                    id = com.welroza.mybeautip.plus.app.R.string.review_rating_count,
                                                    feed.review?.rating ?: 0
                                                ),
                                                fontWeight = FontWeight.Bold,
                                                style = MaterialTheme.typography.bodySmall
                                            )
                                            Spacer(modifier = Modifier.width(width = 4.dp))
                                            // If there is no review or no skin type, the format
                                            // string below receives an empty string, and only its
                                            // fixed text remains.
                                            val skinTypeLabel = feed.review?.recommendSkinType?.label
                                            // stringResource is a composable, so the label is
                                            // resolved here during composition rather than in a
                                            // plain helper.
                                            val skinType = skinTypeLabel?.let { stringResource(id = it) }
                                            Text(
                                                text = stringResource(
                                                    id = com.welroza.mybeautip.plus.app.R.string.awesome_skin_type,
                                                    skinType ?: ""
                                                ),
                                                fontWeight = FontWeight.Bold,
                                                style = MaterialTheme.typography.bodySmall
                                            )
                                        }
                                    } else {
                                        Row(verticalAlignment = Alignment.CenterVertically) {
                                            // A goods without an evaluation is shown with a rating
                                            // of 0.
                                            Text(
                                                text = stringResource(
                                                    id = com.welroza.mybeautip.plus.app.R.string.emogi_rating_count,
                                                    goods.evaluation?.rating ?: 0
                                                ),
                                                fontWeight = FontWeight.Bold,
                                                style = MaterialTheme.typography.bodySmall
                                            )
                                            Spacer(modifier = Modifier.width(width = 4.dp))
                                            // formatCount shapes the raw review count before it is
                                            // inserted into the string.
                                            Text(
                                                text = stringResource(
                                                    id = com.welroza.mybeautip.plus.app.R.string.review_count,
                                                    formatCount(goods.reviewCount)
                                                ),
                                                modifier = Modifier.padding(start = 5.dp),
                                                color = colorResource(id = com.welroza.mybeautip.plus.app.R.color.color_999999),
                                                fontSize = 10.sp,
                                                style = MaterialTheme.typography.labelSmall
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.height(height = 4.dp))
                // Like state and counts are read from the feed on each recomposition. likeClick is
                // handed through unchanged, so the caller owns updating them.
                FeedCountView(
                    isLike = feed.requesterRelationInfo.isLike,
                    likeCount = feed.likeCount,
                    commentCount = feed.commentCount,
                    likeClick = likeClick,
                    onClick = {
                        onMoveFeed(feed.id, true)
                    }
                )
            }
        }
    }
}
