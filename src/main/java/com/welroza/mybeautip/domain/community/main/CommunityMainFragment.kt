/*
 * Builds the community pager from the category list the view model emits: observe() collects the
 * state flow and setupPager() installs the adapter, restores the saved tab and attaches the tab
 * titles. The view model's selectedIndex is shared state, written by the page callback and read
 * when the pager is rebuilt and when the post button opens the writer. Results from child pages
 * move the pager to a tapped category and hide or show the post button while a list scrolls.
 */
package com.welroza.mybeautip.domain.community.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import address.search.findHostNavController
import app.binding.FragmentCommunityBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.welroza.mybeautip.domain.community.CommunityAllFragment
import com.welroza.mybeautip.domain.community.CommunityUserFragment
import com.welroza.mybeautip.domain.community.event.CommunityEventFragment
import com.welroza.mybeautip.models.entity.CommunityCategory
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.checkLogin
import com.welroza.mybeautip.util.initShortcutButtons
import com.welroza.mybeautip.util.launchOnViewLifecycle
import com.welroza.mybeautip.util.showToastResource
import community2.CommunityMainBaseFragment
import kotlinx.coroutines.flow.filterNotNull

/**
 * The community board: one tab per category from [CommunityMainViewModel]. The group category lists
 * every post, the event category lists the events, any other category lists its own posts. The post
 * button writes into the category of the tab on screen.
 */
class CommunityMainFragment : CommunityMainBaseFragment<FragmentCommunityBinding>() {

    /**
     * Scoped to this fragment rather than its view, so selectedIndex outlives view recreation and
     * restores the tab.
     */
    private val viewModel: CommunityMainViewModel by viewModels()

    /**
     * Kept so each rebuild and onDestroyView can detach the old mediator before tabs are bound
     * again.
     */
    private var tabMediator: TabLayoutMediator? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCommunityBinding =
        FragmentCommunityBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        initShortcutButtons(binding.loadingState)
        binding.emptyState.ivPost.setOnClickListener { openPostWriter() }
        binding.title.setOnClickListener { listener?.clear() }
        // Registered with viewLifecycleOwner, so the listeners drop with the view and are added
        // again for the next one.
        registerFragmentResultListeners()
        observe()
    }

    override fun onDestroyView() {
        // Unbinds the tabs from the pager before the view goes away.
        tabMediator?.detach()
        tabMediator = null
        super.onDestroyView()
    }

    private fun observe() {
        // filterNotNull skips a null state, so nothing is built until categories or an error
        // arrive.
        launchOnViewLifecycle(Lifecycle.State.CREATED) {
            viewModel.state.filterNotNull().collect { action ->
                when (action) {
                    is CommunityMainAction.GetCategoryAction -> setupPager(action.communityCategoryList)
                    is CommunityMainAction.ErrorAction -> showToastResource(R.string.toastNetworkError)
                }
            }
        }
    }

    private fun setupPager(categories: List<CommunityCategory>) {
        tabMediator?.detach()
        binding.viewPager.apply {
            adapter = CommunityMainPagerAdapter(this@CommunityMainFragment, categories)
            // Keeps every page alive; ViewPager2 rejects a limit of 0, so an empty list still gets
            // 1.
            offscreenPageLimit = categories.size.coerceAtLeast(1)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    viewModel.selectedIndex = position
                }
            })
            // Clamps the saved tab into range without animation: 5 with three categories gives 2,
            // and an empty list gives 0.
            setCurrentItem(viewModel.selectedIndex.coerceIn(0, (categories.size - 1).coerceAtLeast(0)), false)
        }
        // Attached after the adapter is set, titling each tab from the category at its position.
        tabMediator = TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            tab.text = categories[position].title
        }.also { it.attach() }
    }

    private fun registerFragmentResultListeners() {
        // A category chip tapped in the all-posts list opens that category's tab.
        childFragmentManager.setFragmentResultListener("communityCategory", viewLifecycleOwner) { _, bundle ->
            val category = bundle.getParcelable<CommunityCategory?>("communityCategory")
            // No matching id gives -1, and the tab stays where it is.
            val index = loadedCategories().indexOfFirst { it.id == category?.id }
            if (index >= 0) binding.viewPager.currentItem = index
        }
        // The post button hides while a list is dragged and shows again when it settles.
        childFragmentManager.setFragmentResultListener("scroll_state", viewLifecycleOwner) { _, bundle ->
            when (bundle.getInt("scroll_state")) {
                RecyclerView.SCROLL_STATE_IDLE -> binding.emptyState.ivPost.visibility = View.VISIBLE
                // Settling leaves the button as it is.
                RecyclerView.SCROLL_STATE_DRAGGING -> binding.emptyState.ivPost.visibility = View.GONE
                else -> {}
            }
        }
    }

    private fun openPostWriter() {
        // Navigation happens only when checkLogin() returns true.
        if (checkLogin()) {
            // getOrNull yields null before the list loads or if the index is out of range, and the
            // writer then gets a null category.
            val category = loadedCategories().getOrNull(viewModel.selectedIndex)
            findHostNavController().navigate(
                R.id.action_global_communityPostFragment,
                bundleOf("communityCategory" to category)
            )
        }
    }

    /**
     * The categories once loaded; empty before (the view model's list is unset until then).
     */
    private fun loadedCategories(): List<CommunityCategory> =
        (viewModel.state.value as? CommunityMainAction.GetCategoryAction)?.communityCategoryList.orEmpty()

    /**
     * FragmentStateAdapter keeps its pages in this fragment's child fragment manager, where the
     * result listeners above are registered.
     */
    private class CommunityMainPagerAdapter(
        fragment: Fragment,
        private val categories: List<CommunityCategory>
    ) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = categories.size

        override fun createFragment(position: Int): Fragment {
            val category = categories[position]
            val page = when (category.type) {
                CommunityCategoryType.GROUP -> CommunityAllFragment()
                // Drip categories share the event page.
                CommunityCategoryType.EVENT, CommunityCategoryType.DRIP -> CommunityEventFragment()
                else -> CommunityUserFragment()
            }
            // Each page gets its category under the same key the post writer is given.
            page.arguments = bundleOf("communityCategory" to category)
            return page
        }
    }
}
