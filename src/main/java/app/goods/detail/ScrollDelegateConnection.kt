package app.goods.detail

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

class ScrollDelegateConnection(private val scrollState: ScrollState) : NestedScrollConnection {
    // Upward scrolls are handed to the outer scroll state before the child sees them.
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Positive y passes through untouched. Otherwise scrollState takes what it can, and the
        // negated result reports that amount as consumed.
        return if (available.y > 0) Offset.Zero
        else Offset(x = 0f, y = -scrollState.dispatchRawDelta(-available.y))
    }
}
