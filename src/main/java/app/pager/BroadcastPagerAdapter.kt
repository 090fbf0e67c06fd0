package app.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welroza.mybeautip.domain.myPage.broadcastHistory.live.LiveHistoryFragment as LiveBroadcastHistoryFragment
import com.welroza.mybeautip.domain.myPage.broadcastHistory.vod.VodHistoryFragment as VodBroadcastHistoryFragment

class BroadcastPagerAdapter(fragmentManager: FragmentManager, private val pageCount: Int, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * The count is fixed at construction and never changes with data.
     */
    override fun getItemCount(): Int {
        return pageCount
    }

    override fun createFragment(position: Int): Fragment {
        // Position 0 is live history; every other position shows VOD history, even if pageCount
        // exceeds two.
        return when (position) {
            0 -> {
                LiveBroadcastHistoryFragment()
            }
            else -> {
                VodBroadcastHistoryFragment()
            }
        }
    }
}
