/*
 * Hosts the VOD screen, with one pager tab per broadcast category and a sort selector. On view
 * creation it restores the saved sort from SessionManager and wires the buttons. It then registers
 * for results from the sort bottom sheet, starts collecting category state and requests the
 * categories. A category result builds the pager and its tabs, and an error shows a network toast.
 * Choosing a new sort saves it to the session, relabels the selector and passes the sort to the
 * pager adapter.
 */
package com.welroza.mybeautip.domain.live.vod.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.binding.CommonTabBinding
import app.binding.VodMainBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.welroza.mybeautip.domain.live.category.LiveCategoryViewModel
import com.welroza.mybeautip.models.dto.LiveCategoryAction
import com.welroza.mybeautip.models.entity.BroadcastCategory
import com.welroza.mybeautip.models.entity.VodSort
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.SessionManager
import com.welroza.mybeautip.util.applyTabMargins
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import com.welroza.mybeautip.util.showToastResource
import kotlinx.coroutines.flow.collect
import vod.VodSortBottomSheet
import vod2.VodBaseFragment
import vod2.VodPagerAdapter

class VodMainFragment: VodBaseFragment() {

    private val categoryViewModel: LiveCategoryViewModel by viewModels()
    lateinit var binding: VodMainBinding
    /**
     * Must be assigned by initSortAndButtons before setupViewPager reads it; reading it earlier
     * throws.
     */
    lateinit var vodSort: VodSort

    private fun registerSortListener() {
        // The bottom sheet is shown on childFragmentManager, so its result is listened for there
        // under the same "vodSort" key. The listener is bound to the view lifecycle, and a bundle
        // without a VodSort is ignored.
        childFragmentManager.setFragmentResultListener(
            "vodSort",
            viewLifecycleOwner
        ) { _, bundle ->
            val newSort = bundle.getParcelable<VodSort>("vodSort") ?: return@setFragmentResultListener
            vodSort = newSort
            // Saving the type lets the next visit restore this sort in initSortAndButtons.
            SessionManager.instance.setVodSort(vodSort.type)
            // The sort type doubles as a string resource id for the label.
            binding.sortText.text = getString(vodSort.type)
            (binding.vodPager.adapter as VodPagerAdapter).updateVodSort(vodSort)
            binding.tlVod.applyTabMargins()
        }
    }

    private fun setupViewPager(list: List<BroadcastCategory>) {

        // Tab and page order follow the order of the category list.
        binding.vodPager.adapter = VodPagerAdapter(childFragmentManager, list, vodSort, viewLifecycleOwner.lifecycle)
        // The tab at position i gets a custom view labelled with list[i].title.
        TabLayoutMediator(binding.tlVod, binding.vodPager) { tab, position ->
            val view = CommonTabBinding.inflate(LayoutInflater.from(context), binding.tlVod, false)
            view.labelText.text = list[position].title
            tab.customView = view.root
        }.attach()

        binding.tlVod.applyTabMargins()
    }

    private fun initSortAndButtons() {
        // first() throws if the stored session value matches no VodSort type.
        vodSort = VodSort.values().first { it.type == SessionManager.instance.vodSort }
        binding.sortText.text = getString(vodSort.type)

        binding.sortLayout.setOnClickListener { showSortDialog(it) }
        binding.backButton.setOnClickListener { navigateBack(it) }
    }

    private fun showSortDialog(view: View) {
        VodSortBottomSheet().show(
            childFragmentManager,
            VodSortBottomSheet::class.toString()
        )
    }

    private fun navigateBack(view: View) {
        findNavController().navigateUp()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = VodMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initSortAndButtons runs first so vodSort is set before any category result can call
        // setupViewPager.
        initSortAndButtons()
        registerSortListener()
        // Collection starts before the fetch is requested.
        observe()
        requestCategories()
    }

    private fun observe() {
        launchOnViewLifecycleOrDefault {
            categoryViewModel.state.collect { action ->
                when(action) {
                    is LiveCategoryAction.GetCategoryAction -> setupViewPager(action.liveCategoryList)
                    is LiveCategoryAction.ErrorAction -> showToastResource(R.string.toastNetworkError)
                }
            }
        }
    }

    private fun requestCategories() {
        categoryViewModel.fetchCategories()
    }
}
