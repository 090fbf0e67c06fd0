/*
 * Sets only horizontal offsets for RecyclerView items and leaves top and bottom as the superclass
 * sets them. Items in a GridLayoutManager are treated as a two-column grid: each gets the edge
 * spacing on its outer side and half the gutter on its inner side. Items in any other layout get
 * edge spacing only at the first and last adapter positions.
 */
package address.search

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welroza.mybeautip.util.dpToPixels

class GridSpacingItemDecoration(
    private val includeEdge: Boolean = false,
    private val spacing: Int = dpToPixels(16),
    private val edgeSpacing: Int = dpToPixels(20)
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        val lp = view.layoutParams

        if (lp is GridLayoutManager.LayoutParams) {
            // grid layout
            val column = if (includeEdge) (position + 1) % 2 else (position % 2)
            // With includeEdge, positions are shifted by one and position 0 returns with no
            // offsets. So position 1 gives column 0 and takes the left-edge layout, and position 2
            // takes the right-edge layout.
            if (includeEdge && (position == 0)) {
                return
            }

            // column is already 0 or 1, so without includeEdge even positions are the left column:
            // position 4 gets left = edgeSpacing and right = half of spacing.
            if (column % 2 == 0) {
                outRect.left = edgeSpacing
                outRect.right = spacing / 2
            }
            else {
                outRect.left = spacing / 2
                outRect.right = edgeSpacing
            }
        }
        else {
            when (position) {
                0 -> {
                    outRect.left = edgeSpacing
                    outRect.right = spacing / 2
                }
                // A single-item list matches the first branch, because position 0 is tested first,
                // so its only item gets the left-edge layout.
                state.itemCount - 1 -> {
                    outRect.left = spacing / 2
                    outRect.right = edgeSpacing
                }
                else -> {
                    outRect.left = spacing / 2
                    outRect.right = spacing / 2
                }
            }
        }
    }
}
