/*
 * Builds the pager tabs of point history, each a PointFragment whose type filters its list:
 * position 0 passes no type, 1 passes "EARN", and every later position passes "USE".
 */
package points

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class PointPagerAdapter(
    fragmentManager: FragmentManager,
    private val pageCount: Int,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment =
        when (position) {
            0 -> PointFragment()    // All
            1 -> PointFragment("EARN")     // Earned
            else -> PointFragment("USE")   // Used
        }

    /**
     * The page count comes from the caller, so with 4 pages, positions 2 and 3 both show "USE".
     */
    override fun getItemCount(): Int = pageCount
}
