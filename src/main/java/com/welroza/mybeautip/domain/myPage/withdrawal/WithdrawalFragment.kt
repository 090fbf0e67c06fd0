/*
 * Runs the account-withdrawal screen. The user picks a reason in a radio group, and the first pick
 * styles subtitleText and makes it clickable. Tapping subtitleText builds a reason string and
 * sends it to the view model. This fragment collects the view model's channel: a successful
 * DeleteAccountAction opens a dialog, and a failed one shows a network-error toast. Either dialog
 * button shows a success toast and goes to the splash screen.
 */
package com.welroza.mybeautip.domain.myPage.withdrawal

import account.BaseFragment
import address.search.LoadState2 as LoadState
import address.search.navigateToSplash
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.binding.FragmentWithdrawalBinding
import app.dialog.CommonDialog
import com.welroza.mybeautip.models.dto.CommonDialogParams
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.SessionManager
import com.welroza.mybeautip.util.collectInViewLifecycleOrDefault
import com.welroza.mybeautip.util.showToastResource
import kotlinx.coroutines.launch

class WithdrawalFragment : BaseFragment() {
    lateinit var binding: FragmentWithdrawalBinding

    private val viewModel: WithdrawalViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created with attachToRoot false and returned as the root. Every listener
        // set up in onViewCreated reads this lateinit field, so it must be assigned here first.
        binding = FragmentWithdrawalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addClickListener()
        observe()
        btnBack()
        setupRadioGroup()
    }

    private fun showWithdrawalDialog() {
        CommonDialog(
            CommonDialogParams(
                requireContext(),
                getString(R.string.withdrawalDialogTitle),
                getString(R.string.withdrawalDialogContent),
                getString(R.string.btnOk),
            ),
            false,
            false,
        ).apply {
            // Closing the dialog and pressing OK both leave through the same success path.
            setCloseAction {
                onWithdrawalSuccess()
            }
            setOkAction {
                onWithdrawalSuccess()
            }
        }.show()
    }


    private fun btnBack() {
        // warningIcon and titleText both only navigate up.
        binding.warningIcon.setOnClickListener {
            onBackButtonClick(it)
        }
        binding.titleText.setOnClickListener {
            onCloseButtonClick(it)
        }
    }

    private fun addClickListener() {
        binding.subtitleText.setOnClickListener {
            onWithdrawClick(it)
        }
    }

    private fun onWithdrawClick(view: View) {
        // Nothing to submit until a reason has been picked
        if (binding.reasonGroup.checkedRadioButtonId == -1) return
        // The -1 guard above ensures an id is checked, so findViewById finds the view and the cast
        // to RadioButton succeeds.
        val selectedId = binding.reasonGroup.findViewById<View>(binding.reasonGroup.getCheckedRadioButtonId()) as RadioButton
        submitWithdrawal(resolveReason(selectedId))
    }

    private fun onBackButtonClick(view: View) {
        findNavController().navigateUp()
    }

    private fun onCloseButtonClick(view: View) {
        findNavController().navigateUp()
    }

    private fun onReasonChecked(group: RadioGroup, checkedId: Int) {
        // A checked id of -1 means the selection was cleared, and the button keeps its current
        // state.
        if (checkedId == -1) return
        binding.subtitleText.setBackgroundResource(R.drawable.background_ok)
        // Nothing here turns the button off again, so it stays clickable once any reason has been
        // picked.
        binding.subtitleText.isClickable = true
        updateReasonInput(checkedId)
    }

    private fun updateReasonInput(checkedId: Int) {
        // Only reasonRadio2 accepts free text. Choosing any other option makes the input
        // unfocusable and clears it.
        if (checkedId == binding.reasonRadio2.id) {
            binding.reasonInput.isFocusableInTouchMode = true
        } else {
            binding.reasonInput.isFocusable = false
            binding.reasonInput.text.clear()
        }
    }

    /**
     * reasonRadio1, 3 and 4 send their own label. Any other button formats withdrawalReason with
     * reasonRadio2's label and the typed text; for example, reasonRadio2 plus input "x" sends that
     * label and "x".
     */
    private fun resolveReason(button: RadioButton): String = when (button) {
        binding.reasonRadio1, binding.reasonRadio4, binding.reasonRadio3 -> button.text.toString()
        else -> getString(
            R.string.withdrawalReason,
            binding.reasonRadio2.text.toString(),
            binding.reasonInput.text.toString()
        )
    }

    private suspend fun collectWithdrawalState() {
        // collect suspends until its scope is cancelled, and each emitted action is handled in
        // order. Actions other than DeleteAccountAction are ignored.
        viewModel.channel.collect {
            when (it) {
                is WithdrawalAction.DeleteAccountAction -> if (it.status == LoadState.SUCCESS) {
                    // hideKeyboard only calls SessionManager.removePopupInfo, and it runs before
                    // the dialog is shown.
                    hideKeyboard()
                    showWithdrawalDialog()
                } else {
                    showToastResource(R.string.toastNetworkError)
                }

                else -> Unit
            }
        }
    }

    private fun onWithdrawalSuccess() {
        showToastResource(R.string.toastWithdrawalSuccess)
        requireContext().navigateToSplash()
    }

    private fun observe() {
        // The collector is launched in the scope that collectInViewLifecycleOrDefault passes in.
        collectInViewLifecycleOrDefault { it.launch { collectWithdrawalState() } }
    }

    private fun setupRadioGroup() {
        binding.reasonGroup.setOnCheckedChangeListener { group, checkedId ->
            onReasonChecked(group, checkedId)
        }
    }

    private fun hideKeyboard() {
        SessionManager.removePopupInfo()
    }

    /**
     * The reason string goes to the view model unchanged, and the result comes back through the
     * channel.
     */
    private fun submitWithdrawal(reason: String) {
        viewModel.withdraw(reason)
    }
}
