/*
 * Shows a paged list of blind-board posts inside a parent fragment and shares a view model with
 * that parent. Once the view exists, it sets up the list, pull-to-refresh, shared-link handling,
 * the parent's scroll-to-top hook and the adapter's login check. It reports scroll depth and
 * paging load results back to the shared view model as refreshing and loaded flags.
 */
package community.blind.view

import address.search.Clearable
import address.search.DividerDecoration
import address.search.anchorSmoothScrollToPosition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentCommunityBlindBinding
import com.welroza.mybeautip.domain.community.CommunityContentAdapter
import com.welroza.mybeautip.domain.community.blind.main.CommunityBlindMainFragment
import com.welroza.mybeautip.domain.community.blind.main.CommunityBlindViewModel
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.SessionManager
import com.welroza.mybeautip.util.clearNotificationExtras
import com.welroza.mybeautip.util.checkLogin
import com.welroza.mybeautip.util.handleDynamicLinkShare
import com.welroza.mybeautip.util.navigateToCommunityDetailOrDefault
import kotlinx.coroutines.launch

class CommunityBlindFragment : BaseListFragment<FragmentCommunityBlindBinding>() {

    /**
     * The parent fragment owns this view model, so both fragments use one instance.
     * requireParentFragment throws if this fragment is not hosted as a child.
     */
    private val viewModel: CommunityBlindViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override fun getRecyclerView() = binding.blindList

    private fun setupRecyclerView() = with(binding.blindList) {
        adapter = this@CommunityBlindFragment.adapter
        layoutManager = LinearLayoutManager(requireContext())
        // If the drawable does not resolve, it is null and no divider is added.
        ContextCompat.getDrawable(context, R.drawable.community_divider)?.let {
            addItemDecoration(DividerDecoration(it, true))
        }

        addClickListener()
        // Called here, the overridden observeLoadStates below runs after the adapter is attached.
        observeState()
        observeLoadStates()
    }

    private fun setupRefresh() = with(binding.swipeRefresh) {
        setOnRefreshListener {
            adapter.refresh()
            // The spinner is hidden at once rather than when the reload finishes.
            isRefreshing = false
        }
    }

    private fun registerScrollToTopCallback() {
        (requireParentFragment() as CommunityBlindMainFragment).setScrollToTopListener(object : Clearable {
            override fun clear() {
                binding.blindList.anchorSmoothScrollToPosition(0)
            }
        })
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        // Position 6 (the seventh row) or later sets the flag. This method never sets it back to
        // false.
        if (lastVisibleItemPosition > 5) {
            viewModel.setRefreshing(true)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCommunityBlindBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupRefresh()
        observeDynamicLinks()

        registerScrollToTopCallback()

        adapter.setLoginStateListener(object : CommunityContentAdapter.LoginStateListener {
            override fun isLoggedIn(): Boolean {
                // The session is read on each call, so the adapter sees login changes without
                // being re-registered.
                return SessionManager.isLogin
            }
        })
    }

    override fun observeLoadStates() {
        super.observeLoadStates()

        // The collector runs in the view's lifecycle scope and stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collect { states ->
                if (states.source.refresh is LoadState.NotLoading) {
                    viewModel.setLoaded(true)
                }
            }
        }
    }

    private fun observeDynamicLinks() {
        handleDynamicLinkShare { sharedResource ->
            if (sharedResource.resourceType == "blind") {
                val blindId = sharedResource.resourceId
                if (checkLogin()) {
                    // Handled once: the board shown again (Back from the post) doesn't reopen it.
                    clearNotificationExtras()
                    // A non-numeric id gives null, so nothing opens, although the extras are
                    // already cleared.
                    blindId.toLongOrNull()?.let { navigateToCommunityDetailOrDefault(it) }
                } else {
                    // The extras are cleared in this branch too, so the link is dropped whether or
                    // not the user is logged in.
                    clearNotificationExtras()
                }
            }
        }
    }

}
