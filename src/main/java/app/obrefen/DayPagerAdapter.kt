/*
 * Supplies a ViewPager2 with one ObreFenFragment for each entry in days.
 */
package app.obrefen

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welroza.mybeautip.util.formatDateOrDefault
import java.util.Date

class DayPagerAdapter(
    fragmentManager: FragmentManager,
    private val days: List<Date?>,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Null entries still count as pages.
     */
    override fun getItemCount() = days.size

    /**
     * Each page is given its date as "yyyy-MM-dd" under "obreFen", the key
     * ObreFenFragment.onCreate reads.
     */
    override fun createFragment(position: Int): Fragment {
        // FragmentStateAdapter calls this when a page is needed, so each call builds a new
        // fragment and passes the date only through its arguments.
        return ObreFenFragment().apply {
            arguments = bundleOf(
                "obreFen" to formatDateOrDefault(days[position], pattern = "yyyy-MM-dd")
            )
        }
    }
}
