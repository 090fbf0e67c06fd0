/*
 * Lists all community posts through communityAdapter inside a swipe-to-refresh list. onViewCreated
 * wires the list with its divider, load-state and click handling, then the refresh gesture, then
 * handlers that open a post from a notification or a shared dynamic link. Category taps leave the
 * fragment as a fragment result under "communityCategory". On each resume the parent
 * CommunityMainFragment gets a listener that smooth-scrolls this list to the top.
 */
package com.welroza.mybeautip.domain.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.community.HiltBindingFragment
import com.welroza.mybeautip.domain.community.main.CommunityMainFragment
import com.welroza.mybeautip.models.entity.CommunityCategory
import com.welroza.mybeautip.models.entity.firstNotificationLink
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.handleDynamicLinkShare
import com.welroza.mybeautip.util.handleNotificationLinks
import com.welroza.mybeautip.util.navigateToCommunityDetailOrDefault
import app.binding.CommunityAllBinding
import address.search.Clearable
import address.search.DividerDecoration
import address.search.anchorSmoothScrollToPosition

class CommunityAllFragment : HiltBindingFragment<CommunityAllBinding>() {

    /**
     * Hands this fragment's list view to the base class.
     */
    override fun getRecyclerView(): RecyclerView = binding.communityAllRecyclerView

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CommunityAllBinding = CommunityAllBinding.inflate(inflater, container, false)

    private fun setupRecyclerView() {
        binding.communityAllRecyclerView.run {
            adapter = communityAdapter
            layoutManager = LinearLayoutManager(requireContext())

            ContextCompat.getDrawable(context, R.drawable.community_divider)?.also {
                addItemDecoration(DividerDecoration(it))
            }
        }

        // Load-state observation and click wiring run after the adapter and layout manager are set
        // on the list.
        observeLoadState()
        addClickListener()

        bindPlacardListener()
    }

    private fun setupRefreshListener() {
        binding.swipeLayout.apply {
            setOnRefreshListener {
                communityAdapter.refresh()
                // The spinner is hidden right after refresh() is called rather than when new data
                // arrives.
                isRefreshing = false
            }
        }
    }

    override fun addClickListener() {
        // Keeps the base click handling and adds category taps on top.
        super.addClickListener()

        communityAdapter.setCategoryClickListener(object: CommunityContentAdapter.CategoryClickListener {
            override fun onCategoryClick(category: CommunityCategory) {
                // The receiver must read both the result key and the bundle entry by this same
                // name.
                setFragmentResult("communityCategory", bundleOf("communityCategory" to category))
            }
        })
    }

    private fun observeDynamicLinks() = handleDynamicLinkShare { resource ->
        if (resource.resourceType == "community") {
            // Only community links navigate; a non-numeric resourceId is skipped.
            resource.resourceId.toLongOrNull()?.let { navigateToCommunityDetailOrDefault(it) }
        }
    }

    private fun observeNotificationLinks() = handleNotificationLinks { links ->
        links.firstNotificationLink()?.parameter?.toLongOrNull()?.run {
            navigateToCommunityDetailOrDefault(this, notificationLinks = links)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        setupRefreshListener()
        observeNotificationLinks()
        observeDynamicLinks()
    }

    override fun onResume() {
        super.onResume()

        // Registered again on every resume, not once in onViewCreated, so the parent's
        // scroll-to-top targets this list whenever it returns to the foreground.
        observeParentScroll()
    }

    /**
     * The parent must be a CommunityMainFragment or the cast throws.
     */
    private fun observeParentScroll() =
        (requireParentFragment() as CommunityMainFragment).setScrollToTopListener(object : Clearable {
            override fun clear() {
                binding.communityAllRecyclerView.anchorSmoothScrollToPosition(0)
            }
        })
}
