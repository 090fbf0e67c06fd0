/*
 * Hosts a tab strip over a ViewPager2 whose pages come from GarvoVoPagerAdapter, with a back
 * button that pops the navigation stack. onViewCreated wires the click listener first. setupTabs
 * then installs the pager adapter before TabLayoutMediator links tabs to pages and asks
 * configureTab for each tab's label view.
 */
package com.welroza.mybeautip.domain.myPage.garvoVo

import garvovo.GarvoVoBaseFragment
import garvovo.GarvoVoPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.binding.GarvoVoFragmentBinding
import app.binding.CommonTabBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.applyTabMargins

class GarvoVoFragment : GarvoVoBaseFragment() {

    lateinit var binding: GarvoVoFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GarvoVoFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        setupTabs()
    }

    private fun setupViewPager() {
        binding.viewPager.apply {
            // Pages are hosted by the child fragment manager and follow the view's lifecycle
            // rather than the fragment's.
            adapter = GarvoVoPagerAdapter(
                childFragmentManager,
                3,
                viewLifecycleOwner.lifecycle
            )
        }
    }

    private fun setupClickListeners() {
        binding.ivBack.setOnClickListener(::navigateBack)
    }

    /**
     * The View parameter only lets this fit setOnClickListener as a method reference; it is not
     * read.
     */
    private fun navigateBack(view: View) {
        findNavController().navigateUp()
    }

    private fun setupTabs() {

        // Must come first, because attach() throws IllegalStateException when the ViewPager2 has
        // no adapter.
        setupViewPager()

        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            configureTab(tab, position)
        }.attach()

        binding.tabLayout.applyTabMargins()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // The tab layout is passed for layout params but the view is not attached; the tab takes
        // it through customView instead.
        val tabBinding = CommonTabBinding.inflate(
            LayoutInflater.from(context),
            binding.tabLayout,
            false
        )

        // Position 0 shows the post label, 1 the comment label, and any other position, such as 2,
        // the event label.
        tabBinding.labelText.text = when (position) {
            0 -> getString(R.string.post)
            1 -> getString(R.string.comment)
            else -> getString(R.string.tabEvent)
        }

        tab.customView = tabBinding.root
    }
}
