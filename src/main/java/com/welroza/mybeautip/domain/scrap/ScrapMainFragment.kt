/*
 * Shows a screen with a back button and two swipeable pages behind a tab strip. onCreateView
 * inflates the binding; then onViewCreated wires the back button to navigate up and builds the
 * tabs. Building the tabs first gives the pager its adapter, then lets TabLayoutMediator create
 * one custom tab view per page.
 */
package com.welroza.mybeautip.domain.scrap

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.binding.CommonTabBinding
import app.binding.ScrapMainBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.applyTabMargins
import scrap.ScrapMainFragmentBase
import scrap.VideoTabAdapter

class ScrapMainFragment : ScrapMainFragmentBase(), View.OnClickListener {
    private val viewModel: ScrapViewModel by viewModels()
    lateinit var binding: ScrapMainBinding

    // Layout manager whose smooth scrolling runs at a fixed speed per pixel
    inner class ScrapLayoutManager protected constructor() : LinearLayoutManager(null) {

        /**
         * Takes its context from the enclosing fragment, since the layout manager is built with
         * none.
         */
        inner class FastSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
            private val speedPerPixel = 4000f
            /**
             * The same value is returned for every display density, so scroll timing ignores the
             * display metrics.
             */
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return speedPerPixel
            }
        }

        /**
         * Routes every smooth scroll request through the custom scroller instead of the default
         * one.
         */
        override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
            val smoothScroller = FastSmoothScroller(context)
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }
    }

    private fun setupViewPager() {
        // Tied to the view lifecycle so the pages follow the view, not the longer-lived fragment.
        binding.scrapPager.adapter = VideoTabAdapter(childFragmentManager, 2, viewLifecycleOwner.lifecycle)
    }
    private fun setupTabs() {
        setupViewPager()
        // The pager needs its adapter before attach, which is why setupViewPager runs first.
        TabLayoutMediator(binding.scrapTabs, binding.scrapPager) { tab, position ->
            val tabBinding = CommonTabBinding.inflate(LayoutInflater.from(context), binding.scrapTabs, false)
            // Position 0 gets the contents label and every other position gets the product label.
            tabBinding.labelText.text = if (position == 0) getString(R.string.contents) else getString(R.string.product)
            tab.customView = tabBinding.root
        }.attach()
        binding.scrapTabs.apply {
            applyTabMargins(this)
        }
    }

    private fun setupClickListeners() {
        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun onClick(view: View?) {
        when(view) {
        }
    }

    override fun onPause() {
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ScrapMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()
        setupTabs()
    }
}
