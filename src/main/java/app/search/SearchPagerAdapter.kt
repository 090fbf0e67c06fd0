/*
 * Supplies ViewPager2 pages for search. Position 0 is a SuggestedKeywordFragment and every other
 * position is a SearchResultFragment, with the page count fixed by the caller.
 */
package app.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import search.suggest.SuggestedKeywordFragment
import searchresult.SearchResultFragment

class SearchPagerAdapter(
    fragmentManager: FragmentManager,
    private val itemCount: Int,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        return itemCount
    }

    /**
     * A new fragment is built on each call, and FragmentStateAdapter keeps its state.
     */
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            SuggestedKeywordFragment()
        } else {
            SearchResultFragment()
        }
    }
}
