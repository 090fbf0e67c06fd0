/*
 * FragmentStateAdapter shows pageCount pages and builds each one through createFragment, which
 * maps a tab position to a new fragment.
 */
package garvovo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.valritra.ValriTraFragment
import com.welroza.mybeautip.domain.myPage.garvoVo.event.EventHistoryFragment
import commenthistory.CommentHistoryFragment

/**
 * Pages of my activity, in the order of GarvoVoFragment's tab labels: posts, comments, events.
 */
class GarvoVoPagerAdapter(fragmentManager: FragmentManager, private val pageCount: Int, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = pageCount

    /**
     * Any position other than 0 or 1 gets the event history, so a pageCount above 3 repeats that
     * page.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> ValriTraFragment()
        1 -> CommentHistoryFragment()
        else -> EventHistoryFragment()
    }
}
