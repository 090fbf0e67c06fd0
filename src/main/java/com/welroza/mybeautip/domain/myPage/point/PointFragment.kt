/*
 * Shows the user's point screen. The nickname and balance come as required string arguments and
 * are set directly. The earned and expiring totals arrive through the view model's stats stream. A
 * three-page pager with custom tabs holds the history. In onViewCreated, collection is started
 * before loadStats, because the stream drops values that arrive while nothing collects it.
 */
package com.welroza.mybeautip.domain.myPage.point

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.applyTabMargins
import com.welroza.mybeautip.util.formatPrice
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import com.welroza.mybeautip.util.showWebViewDialog
import app.binding.CommonTabBinding
import app.binding.PointFragmentBinding
import points.BaseFragment
import points.PointPagerAdapter

class PointFragment : BaseFragment() {

    lateinit var binding: PointFragmentBinding
    private val viewModel: PointViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<PointFragmentBinding>(inflater, R.layout.fragment_point, container, false)
        // Exposes this fragment to the layout's binding variable, so layout expressions can reach
        // its public methods.
        binding.pointFragment = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws when no bundle was passed, and !! throws when either key is
        // missing.
        val nickName = requireArguments().getString("nickName")!!
        val point = requireArguments().getString("point")!!
        setUserInfo(nickName, point)
        setupTabs()
        observe()
        viewModel.loadStats()
    }

    private fun observe() {
        launchOnViewLifecycleOrDefault {
            collectPointStats()
        }
    }

    // Collects the shared stats flow; it never completes on its own
    private suspend fun collectPointStats() {
        viewModel.getStats().collect {
            // Each new stats value overwrites both fields, formatted with formatPrice.
            binding.earnPoint.text = formatPrice(it.earnedPoint)
            binding.expirePoint.text = formatPrice(it.expiryPoint)
        }
    }

    private fun setUserInfo(nickName: String, point: String) {
        binding.nickName.text = nickName
        binding.point.text = point
    }

    private fun setupTabs() {
        setupViewPager()
        // The adapter must be set before attach, because the mediator needs it to build one tab
        // per page.
        TabLayoutMediator(binding.pointTab, binding.pointContainer) { tab, position ->
            configureTab(this, tab, position)
        }.attach()

        // Margins are applied after attach, once the tabs exist.
        binding.pointTab.applyTabMargins()
    }

    private fun setupViewPager() {
        // The page count of 3 matches the three labels in configureTab. Using the view lifecycle
        // ties the pages to this view, not to the fragment.
        binding.pointContainer.adapter = PointPagerAdapter(childFragmentManager, 3, viewLifecycleOwner.lifecycle)
    }

    private fun configureTab(fragment: PointFragment, tab: TabLayout.Tab, position: Int) {
        val inflater = LayoutInflater.from(fragment.context)
        val tabBinding = CommonTabBinding.inflate(inflater, fragment.binding.pointTab, false)
        // Position 0 shows all entries and 1 shows earned points. Any other position, which here
        // is only 2, gets the "use" label.
        val label = when (position) {
            0 -> fragment.getString(R.string.tabAll)
            1 -> fragment.getString(R.string.earn)
            else -> fragment.getString(R.string.use)
        }
        tabBinding.labelText.text = label
        tab.customView = tabBinding.root
    }

    fun btnBack() {
        findNavController().navigateUp()
    }

    fun openTermsUrl() {
        // The terms address is read from a string resource and opened in a web view dialog.
        val url = getString(R.string.point_terms_url)
        showWebViewDialog(this, url)
    }
}
