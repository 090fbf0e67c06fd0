/*
 * Builds the settings screen. It inflates the layout and reads an ItemPushable from the "pushable"
 * argument. It wires buttons either to navigation actions or to web view dialogs that load URLs
 * from string resources. The two switches start from the argument's values, and on click they send
 * their new checked state to SettingViewModel. Results come back through viewModel.agreementState,
 * which the fragment collects to show toasts and, for push, to pass the value to SessionManager; a
 * null result shows a network error toast and leaves the screen. onCreateView must run before
 * onViewCreated, since the helpers called there use binding and itemPushable.
 */
package com.welroza.mybeautip.domain.myPage.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.binding.FragmentSettingBinding
import com.welroza.mybeautip.models.dto.ItemPushable
import com.welroza.mybeautip.models.dto.OptionalTermType
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.SessionManager
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import com.welroza.mybeautip.util.showToastResource
import com.welroza.mybeautip.util.showWebViewDialog
import user.settings.OptionalTermType2
import user.settings.SettingHiltBaseFragment

class SettingFragment : SettingHiltBaseFragment() {
    /**
     * viewModels() scopes the view model to this fragment, so each view the fragment creates talks
     * to the same instance.
     */
    private val viewModel: SettingViewModel by viewModels()

    lateinit var binding: FragmentSettingBinding

    private lateinit var itemPushable: ItemPushable

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingBinding.inflate(inflater, container, false)
        // Without the argument a default ItemPushable is used, so bindPushSettings still finds the
        // lateinit field set and does not throw.
        itemPushable = arguments?.getParcelable("pushable") ?: ItemPushable()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are set before bindPushSettings fills the switches. This order is harmless
        // because they are click listeners, which fire on user taps and not when isChecked is set
        // in code, so the starting values send nothing to the view model.
        bindClickListeners()
        btnBack()
        observe()
        addClickListener()
        bindPushSettings()
        showAppVersion()
    }

    private fun showAppVersion() {
        binding.tvVersion.text = "3.20231218.107"
    }

    private fun bindClickListeners() {
        binding.btnMyInfo.setOnClickListener { openManageMyInfoFragment(it) }
        binding.btnBlockUsers.setOnClickListener { openManageBlockFragment(it) }
        binding.btnManageCard.setOnClickListener { openManageCardFragment(it) }
        binding.btnTermsService.setOnClickListener { openServiceTerms(it) }
        binding.btnPrivacyPolicy.setOnClickListener { openPrivacyTerms(it) }
        binding.btnOpenSource.setOnClickListener { openOpenSourceFragment(it) }
        binding.btnWithdrawal.setOnClickListener { openWithdrawalFragment(it) }
        binding.tvNoticeLabel.setOnClickListener { openNoticeFragment(it) }
        binding.btnFaq.setOnClickListener { openFaq(it) }
    }

    private fun openManageMyInfoFragment(v: View) {
        v.let {
            findNavController().navigate(R.id.action_settingFragment_to_manageMyInfoFragment)
        }
    }

    private fun openManageCardFragment(v: View) {
        v.let {
            findNavController().navigate(R.id.action_settingFragment_to_manageCardFragment)
        }
    }

    private fun openManageBlockFragment(v: View) {
        v.let {
            findNavController().navigate(R.id.action_settingFragment_to_manageBlockFragment)
        }
    }

    /**
     * Terms, privacy and FAQ pages open in a dialog over this fragment instead of moving to
     * another navigation destination.
     */
    private fun openServiceTerms(v: View) {
        v.let {
            val url = getString(R.string.service_terms_url)
            showWebViewDialog(this, url)
        }
    }

    private fun openFaq(v: View) {
        v.let {
            val url = getString(R.string.faq_url)
            showWebViewDialog(this, url)
        }
    }


    private fun openPrivacyTerms(v: View) {
        v.let {
            val url = getString(R.string.privacy_terms_url)
            showWebViewDialog(this, url)
        }
    }

    private fun openOpenSourceFragment(v: View) {
        v.let {
            findNavController().navigate(R.id.action_settingFragment_to_openSourceFragment)
        }
    }

    private fun openWithdrawalFragment(v: View) {
        v.let {
            findNavController().navigate(R.id.action_settingFragment_to_withdrawalFragment)
        }
    }

    private fun openNoticeFragment(v: View) {
        v.let {
            findNavController().navigate(R.id.action_settingFragment_to_noticeFragment)
        }
    }

    private fun btnBack() {
        binding.icBackBtn.setOnClickListener { onBackClicked(it) }
    }

    private fun onBackClicked(v: View) {
        v.let {
            findNavController().navigateUp()
        }
    }

    // A null state means the agreement update failed.
    private fun observe() {
        launchOnViewLifecycleOrDefault {
            viewModel.agreementState.collect {
                if (it != null) {
                    // first is the term type and second is whether it was accepted. Only PUSH also
                    // writes to SessionManager, MARKETING only shows a toast, and any other type
                    // is ignored.
                    when (it.first) {
                        OptionalTermType2.PUSH -> {
                            if (it.second) {
                                showToastResource(R.string.toastNotifyOn)
                                SessionManager.setPushable(true)
                            } else {
                                showToastResource(R.string.toastNotifyOff)
                                SessionManager.setPushable(false)
                            }
                        }

                        OptionalTermType2.MARKETING -> {
                            if (it.second) {
                                showToastResource(R.string.toastMarketingOn)
                            } else {
                                showToastResource(R.string.toastMarketingOff)
                            }
                        }

                        else -> {}
                    }

                } else {
                    showToastResource(R.string.toastNetworkError)
                    // Leaves the screen after a failed update, so the switches, which already show
                    // the tapped state, are not left on screen with a value that did not save.
                    findNavController().navigateUp()
                }
            }
        }
    }

    private fun addClickListener() {
        binding.switchNotification.setOnClickListener { onPushToggled(it) }
        binding.switchMarketingInfo.setOnClickListener { onMarketingToggled(it) }
    }

    private fun onPushToggled(v: View) {
        // isChecked is read inside the click listener, so it already holds the state after the
        // tap. For example, tapping a switch that was off sends true.
        viewModel.setPushAgreement(binding.switchNotification.isChecked)
    }

    private fun onMarketingToggled(v: View) {
        // The switch's tag, converted to a String, becomes the term type sent along with its
        // checked state.
        viewModel.selectOptionalTerm(
            OptionalTermType(
                termType = binding.switchMarketingInfo.tag.toString(),
                isAccept = binding.switchMarketingInfo.isChecked
            )
        )
    }

    private fun bindPushSettings() {
        itemPushable.optionalPushable?.let {
            it.forEach { term ->
                if (term.termType == "MARKETING_INFO") {
                    binding.switchMarketingInfo.isChecked = term.isAccept
                }
            }
        }

        // The push switch takes pushable directly and does not depend on the optional term list.
        binding.switchNotification.isChecked = itemPushable.pushable
    }
}
