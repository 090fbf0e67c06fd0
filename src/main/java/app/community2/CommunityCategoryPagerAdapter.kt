/*
 * Supplies one CommunityBlindFragment page per CommunityCategory in the list and hands each page
 * its category in its arguments. FragmentStateAdapter builds pages only when asked for a position,
 * and the page count always equals the list size.
 */
package app.community2

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welroza.mybeautip.models.entity.CommunityCategory
import community.blind.view.CommunityBlindFragment

class CommunityCategoryPagerAdapter(
    fragmentManager: FragmentManager,
    private val categoryInfoList: List<CommunityCategory>,
    lifecycle: Lifecycle
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = categoryInfoList.size

    /**
     * Each call makes a fresh fragment, so a page never shares an instance with another position.
     * The category is stored under "communityCategory" for the page to read.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = CommunityBlindFragment()
        fragment.arguments = bundleOf(
            "communityCategory" to categoryInfoList[position]
        )
        return fragment
    }
}
