/*
 * Shows the details of a scheduled live broadcast: its thumbnail, title and start time. The
 * broadcast is a Live parcelable passed in the fragment arguments under "liveInfo". onCreate reads
 * that argument, and if it is missing it navigates up and leaves liveInfo unset. onViewCreated
 * checks for that case before it binds any views. The share row sends a link for the broadcast,
 * while the close and OK buttons both just navigate up.
 */
package com.welroza.mybeautip.domain.live.stream.influencer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.live.repository.HiltLiveReservedFragmentBase
import com.bumptech.glide.Glide
import com.welroza.mybeautip.models.entity.Live
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.formatDateStringOrDefault
import com.welroza.mybeautip.util.shareDynamicLink
import app.binding.FragmentLiveReservedBinding
import address.search.setOnSingleClickListener
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class LiveReservedFragment : HiltLiveReservedFragmentBase() {
    lateinit var binding: FragmentLiveReservedBinding
    lateinit var liveInfo: Live

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the "liveInfo" argument is absent, the fragment pops itself and returns early, so
        // liveInfo stays uninitialized for the rest of the lifecycle.
        liveInfo = arguments?.getParcelable<Live>("liveInfo") ?: run {
            navigateBack()
            return
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLiveReservedBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Covers the missing-argument case from onCreate, since reading liveInfo while unset would
        // throw UninitializedPropertyAccessException.
        if (!::liveInfo.isInitialized) return

        Glide.with(requireContext())
            .load(liveInfo.thumbnailUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.ivThumbnail)
        // Overlays the color_33000000 resource on the thumbnail as a color filter.
        binding.ivThumbnail.setColorFilter(resources.getColor(R.color.color_33000000, null))
        binding.tvLiveTitle.text = liveInfo.title
        // The pattern gives month and day, an AM/PM marker and a 12-hour time.
        binding.tvLiveReservedDate.text = liveInfo.startedAt.formatDateStringOrDefault(
            pattern = "MM월 dd일 aa hh:mm"
        )

        binding.llShare.setOnSingleClickListener {
            // The link is built from the broadcast's id and title, tagged with the type "live".
            shareDynamicLink(liveInfo.id, liveInfo.title, "live")
        }

        // Close and OK share the same behaviour and just pop back.
        binding.ivClose.setOnClickListener { navigateBack() }
        binding.actvOk.setOnClickListener { navigateBack() }
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }
}
