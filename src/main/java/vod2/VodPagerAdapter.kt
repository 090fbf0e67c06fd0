/*
 * Pages one VodListFragment per broadcast category in a ViewPager2, passing the category and the
 * current sort as fragment arguments. The sort is folded into every item id, so updateVodSort
 * changes all ids at once and forces the pages to be rebuilt with the new sort.
 */
package vod2

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welroza.mybeautip.domain.live.vod.VodListFragment
import com.welroza.mybeautip.models.entity.BroadcastCategory
import com.welroza.mybeautip.models.entity.VodSort

class VodPagerAdapter(
    fragmentManager: FragmentManager,
    private val liveCategories: List<BroadcastCategory>,
    private val vodSort: VodSort,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private var selectedSort: VodSort = vodSort
    private var itemIds: List<Long> = listOf()

    init {
        rebuildItemIds()
    }

    // Item ids include the sort, so pages are recreated when the sort changes
    private fun rebuildItemIds() {
        itemIds = liveCategories.map {
            // The Int category hash is added to the sort hash as a Long, so a category hash of 5
            // with a sort hash of 3 gives 8, and switching to a sort hash of 7 gives 12.
            it.hashCode() + selectedSort.hashCode().toLong()
        }
    }

    fun updateVodSort(vodSort: VodSort) {
        selectedSort = vodSort
        rebuildItemIds()
        // Without this call the pager keeps showing fragments built with the old sort.
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        val bundle = bundleOf(
            "liveCategory" to liveCategories[position],
            "vodSort" to selectedSort
        )

        return VodListFragment().also {
            it.arguments = bundle
        }
    }

    /**
     * Old ids that are absent here let the adapter drop their saved fragments and create new ones.
     */
    override fun containsItem(itemId: Long): Boolean {
        return itemIds.contains(itemId)
    }

    override fun getItemCount(): Int {
        return liveCategories.size
    }

    override fun getItemId(position: Int): Long {
        return liveCategories[position].hashCode() + selectedSort.hashCode().toLong()
    }
}
