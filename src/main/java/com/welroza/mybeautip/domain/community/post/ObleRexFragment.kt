/*
 * Hosts a Compose screen for writing a new feed post or editing an existing one. Arguments read in
 * onCreate seed the FeedViewModel scoped to the nav graph. The Compose content hands registration
 * to MainActivityViewModel using the view model's obleRexItem and items, then leaves the screen.
 * Once the view exists, upload-check states from uiFlow become toasts, and a back handler steps
 * obleRexItem.currentIndex backwards.
 */
package com.welroza.mybeautip.domain.community.post

import address.search.LoadState2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import app.oblerex.ObleRexMain
import oblerex.VideoSession
import app.theme.ApplyTheme
import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.Feed
import com.welroza.mybeautip.models.entity.FeedCategory
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.checkLogin
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import com.welroza.mybeautip.util.showConfirmDialogOrDefault
import com.welroza.mybeautip.util.showPhotoSizeError
import com.welroza.mybeautip.util.showToastResource

class ObleRexFragment : VideoSession() {
  // Shared with the other screens of the feed write navigation graph
  private val feedViewModel by hiltNavGraphViewModels<FeedViewModel>(R.id.nav_feed_write)

  private val activityViewModel by activityViewModels<MainActivityViewModel>()

  /**
   * Stays null for a new post and is assigned only by readArguments.
   */
  var feed: Feed? = null
    private set

  /**
   * Assigned in readArguments during onCreate; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var feedCategory: FeedCategory

  private fun loadFeed() {
    // The feed being edited goes to the view model before the categories and recommended hashtags
    // load. With no "feed" argument, the screen starts a new post.
    feed?.let { feedViewModel.showFeedDetail(it) }

    feedViewModel.loadCategories()

    feedViewModel.loadRecommendedKeywords()
    // In edit mode the category passed in the arguments is not applied to the view model.
    if (!feedViewModel.isFromDetail()) feedViewModel.setFeedCategory(feedCategory)
  }

  private fun readArguments() {
    // A missing argument falls back to a default FeedCategory, so the lateinit is always set after
    // this line.
    feedCategory = arguments?.getParcelable<FeedCategory>("feedCategory") ?: FeedCategory()
    feed = arguments?.getParcelable<Feed>("feed")
  }

  /**
   * This helper and the two below show a toast only for LoadState2.ERROR; any other state is
   * ignored.
   */
  private fun showAttachError(l: LoadState2) {
    when (l) {
      LoadState2.ERROR -> showToastResource(R.string.toastSelectTenAttachFail)
      else -> {
        // Do nothing
      }
    }
  }

  private fun showVideoCountError(l: LoadState2) {
    when (l) {
      LoadState2.ERROR -> showToastResource(R.string.overVideoCount)
      else -> {
        // Do nothing
      }
    }
  }

  private fun showVideoDurationError(l: LoadState2) {
    when (l) {
      LoadState2.ERROR -> showToastResource(R.string.overVideoDuration)
      else -> {
        // Do nothing
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must run before loadFeed, which reads feed and the lateinit feedCategory.
    readArguments()
    loadFeed()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return ComposeView(requireContext()).apply {
      // Disposes the composition with the fragment's view lifecycle, so it does not outlive the
      // view when the fragment is on the back stack.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        ApplyTheme {
          ObleRexMain(
            tagList = activityViewModel.getFeedCategories(),
            viewModel = feedViewModel,
            onMoveSelectGoods = { navigateToGoodsSearch() },
            onRegister = {
              if (feedViewModel.isFromDetail()) {
                // Edit mode assumes a feed argument was given; a null feed here would throw at
                // feed!!.
                activityViewModel.updateFeed(
                  feedId = feed!!.id,
                  obleRexItem = feedViewModel.obleRexItem,
                  file = feedViewModel.items,
                  callback = activityViewModel.getUploadCallback(),
                )
              } else {
                // New posts send feedCategory.id as the content type. In either branch the screen
                // navigates up right after the call is made, and the upload outcome goes to the
                // callback from getUploadCallback.
                activityViewModel.registerFeed(
                  contentType = feedCategory.id,
                  obleRexItem = feedViewModel.obleRexItem,
                  file = feedViewModel.items,
                  callback = activityViewModel.getUploadCallback(),
                )
              }

              findNavController().navigateUp()
            },
            onBack = { activity?.onBackPressed() },
            isLogin = { checkLogin() },
          )
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupBackHandler()
    observe()
  }

  private fun observe() {
    // collectEvents suspends for as long as uiFlow keeps emitting, so it runs inside a launched
    // coroutine instead of being called directly.
    launchOnViewLifecycleOrDefault { collectEvents() }
  }

  private suspend fun collectEvents() {
    // Each check state goes to its own toast helper; GetPhotosAction has no effect on this screen.
    feedViewModel.uiFlow.collect { state ->
      when (state) {
        is FeedViewModel.UploadState.CheckFileCount -> {
          showAttachError(state.overFileCount)
        }

        is FeedViewModel.UploadState.CheckVideoCount -> {
          showVideoCountError(state.overVideoCount)
        }

        is FeedViewModel.UploadState.CheckVideoDuration -> {
          showVideoDurationError(state.overVideoDuration)
        }

        is FeedViewModel.UploadState.CheckPhotoSize -> {
          showPhotoSizeError(state.overPhotoSize)
        }

        is FeedViewModel.UploadState.GetPhotosAction -> {}
      }
    }
  }

  private fun navigateToGoodsSearch() {
    findNavController().navigate(R.id.action_obleRexFragment_to_feedGoodsSearchFragment)
  }

  private fun setupBackHandler() {
    // The callback is tied to viewLifecycleOwner and enabled from the start, so it catches every
    // back press while the view exists. This includes presses from the Compose onBack lambda,
    // which calls activity.onBackPressed.
    requireActivity().onBackPressedDispatcher.addCallback(
      viewLifecycleOwner,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          // Step 0 asks for confirmation before leaving. Step 1 in edit mode leaves at once.
          // Any other case is left to the view model, which may step back inside the compose flow.
          if (feedViewModel.obleRexItem.currentIndex == 0) {
            this@ObleRexFragment.showConfirmDialogOrDefault(R.string.notSavePostContent)
          } else if (feedViewModel.obleRexItem.currentIndex == 1 && feedViewModel.isFromDetail()) {
            // 게시물 편집 취소
            findNavController().navigateUp()
          } else {
            // For a new post at index 2, one press moves to index 1 and the next to index 0. A
            // press at index 0 then shows the confirm dialog.
            feedViewModel.decrementCurrentIndex()
          }
        }
      }
    )
  }
}
