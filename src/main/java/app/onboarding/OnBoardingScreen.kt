/*
 * Shows an onboarding flow in which a horizontal pager fills the screen with one remote image per
 * entry of the view model's image list, with a bottom section of page dots and an action button
 * below it. The pager's current page drives both which dot is highlighted and how the button
 * looks. Tapping the button animates the pager one page forward, or on the final page calls the
 * callback the caller passed in. The pager and the bottom section both take their page count from
 * the same image list.
 */
package app.onboarding

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.welroza.mybeautip.domain.main.onboarding.OnBoardingViewModel
import com.welroza.mybeautip.plus.app.R
import kotlinx.coroutines.launch

@Composable
fun BottomSection(
    pageCount: Int,
    currentPage: Int,
    onButtonClick: (isLast: Boolean) -> Unit
) {

    // True only when currentPage is the final index: with pageCount 3, page 2 gives true and pages
    // 0 and 1 give false. With pageCount 0 it would need currentPage -1, so it stays false.
    val isLast = pageCount - 1 == currentPage

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Indicators(
            count = pageCount,
            currentPage = currentPage
        )

        Spacer(modifier = Modifier.height(30.dp))

        Box(
            modifier = Modifier
                .height(50.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(5.dp))
                .background(colorResource(if (isLast) R.color.primaryOrange else com.melvotra.sdk.R.color.black))
                // click without ripple indication
                .composed {
                    // The remembered interaction source is kept across recompositions. The lambda
                    // captures isLast from the latest composition, so the callback gets the flag
                    // for the page on screen.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onButtonClick(isLast) }
                }
        ) {

            Text(
                text = stringResource(if (isLast) R.string.onboarding_last_label else R.string.next),
                modifier = Modifier
                    .align(Alignment.Center),
                color = colorResource(com.melvotra.sdk.R.color.white),
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }

}


@Composable
fun Indicator(isSelected: Boolean) {

    // Width animates between 8dp and 25dp whenever selection changes. A damping ratio of 0.5 lets
    // the spring overshoot before it settles, so the selected dot stretches into a pill.
    val width by animateDpAsState(
        targetValue = if (isSelected) 25.dp else 8.dp,
        animationSpec = spring(
            dampingRatio = 0.5f
        )
    )

    Box(
        modifier = Modifier
            .height(8.dp)
            .width(width)
            .clip(CircleShape)
            .background(color = colorResource(if (isSelected) R.color.primaryOrange else R.color.color_cccccc))
    )
}

@Composable
fun Indicators(
    modifier: Modifier = Modifier,
    count: Int,
    currentPage: Int
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {

        // Draws one dot per page and selects the one whose index equals currentPage, so exactly
        // one dot is highlighted while currentPage lies in 0 until count.
        repeat(count) {

            Indicator(isSelected = it == currentPage)

        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OnBoarding(model: OnBoardingViewModel = viewModel(), buttonClick: () -> Unit) {
  val scope = rememberCoroutineScope()
  // The pager reads its page count from this lambda, so the count follows the size of
  // model.images.
  val pagerState = rememberPagerState { model.images.size }

  // Pager content indexes straight into this list, so it must hold an entry for every page the
  // pager reports.
  val list = model.images

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) { index ->
            OnBoardingItem(url = list[index])
        }

        BottomSection(pageCount = list.size, currentPage = pagerState.currentPage, onButtonClick = { lastPageFlag ->
            if (lastPageFlag) {
                // 왼성 버튼 클릭
                buttonClick()
            } else {
                // animateScrollToPage suspends, so it runs in a scope tied to this composition,
                // which is cancelled when OnBoarding leaves the screen. This branch runs only when
                // the page is not the last, so currentPage + 1 stays a valid page.
                scope.launch {
                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                }
            }
        })

    }

}

@Composable
fun OnBoardingItem(url: String) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Crop scales the image to cover the whole page and trims the overflow. With crossfade
        // off, the loaded image appears without a fade.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(url)
                .crossfade(false)
                .allowHardware(true)
                .build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

    }
}
