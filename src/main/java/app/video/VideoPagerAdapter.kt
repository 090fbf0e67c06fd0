/*
 * Builds one VideoFragment page per video id for a ViewPager2 and passes each page its setup
 * through fragment arguments.
 */
package app.video

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welroza.mybeautip.models.entity.NotificationLink

class VideoPagerAdapter(
    fragmentManager: FragmentManager,
    private var videos: List<Long>,
    private val notificationLink: List<NotificationLink>?,
    private val commentPosition: Int,
    private val showComment: Boolean?,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Positions index straight into videos, so createFragment works only for 0 <= position <
     * videos.size.
     */
    override fun getItemCount(): Int = videos.size

    override fun createFragment(position: Int): Fragment {
        return VideoFragment().apply {
            // Arguments carry the page position, the video id at position and the shared notificationLink.
            arguments = bundleOf(
                Pair("object", position),
                Pair("videoId", videos[position]),
                Pair("notificationLink", notificationLink),
                Pair(
                    "comment", if (commentPosition == position) {
                        // Only the page at commentPosition gets showComment, which may be null,
                        // and every other page gets false; with commentPosition 2, page 2 gets
                        // showComment and pages 0, 1 and 3 get false.
                        showComment
                    } else false
                )
            )
        }
    }
}
