/*
 * Smooth-scrolls a RecyclerView to a position, jumping first to within maxDistance rows of the
 * target under a LinearLayoutManager so the animated part stays short.
 */
package address.search

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.anchorSmoothScrollToPosition(position: Int, maxDistance: Int = 3) {
    layoutManager?.let { lm ->
        when(lm) {
            is LinearLayoutManager -> {
                val firstVisibleItem = lm.findFirstVisibleItemPosition()
                val distance = firstVisibleItem - position
                // Example: first visible 20, target 5, maxDistance 3 gives distance 15 > 3, so it
                // jumps to 8 and then animates to 5.
                val firstScroll = when {
                    distance > maxDistance -> maxDistance + position
                    distance < -maxDistance -> position - maxDistance
                    else -> firstVisibleItem
                }
                if(firstScroll != firstVisibleItem) {
                    lm.scrollToPosition(firstScroll)
                }
                // post runs the smooth scroll after the jump's layout pass.
                post { smoothScrollAt(position) }
            }
            else -> smoothScrollToPosition(position)
        }
    }
}

private fun RecyclerView.smoothScrollAt(position: Int) {
    smoothScrollToPosition(position)
}
