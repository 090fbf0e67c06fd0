/*
 * Shows a full-screen viewer of attached photos or videos passed in the arguments, paged
 * horizontally with a dots indicator and starting at a given position. A muted video preview
 * player is built once in onCreate from the view model's cache and handed to the adapter after the
 * pager is set up. The player pauses in onPause and stops in onDestroy, and the adapter refreshes
 * on resume. Unless the screen was opened from a comment, the last page shown is sent back as a
 * fragment result when it is destroyed.
 */
package com.welroza.mybeautip.domain.community.photo

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.welroza.mybeautip.domain.community.CommunityViewModel
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.setStatusBarIconsLight
import common.CommunityPhotoDetailAdapter
import app.binding.PhotoDetailFragmentBinding
import app.community.ExoVideoPlayer
import priviren.PreviewListenerWrapper

class CommunityPhotoDetailFragment : CommunityPhotoDetailFragmentBase() {
    private val viewModel by viewModels<CommunityViewModel>()
    /**
     * Set from the isComment argument; when true, no page index is sent back on destroy.
     */
    private var isComment: Boolean = false
    private var position: Int = 0
    private var photos: MutableList<out Parcelable>? = null
    lateinit var binding: PhotoDetailFragmentBinding
    lateinit var communityPhotoDetailAdapter: CommunityPhotoDetailAdapter
    lateinit var videoPreviewPlayer: PreviewListenerWrapper

    private fun setupViewPager() {
        binding.photoViewPager.run {
            adapter = communityPhotoDetailAdapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            binding.dotsIndicator.setViewPager2(this)
            communityPhotoDetailAdapter.submitList(photos)
            // Jumps without animation, so the pager opens straight on the requested item.
            setCurrentItem(position, false)
        }
    }

    private fun refreshAdapter() {
        // If onViewCreated returned early because photos were missing, the adapter was never
        // assigned, and this check prevents UninitializedPropertyAccessException.
        if (this::communityPhotoDetailAdapter.isInitialized) communityPhotoDetailAdapter.refresh()
    }

    private fun dimButtons() {
        // top button, bottom button shadow
        binding.topShadow.background.alpha = 60
        binding.bottomShadow.background.alpha = 60
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        videoPreviewPlayer = PreviewListenerWrapper(
            ExoVideoPlayer(
                context = requireContext(),
                videoStates = @Suppress("UNCHECKED_CAST") (viewModel.getItemCache() as HashMap<String, Long?>),
                muted = true
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_community_photo_detail,
            container,
            false
        )
        binding.fragment = this
        return binding.root
    }

    override fun onDestroy() {
        videoPreviewPlayer.stopVideoPreview()
        // The same string serves as the request key and as the bundle entry key, so the listener
        // must use it for both.
        if (!isComment) {
            setFragmentResult(
                "attached_file_detail_info",
                bundleOf("attached_file_detail_info" to binding.photoViewPager.currentItem)
            )
        }

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        setStatusBarIconsLight(false)
        videoPreviewPlayer.pauseVideoPreview(null)
    }

    override fun onResume() {
        super.onResume()

        setStatusBarIconsLight(true)
        refreshAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        photos = arguments?.getParcelableArrayList<Parcelable>("photos")
        // Without photos there is nothing to show, so the screen closes itself and skips the setup
        // below.
        if (photos == null) {
            btnBack()
            return
        }

        setStatusBarIconsLight(true)
        position = requireArguments().getInt("position")
        isComment = requireArguments().getBoolean("isComment")

        communityPhotoDetailAdapter = CommunityPhotoDetailAdapter()
        setupViewPager()
        dimButtons()

        attachPlayer()
    }

    private fun attachPlayer() {
        communityPhotoDetailAdapter.setPreviewPlayer(videoPreviewPlayer)
    }

    /******************************************
     * ClickEvent
     ****************************************/
    fun btnBack() {
        findNavController().navigateUp()
    }
}
