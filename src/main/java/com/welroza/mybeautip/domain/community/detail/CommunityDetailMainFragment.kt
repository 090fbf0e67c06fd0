/*
 * Acts as a loading step for a community post: it reads the post id and display options from its
 * arguments, asks CommunityViewModel for the post, then for the event that post refers to, and
 * forwards both to the detail screen. The results come back as actions on the view model's shared
 * flow, collected for the life of the view. A missing id or an error action shows a not-found
 * toast and navigates up. The layout is inflated with a theme chosen from the optional category
 * argument.
 */
package com.welroza.mybeautip.domain.community.detail

import address.search.findHostNavController
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.DetailMainBinding
import com.welroza.mybeautip.domain.community.CommunityViewModel
import com.welroza.mybeautip.models.dto.ItemCommunityDetail
import com.welroza.mybeautip.models.entity.CommunityCategory
import com.welroza.mybeautip.models.entity.Event
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.createThemeWrapper
import com.welroza.mybeautip.util.showToastResource
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CommunityDetailMainFragment : CommunityDetailMainFragmentBase() {
    private var communityId: Long = 0
    var eventItem: Event? = null
    /**
     * Set only when GetCommunityAction arrives; navigateToDetail reads it, so that action must
     * precede GetEventAction.
     */
    private lateinit var itemCommunityDetail: ItemCommunityDetail
    private var notificationLink: ArrayList<Parcelable>? = null
    private var comment = false
    private var communityCategory: CommunityCategory? = null

    private val viewModel by viewModels<CommunityViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or non-Long id exits the screen and returns early, so the remaining arguments
        // are never read.
        communityId = arguments?.get("communityId") as? Long ?: run {
            showNotFoundAndExit()
            return
        }
        // Arguments are non-null here, since the id was just read from them.
        comment = requireArguments().getBoolean("comment")
        notificationLink = requireArguments().getParcelableArrayList("notificationLink")
        communityCategory = arguments?.getParcelable("communityCategory")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate with the theme of the community category
        val binding = DetailMainBinding.inflate(
            inflater.cloneInContext(createThemeWrapper(communityCategory)),
            container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is launched before the load is requested. The lifecycleScope launch starts
        // immediately on the main thread, so the collector exists when results are emitted.
        observe()
        viewModel.loadCommunity(communityId)
    }

    private suspend fun collectEvents() {
        viewModel.getEventSharedFlow().collectLatest { action ->
            when (action) {
                is CommunityViewModel.Action.ErrorAction -> showNotFoundAndExit()
                is CommunityViewModel.Action.GetCommunityAction -> {
                    // The event lookup is chained on the loaded post, so navigation waits for both
                    // results.
                    itemCommunityDetail = action.itemCommunityDetail

                    viewModel.loadEventDetail(itemCommunityDetail.eventId)
                }
                is CommunityViewModel.Action.GetEventAction -> {
                    eventItem = action.event
                    navigateToDetail()
                }
                else -> {}
            }
        }
    }

    private fun observe() {
        // Scoped to the view lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { collectEvents() }
    }

    private fun navigateToDetail() {
        // These keys must match the arguments the destination reads.
        val args = bundleOf(
            "communityItem" to itemCommunityDetail,
            "comment" to comment,
            "eventItem" to eventItem,
            "notificationLink" to notificationLink
        )
        findHostNavController().navigate(R.id.action_communityDetailMainFragment_to_communityDetailFragment, args)
    }

    private fun showNotFoundAndExit() {
        showToastResource(R.string.notFoundPost)
        findNavController().navigateUp()
    }
}
