package app.feed.detail

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal class ScrollToExpandedCoroutine(
    private val listState: LazyListState,
    private val index: Int,
    private val position: Int,
    private val offsetRef: Ref.FloatRef,
    private val scrollRef: Ref.FloatRef
) {
    // Scrolls by scrollRef after a short delay when the checked visible item is the toggled comment,
    // or the one after it and lying at the viewport end.
    suspend fun run() {
        // Only the last visible item is checked. An empty viewport returns without scrolling.
        val current = listState.layoutInfo.visibleItemsInfo.lastOrNull() ?: return
        // index counts from position. For example, position 3 and index 2 match list item 5.
        val matchesClicked = current.index - position == index
        val matchesFooterWithLastVisible =
            current.index - position == index + 1 && current.offset >= listState.layoutInfo.viewportEndOffset - offsetRef.element

        if (!matchesClicked && !matchesFooterWithLastVisible) return

        // scrollRef is read after the 200 ms wait, so a value written during the wait is used.
        delay(timeMillis = 200L)
        listState.animateScrollBy(scrollRef.element)
    }
}
