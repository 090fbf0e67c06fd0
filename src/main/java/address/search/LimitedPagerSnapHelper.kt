/*
 * Stops PagerSnapHelper from snapping when a LinearLayoutManager is already showing its first or
 * last item in full, so the list can rest at either end. Other layout managers keep the normal
 * paging behaviour.
 */
package address.search

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class LimitedPagerSnapHelper : PagerSnapHelper() {
    private fun isMidScroll(manager: LinearLayoutManager): Boolean {
        return (manager.findFirstCompletelyVisibleItemPosition() != 0
                && manager.findLastCompletelyVisibleItemPosition() != manager.itemCount - 1)
    }

    public override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
            // Returning null means no snap. Example: with 5 items, if item 0 or item 4 is fully
            // visible, the list counts as being at an edge and stays where the scroll ended.
            return if (!(layoutManager is LinearLayoutManager && !isMidScroll(layoutManager))) {
                super.findSnapView(layoutManager)
            } else {
                null
            }
    }
}
