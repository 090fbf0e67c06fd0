/*
 * Gives ViewPager2 one LiveStatusFragment per entry of liveStatusList, and the page count equals
 * the list size.
 */
package app.live.view

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welroza.mybeautip.models.entity.LiveStatus

class LiveStatusPagerAdapter(
    fragmentManager: FragmentManager,
    private val liveStatusList: List<LiveStatus>,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return LiveStatusFragment().apply {
            // The key must match the one read in LiveStatusFragment.onCreate, and position indexes
            // the list directly.
            arguments = bundleOf("liveStatus" to liveStatusList[position])
        }
    }

    override fun getItemCount(): Int = liveStatusList.size
}
