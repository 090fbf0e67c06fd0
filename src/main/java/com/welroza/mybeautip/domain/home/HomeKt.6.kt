package com.welroza.mybeautip.domain.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import onboarding.Indicators
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.Feed
import com.welroza.mybeautip.plus.app.R

/**
 * Shows the page indicators above a full-width button. size and currentPage are passed straight to
 * Indicators.
 */
@Composable
fun ReviewBottomSection(
    size: Int,
    currentPage: Int,
    onButtonClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Centred in the full-width Box, even though the Box's own content alignment is
            // TopStart.
            Indicators(
                modifier = Modifier.align(Alignment.Center),
                size = size,
                currentPage = currentPage
            )
        }

        Spacer(modifier = Modifier.height(28.dp))

        // indication = null means a press shows no ripple; the click still calls onButtonClick.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(colorResource(id = R.color.primaryOrange))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = true,
                    onClick = onButtonClick
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = stringResource(R.string.more_review),
                modifier = Modifier
                    .padding(start = 17.dp)
                    .align(Alignment.CenterStart),
                color = colorResource(id = com.melvotra.sdk.R.color.white)
            )

            Image(
                painter = painterResource(id = R.drawable.ic_next_arrow_white),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(20.dp)
                    .align(Alignment.CenterEnd)
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Reviews(
    reviewState: HomeSection.ReviewSection,
    onMoveFeed: (Feed?, Boolean) -> Unit,
    isLogin: () -> Boolean,
    activityViewModel: MainActivityViewModel
) {
    // Keyed on reviewState, so a new section object replaces the held value, while recompositions
    // with the same object keep it.
    val dataState by remember(reviewState) { mutableStateOf(reviewState) }
    // Remembered across recompositions, so the selected page survives redraws of this section.
    val pagerState = rememberPagerState()

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.home_review_label),
            modifier = Modifier.padding(horizontal = 20.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )

        Spacer(modifier = Modifier.height(23.dp))

        // With no reviews, only the title is shown: the pager, indicators and button are all left
        // out, so the pager never gets a page count of zero.
        if (dataState.reviews.isNotEmpty()) {
            HorizontalPager(
                pageCount = dataState.reviews.size,
                modifier = Modifier
                    .fillMaxWidth(),
                state = pagerState,
            ) { page ->
                val feed = dataState.reviews[page]

                // Each page gets its own like action, built from that page's feed.
                renderFeed(
                    feed,
                    onMoveFeed = onMoveFeed,
                    FeedLikeToggleAction(isLogin = isLogin, activityViewModel, feed)
                )
            }

            Spacer(modifier = Modifier.height(18.dp))

            // currentPage comes from pagerState, so the indicators follow each swipe. The button
            // passes no feed and false to onMoveFeed instead of a page's review.
            ReviewBottomSection(
                size = dataState.reviews.count(),
                currentPage = pagerState.currentPage,
                onButtonClick = { onMoveFeed(null, false) }
            )
        }
    }
}
