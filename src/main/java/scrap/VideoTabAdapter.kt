/*
 * Gives a ViewPager2 its scrap pages: position 0 shows ScrapContentsFragment and every other
 * position ScrapGoodsFragment, with the page count set by the caller.
 */
package scrap

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.scrap.ScrapContentsFragment
import scrap.goods.ui.ScrapGoodsFragment

class VideoTabAdapter(fragmentManager: FragmentManager, private val itemCount: Int, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ScrapContentsFragment()
            else -> ScrapGoodsFragment()
        }
    }

    override fun getItemCount(): Int {
        // With an itemCount above 2, every position past 1 also gets a ScrapGoodsFragment page.
        return itemCount
    }
}
