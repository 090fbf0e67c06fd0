/*
 * Shows videos in a ViewPager2 fed by an activity-scoped VideoListViewModel. onCreate reads the
 * cursor, video id and search keyword from arguments, or leaves with a toast when no id exists.
 * onViewCreated picks a load call from videoState, then observes the model. Position events are
 * stored as pendingPage, and each id list event rebuilds the pager adapter. Page selections are
 * kept in currentPage so a rebuilt adapter reopens on the user's page.
 */
package com.welroza.mybeautip.domain.video

import address.search.EventObserver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.binding.VideoListBinding
import app.video.VideoPagerAdapter
import com.welroza.mybeautip.models.entity.NotificationLink
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.ScreenTrackingFragment
import com.welroza.mybeautip.util.setStatusBarIconsLight
import com.welroza.mybeautip.util.showToastResource

class VideoListFragment : ScreenTrackingFragment() {
    lateinit var binding: VideoListBinding

    /**
     * Read lazily when loadVideos first runs; the non-null assertion throws if arguments lack
     * videoState.
     */
    private val videoState: String by lazy {
        arguments?.getString("videoState")!!
    }

    private val notificationLinks: ArrayList<NotificationLink>? by lazy {
        arguments?.getParcelableArrayList("notificationLink")
    }

    /**
     * Bundle.getBoolean gives false for a missing key, so this is null only when the fragment has
     * no arguments.
     */
    private val showComment: Boolean? by lazy {
        arguments?.getBoolean("comment")
    }

    private var cursor : String? = null

    private val viewModel: VideoListViewModel by activityViewModels()

    private var videoId: Long = 0

    private var searchKeyword : String = ""

    /**
     * Set from the model's position event; setupPager uses it as the adapter's start page and as
     * the fallback selection.
     */
    private var pendingPage: Int? = null

    /**
     * Stays -1 until onPageSelected fires, which marks that no page has been chosen yet.
     */
    var currentPage = -1

    /**
     * States with no branch load nothing; MAIN_VIDEO asserts a previousVideoList argument, and
     * SHARE_VIDEO and NOTIFICATION_VIDEO only pass videoId to the model.
     */
    private fun loadVideos() {
        when (videoState) {
            VIDEO_LIST_STATE.MAIN_VIDEO.name -> {
                viewModel.loadVideos(cursor, arguments?.getParcelableArrayList("previousVideoList")!!)
            }
            VIDEO_LIST_STATE.MAIN_MOTD.name -> {
                viewModel.loadRecommendedMotds()
            }
            VIDEO_LIST_STATE.MAIN_VIEWALL.name -> {
                viewModel.loadRecommendedMotds()
            }
            VIDEO_LIST_STATE.SHARE_VIDEO.name -> {
                viewModel.setVideoIdHighlight(videoId)
            }
            VIDEO_LIST_STATE.SEARCH_VIDEO.name -> {
                viewModel.searchVideos(searchKeyword)
            }
            VIDEO_LIST_STATE.SCRAP_RANDOM.name -> {
                viewModel.loadVideos(cursor, null)
            }
            VIDEO_LIST_STATE.RECOMMEND_VIDEO.name -> {
                viewModel.loadRecommendVideos()
            }
            VIDEO_LIST_STATE.SCRAP_VIDEO.name -> {
                viewModel.loadScrapVideos()
            }
            VIDEO_LIST_STATE.NOTIFICATION_VIDEO.name -> {
                viewModel.setVideoIdSelection(videoId)
            }

        }
    }

    private fun showNotFoundAndExit() {
        showToastResource(R.string.notFoundVideo)

        findNavController().navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        cursor = arguments?.getString("cursor")

        // The stored value is cast to Long, so the argument must be put as a Long.
        arguments?.get("videoId")?.run {
            searchKeyword = arguments?.getString("searchKeyWord")?: ""
            videoId = this as Long
        } ?: run {
            showNotFoundAndExit()
            return
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VideoListBinding.inflate(inflater, container, false)
        // Runs after onCreate has set videoId, so the model gets the id from arguments.
        viewModel.setCurrentVideoId(videoId)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        setStatusBarIconsLight(false)

    }

    /**
     * Icons turn light on resume and back on pause, so only this screen keeps them light.
     */
    override fun onResume() {
        super.onResume()
        setStatusBarIconsLight(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setStatusBarIconsLight(true)

        loadVideos()

        viewModel.getPosition().observe(viewLifecycleOwner, EventObserver {
            pendingPage = it
        })

        viewModel.getVideoIdsLiveData().observe(viewLifecycleOwner, EventObserver { list ->
            setupPager(list)
        })

        binding.videoViewPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPage = position
            }
        })
    }

    private fun setupPager(videoIds: List<Long>) {
        binding.videoViewPager.adapter = VideoPagerAdapter(childFragmentManager, videoIds, notificationLinks, pendingPage ?: 0, showComment, viewLifecycleOwner.lifecycle)

        // If the user was on page 3 when a new list arrives, page 3 is restored; on first load
        // currentPage is -1, so pendingPage applies, and if it is null no item is set.
        if(currentPage != -1) {
            binding.videoViewPager.setCurrentItem(currentPage, false)
        }
        else {
            pendingPage?.let {
                binding.videoViewPager.setCurrentItem(it, false)
            }
        }
    }
}
