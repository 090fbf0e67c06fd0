/*
 * Shows a light-themed screen of video categories as a tab strip over a ViewPager2. Once the view
 * exists, it wires shortcut buttons, a title click, a child fragment result listener and a
 * collector of view model state. Each categories state rebuilds the pager adapter, the tab
 * mediator and the reselect listener. A category id from the arguments picks the first page at
 * most once, and a "videoCategory" result from a child fragment moves the pager to that category.
 */
package com.welroza.mybeautip.domain.priviRen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.binding.CommonTabBinding
import app.binding.PriviRenFragmentBinding
import address.search.ThemeMode
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welroza.mybeautip.models.entity.VideoCategory
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.applyTabMargins
import com.welroza.mybeautip.util.initShortcutButtons
import com.welroza.mybeautip.util.launchOnViewLifecycle
import com.welroza.mybeautip.util.showToastResource
import priviren.VideoCategoryAdapter
import priviren.PriviRenFragmentHiltBase

class PriviRenFragment : PriviRenFragmentHiltBase<PriviRenFragmentBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PriviRenFragmentBinding {
        return PriviRenFragmentBinding.inflate(inflater, container, false)
    }

    override val themeMode: ThemeMode get() = ThemeMode.LIGHT

    private val viewModel: PriviRenViewModel by viewModels()

    private var videoCategoryId: Long? = null

    private var tabMediator: TabLayoutMediator? = null

    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast gives null when the argument is missing or not a Long, and then no initial
        // page is chosen.
        videoCategoryId = arguments?.get("videoCategoryId") as? Long
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initShortcutButtons(binding.shortcutLayout)
        setupListeners()
        setupFragmentResult()
        observe()
    }

    private fun setupListeners() {
        // Tapping the title calls clear on the inherited listener, if one is set.
        binding.titleText.setOnClickListener { listener?.clear() }
    }

    private fun setupFragmentResult() {
        childFragmentManager.setFragmentResultListener("videoCategory", viewLifecycleOwner) { _, bundle ->
            val category = bundle.getParcelable<VideoCategory>("videoCategory")
            // The page is found by its index in the view model's list, so it depends on
            // VideoCategory equality; indexOf returns -1 when the category is absent or null.
            binding.videoPager.setCurrentItem(viewModel.categoryList.indexOf(category))
        }
    }

    private fun observe() {
        launchOnViewLifecycle(this, Lifecycle.State.CREATED) {
            collectCategories()
        }
    }

    private fun setupTabListener() {
        // Removes the listener from an earlier call so that repeated category emissions do not
        // stack listeners.
        tabSelectedListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
        val tabListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                // Reselecting the current tab calls clear on the same inherited listener as the
                // title tap.
                listener?.clear()
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        }
        tabSelectedListener = tabListener
        binding.tabLayout.addOnTabSelectedListener(tabListener)
    }

    private fun setCategories(categories: List<VideoCategory>) {
        val pager = binding.videoPager
        val adapter = VideoCategoryAdapter(childFragmentManager, categories, viewLifecycleOwner.lifecycle)
        pager.adapter = adapter
        // Keeps every category page alive. coerceAtLeast(1) is needed because ViewPager2 rejects a
        // limit of 0, so an empty list gives 1.
        pager.offscreenPageLimit = categories.size.coerceAtLeast(1)

        val tabLayout = binding.tabLayout
        // The old mediator is detached before a new one is attached to the same tab layout and
        // pager.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(tabLayout, pager) { tab, size ->
            val inflater = CommonTabBinding.inflate(LayoutInflater.from(context), binding.tabLayout, false)
            // The second lambda parameter is the tab position, used as an index into categories.
            inflater.labelText.text = categories[size].title
            tab.setCustomView(inflater.root)
        }.also { it.attach() }

        binding.tabLayout.applyTabMargins()

        setupTabListener()
        selectInitialCategory(categories)
    }

    // Moves the pager to the category id passed in the arguments, only once.
    private fun selectInitialCategory(categories: List<VideoCategory>) {
        // With ids [5, 8, 9] and a target of 8, the pager moves to index 1. The id is then
        // cleared, so later emissions do not override the user's page.
        categories.forEachIndexed { index, category ->
            videoCategoryId?.let { targetId ->
                if (targetId != category.id) {
                    return@forEachIndexed
                }

                binding.videoPager.setCurrentItem(index)
                videoCategoryId = null
            }
        }
    }

    private suspend fun collectCategories() {
        // Each emission is handled in turn. An error shows a toast and leaves the current pages as
        // they are.
        viewModel.getState().collect { state ->
            when (state) {
                is PriviRenState.CategoriesState -> setCategories(state.categories)
                is PriviRenState.ErrorState -> {
                    showToastResource(R.string.toastNetworkError)
                }
            }
        }
    }
}
