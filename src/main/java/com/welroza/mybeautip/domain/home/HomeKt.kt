package com.welroza.mybeautip.domain.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.melvotra.sdk.R
import com.welroza.mybeautip.models.entity.Placard
import app.sheet.ui.NavBarModalBottomSheet
import kotlinx.coroutines.delay

@Composable
fun AutoScrollingPlacard(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    items: List<Placard>,
    content: LazyListScope.() -> Unit
) {
    val count = remember { mutableStateOf(0) }
    // The initial index is used only when the list state is first created; later scrolling is
    // driven by the effect.
    val listState =
        rememberLazyListState(initialFirstVisibleItemIndex = readCount(count))
    // Advances to the next placard every 3 seconds, wrapping around at the end
    LaunchedEffect(readCount(count), items) {
        // Stops here on an empty list, because the modulo below would divide by zero.
        if (items.isEmpty()) return@LaunchedEffect
        // The first placard stays visible for the full interval before any scroll, including after
        // the effect restarts.
        delay(3000)
        while (true) {
            // (index + 1) % items.size wraps to the first placard: with 3 items, index 2 gives (2
            // + 1) % 3 = 0.
            val nextIndex = (getCount(count) + 1) % items.size
            // animateScrollToItem suspends until the scroll ends, so the stored index changes only
            // after the move finishes; if the effect is cancelled mid-scroll, the index stays
            // unchanged.
            listState.animateScrollToItem(nextIndex)
            setCount(count, nextIndex)
            delay(3000)
        }
    }
    LazyRow(
        modifier = modifier,
        state = listState,
        contentPadding = contentPadding,
        reverseLayout = false,
        horizontalArrangement = horizontalArrangement,
        content = content
    )
}

@Composable
fun ConcernBottomSheet(onDismiss: () -> Unit, onAction: (Any) -> Unit) {
    NavBarModalBottomSheet(onDismiss = onDismiss, containerColor = Color.White, dragHandle = null) {
        LazyColumn(
            modifier = Modifier
                .background(colorResource(id = R.color.white))
                .padding(horizontal = 20.dp, vertical = 0.dp)
                .fillMaxWidth()
                .fillMaxHeight(0.7f),
            content = SkinConcernsListBuilder(onAction)
        )
    }
}

@Composable
fun Event(modifier: Modifier, placard: Placard, onMovePlacard: (Placard) -> Unit) {
    Box(
        modifier = modifier.clip(RoundedCornerShape(10.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = PlacardClickAction(onMovePlacard, placard)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        AsyncImage(
            ImageRequest.Builder((LocalContext.current)).data(placard.imageUrl)
                .crossfade(false)
                .allowHardware(true)
                .build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
fun Events(eventState: HomeSection.EventSection, onMovePlacard: (Placard) -> Unit) {
    // Keyed on eventState, so a new section replaces the held state instead of keeping the old
    // one.
    val state = remember(eventState) { mutableStateOf(eventState) }
    AutoScrollingPlacard(
        items = readSectionState(state).events,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = PaddingValues(horizontal = 20.dp),
    ) {
        items(getSection(state).events) { placard ->
            Event(
                modifier = Modifier,
                placard = placard,
                onMovePlacard = onMovePlacard
            )
        }
    }
}
