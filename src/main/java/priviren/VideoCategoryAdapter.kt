/*
 * Gives a ViewPager2 one PriviRenTab page per video category, in the order of the list.
 */
package priviren

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welroza.mybeautip.domain.priviRen.PriviRenTab
import com.welroza.mybeautip.models.entity.VideoCategory

class VideoCategoryAdapter(fragmentManager: FragmentManager, private val videoCategoryList: List<VideoCategory>, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        return PriviRenTab().apply {
            // Each tab gets its category under the key "videoCategory"; bundleOf throws if
            // VideoCategory is not a type a Bundle can store.
            arguments = bundleOf("videoCategory" to videoCategoryList[position])
        }
    }

    override fun getItemCount(): Int {
        // The list is fixed at construction, so the page count never changes for this adapter.
        return videoCategoryList.size
    }
}
