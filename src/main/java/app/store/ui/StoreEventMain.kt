/*
 * Shows the store's events as a list of cards that can be refreshed by pulling it down.
 * StoreEventMain reads the loading flag and the event list from StoreEventViewModel each time it
 * composes. It asks the view model to refresh once on first composition and again on each pull. It
 * stacks the refresh indicator over the list inside one Box. Each card is drawn by StoreEventItem,
 * which passes a tap anywhere on the card to the caller's onItemClick.
 */
package app.store.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.welroza.mybeautip.domain.store.StoreEventViewModel
import com.welroza.mybeautip.models.entity.Event
import com.welroza.mybeautip.plus.app.R

/**
 * The store's event tab: one card per event (banner, title and period), newest list on pull to
 * refresh. A tap hands the event to onItemClick.
 */
@Composable
fun StoreEventMain(
    viewModel: StoreEventViewModel = viewModel(),
    onItemClick: (Event) -> Unit,
) {
    // The list loads once when the tab is first composed.
    LaunchedEffect(Unit) { viewModel.refresh() }

    // The refreshing flag follows viewModel.loading, so the spinner stays visible until the view
    // model sets loading back to false.
    val refreshState = rememberPullRefreshState(viewModel.loading, onRefresh = { viewModel.refresh() })

    // pullRefresh sits on the Box, not on the list, so drags the LazyColumn does not use reach the
    // refresh state through nested scrolling. The indicator is the later child, so it draws over
    // the cards.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(refreshState),
        contentAlignment = Alignment.TopStart
    ) {
        // Adds 20 dp of padding on every side and 20 dp between cards. No key is given, so items
        // are tracked by their position.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 20.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            // getEvents() is read during composition, so the list shows whatever it returns at
            // each recomposition. An empty result shows no cards, only the indicator when it is
            // visible.
            items(viewModel.getEvents()) { event ->
                StoreEventItem(event, onItemClick)
            }
        }
        PullRefreshIndicator(
            refreshing = viewModel.loading,
            state = refreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = colorResource(R.color.primaryOrange),
        )
    }
}

/**
 * One event card: the image, a bold title and a grey date range, stacked in a column as wide as
 * the list.
 */
@Composable
private fun StoreEventItem(event: Event, onItemClick: (Event) -> Unit) {
    // indication = null turns off the ripple, so a tap gives no visual feedback. The remembered
    // interaction source lasts as long as this card stays composed.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onItemClick(event) }
    ) {
        // Loads the first of the banner, thumbnail and plain image URLs that is not null. If all
        // three are null the request has no data, and with no placeholder or error image set,
        // nothing is drawn. FillWidth scales the image to the card width and keeps its aspect
        // ratio, so the card's height follows the image.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(event.bannerImageUrl ?: event.thumbnailImageUrl ?: event.imageUrl)
                .crossfade(false)
                .build(),
            contentDescription = event.title,
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp)),
            contentScale = ContentScale.FillWidth
        )
        Text(
            text = event.title,
            modifier = Modifier.padding(top = 10.dp),
            style = MaterialTheme.typography.bodyLarge,
            fontWeight = FontWeight.Bold
        )
        // Both values are printed as they are, joined by " ~ ". For example, a start of A and an
        // end of B give "A ~ B".
        Text(
            text = "${event.startAt} ~ ${event.endAt}",
            modifier = Modifier.padding(top = 4.dp),
            style = MaterialTheme.typography.bodySmall,
            color = colorResource(R.color.color_999999)
        )
    }
}
