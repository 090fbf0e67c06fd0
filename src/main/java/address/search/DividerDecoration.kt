/*
 * Draws a horizontal divider under each visible row of a RecyclerView, spanning the width inside
 * the parent's left and right padding; adapter position 0 can be skipped, and rows whose view type
 * is 6 get no divider.
 */
package address.search

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration(
    private val dividerDrawable: Drawable,
    private val skipFirst: Boolean = false
) : RecyclerView.ItemDecoration() {
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
                // A child being removed can report NO_POSITION (-1), so the position >= 0 check
                // keeps that value out of getItemViewType.
                val position = parent.getChildAdapterPosition(child)
                if(skipFirst && position == 0) continue
                // rows of view type 6 get no divider
                if(position >= 0 && parent.adapter?.getItemViewType(position) == 6) continue

            val params = child.layoutParams as RecyclerView.LayoutParams

            // The divider starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height.
            val top = child.bottom + params.bottomMargin
            val bottom = top + dividerDrawable.intrinsicHeight

            dividerDrawable.setBounds(left, top, right, bottom)
            dividerDrawable.draw(canvas)
        }
    }
}
