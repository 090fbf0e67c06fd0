/*
 * Shows a paged list of video previews for one category, plays the preview of the item a subclass
 * reports as current, and keeps each item's counts up to date in the adapter. onCreate reads the
 * category and builds the preview player, whose callback asks the view model for the current
 * item's counts. onViewCreated builds the adapter and starts collecting paging data and view model
 * state. The player is attached to the adapter only between onResume and onPause. Subclasses
 * supply the binding and current position, and must attach scrollListener so that a settled scroll
 * switches the playing item.
 */
package com.welroza.mybeautip.domain.priviRen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import address.search.UiEvent
import address.search.findHostNavController
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.VideoCategory
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.ScreenTrackingFragment
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import com.welroza.mybeautip.util.showToastResource
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import priviren.PreviewListenerWrapper

abstract class BasePriviRenFragment<VB : ViewBinding> : ScreenTrackingFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: VB? = null
    private val priviRenViewModel: PriviRenViewModel by viewModels()

    private val activityViewModel: MainActivityViewModel by activityViewModels()
    private lateinit var videoPreviewPlayer: PreviewListenerWrapper

    lateinit var videoAdapter: PriviRenAdapter
    lateinit var videoCategory: VideoCategory
    /**
     * A value of -1 means no item is marked as playing. Only updatePlayingPosition sets a real
     * position, and onPause resets it.
     */
    var playingPosition: Int = -1
        private set

    abstract fun getCurrentPosition(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the "videoCategory" argument is missing, so the fragment must be
        // created with it.
        videoCategory = arguments?.getParcelable<VideoCategory>("videoCategory") as VideoCategory

        videoPreviewPlayer = PreviewListenerWrapper(
            ExoVideoPlayer(requireContext(), priviRenViewModel.cache) {
                videoAdapter.peekVideo(getCurrentPosition())?.let {
                    priviRenViewModel.loadVideoCount(it)
                }
            }
        )

        // 이 화면에서 보여지는 영상의 정보가 바뀌었을때 갱신된 정보를 받아서 adapter를 업데이트 하기 위함
        startActivityEventCollection()
    }

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = createBinding(inflater, container)
        return getBinding().root
    }

    override fun onResume() {
        super.onResume()
        // Attached here and detached in onPause, so the adapter can drive previews only while the
        // fragment is resumed.
        videoAdapter.setPreviewPlayer(videoPreviewPlayer)
        videoAdapter.updatePlayState(playingPosition, getCurrentPosition())
    }

    override fun onPause() {
        super.onPause()
        // After a pause, the next idle scroll always counts as a change. For example, if the
        // current position is still 3, then -1 != 3 restarts the play state for item 3.
        playingPosition = -1
        videoPreviewPlayer.pauseVideoPreview(null)
        videoAdapter.setPreviewPlayer(null)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Stopped in onDestroy rather than onDestroyView, because the player is created in
        // onCreate and outlives individual views.
        videoPreviewPlayer.stopVideoPreview()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpNavigation()
        observe()
    }

    private fun setUpNavigation() {
        // A new adapter is built each time the view is created, replacing any earlier one.
        videoAdapter = PriviRenAdapter { event ->
            when (event) {
                is TextureSource.ItemClick -> {
                    val args = bundleOf(
                        "videoId" to event.content.videoId,
                        "videoState" to "MAIN_VIDEO",
                        "cursor" to event.content.cursor,
                        "previousVideoList" to event.content.videoList
                    )

                    findHostNavController().navigate(
                        R.id.action_mainFragment_to_videoListFragment,
                        args
                    )
                }
                is TextureSource.CategoryClick -> {
                    // The category is sent as a fragment result under the key "videoCategory" for
                    // a listener elsewhere, with no navigation from here.
                    setFragmentResult(
                        "videoCategory",
                        bundleOf("videoCategory" to event.category)
                    )
                }
            }
        }
    }

    private suspend fun collectNetworkState() {
        // Count updates are applied to the adapter. Errors only show a toast and do not stop
        // collection.
        priviRenViewModel.getState().collect {
            when (it) {
                is PriviRenState.CountState -> {
                    videoAdapter.updateCounts(it.info)
                }
                is PriviRenState.ErrorState -> {
                    showToastResource(R.string.toastNetworkError)
                }
            }
        }
    }

    private fun updatePlayingPosition() {
        val position = getCurrentPosition()
        // Example: with playingPosition 2 and current position 5, the player pauses, the adapter
        // moves play state from 2 to 5, and playingPosition becomes 5. Another idle at 5, or
        // NO_POSITION, does nothing.
        if (position != RecyclerView.NO_POSITION && playingPosition != position) {
            videoPreviewPlayer.pauseVideoPreview(null)
            videoAdapter.updatePlayState(playingPosition, position)
            playingPosition = position
        }
    }

    private suspend fun collectActivityEvents() {
        activityViewModel.eventBus.flow
            .filter { it is UiEvent.VideoCountEvent }
            .collectLatest {
                // Collection starts in onCreate, before onViewCreated assigns the adapter, so
                // events that arrive earlier are dropped.
                if (::videoAdapter.isInitialized) {
                    videoAdapter.updateCounts((it as UiEvent.VideoCountEvent).videoCountInfo)
                }
            }
    }

    private suspend fun loadPagingData() {
        // collectLatest cancels a pending submitData when newer paging data arrives.
        priviRenViewModel.getPagingData(videoCategory).collectLatest {
            videoAdapter.submitData(it)
        }
    }

    private fun startActivityEventCollection() {
        lifecycleScope.launch {
            // CREATED keeps collecting while the fragment is stopped or its view is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    collectActivityEvents()
                }
            }
        }
    }

    fun observe() {
        // The two collectors run as sibling coroutines because each collect suspends indefinitely.
        launchOnViewLifecycleOrDefault {
            launch {
                loadPagingData()
            }

            launch {
                collectNetworkState()
            }
        }
    }

    fun observeLoadStates() {
        // Uses viewLifecycleOwner, so call it only while the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            videoAdapter.loadStateFlow.collectLatest {
                // Each finished refresh re-applies play state only while 20 or fewer items are
                // loaded. With more items, load-state changes leave it alone.
                if (it.source.refresh is LoadState.NotLoading && videoAdapter.itemCount <= 20) {
                    videoAdapter.updatePlayState(playingPosition, getCurrentPosition())
                }
            }
        }
    }

    val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reacting only to IDLE means the preview switches after a drag or fling settles,
                // not on every intermediate position.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updatePlayingPosition()
                }
            }
        }

    /**
     * Throws a NullPointerException before onCreateView or after onDestroyView.
     */
    fun getBinding() = binding!!
}
