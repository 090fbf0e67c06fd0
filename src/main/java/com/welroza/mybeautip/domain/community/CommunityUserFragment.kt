/*
 * Shows the community list owned by the base fragment's communityAdapter in a vertical
 * RecyclerView, with optional dividers and pull-to-refresh. Setup runs in onViewCreated, once the
 * binding exists. On every onResume the fragment hands its parent CommunityMainFragment a
 * Clearable whose clear() smooth-scrolls the list back to the first item.
 */
package com.welroza.mybeautip.domain.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welroza.mybeautip.domain.community.main.CommunityMainFragment
import com.welroza.mybeautip.plus.app.R
import app.community.HiltCommunityFragment
import app.binding.FragmentCommunityNormalBinding
import address.search.Clearable
import address.search.DividerDecoration
import address.search.anchorSmoothScrollToPosition

class CommunityUserFragment : HiltCommunityFragment<FragmentCommunityNormalBinding>() {

    override fun getRecyclerView(): RecyclerView = binding.userRecyclerView

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCommunityNormalBinding {
        return FragmentCommunityNormalBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            setupRecyclerView()
            setupRefreshListener()
        }
    }

    override fun onResume() {
        super.onResume()
        registerScrollToTop()
    }

    private fun FragmentCommunityNormalBinding.setupRecyclerView() {
        userRecyclerView.adapter = communityAdapter
        userRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        // getDrawable can return null; in that case the list is shown without any divider
        // decoration.
        ContextCompat.getDrawable(userRecyclerView.context, R.drawable.community_divider)?.let {
            val decoration = DividerDecoration(it)
            userRecyclerView.addItemDecoration(decoration)
        }

        // These run only after the adapter and layout manager are attached to the list.
        observeLoadState()
        addClickListener()
    }

    private fun FragmentCommunityNormalBinding.setupRefreshListener() {
        swipeLayout.setOnRefreshListener { onRefreshRequested() }
    }

    private fun FragmentCommunityNormalBinding.onRefreshRequested() {
        communityAdapter.refresh()
        // The spinner is hidden right after refresh() is requested, not when new data arrives, so
        // the swipe gesture never leaves it spinning.
        swipeLayout.isRefreshing = false
    }

    /**
     * Throws if this fragment has no parent or the parent is not a CommunityMainFragment.
     */
    private fun registerScrollToTop() {
        (requireParentFragment() as CommunityMainFragment).setScrollToTopListener(object : Clearable {
            override fun clear() {
                with(binding) {
                    // Uses the fragment's binding at the moment the parent calls clear(), not at
                    // the moment the listener was created.
                    userRecyclerView.anchorSmoothScrollToPosition(0)
                }
            }
        })
    }
}
