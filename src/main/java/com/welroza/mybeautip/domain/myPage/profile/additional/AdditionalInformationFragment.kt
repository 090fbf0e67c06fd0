/*
 * Runs a dialog fragment that hosts a Compose screen for extra profile information, backed by a
 * fragment-scoped AdditionalViewModel and the activity-scoped MainActivityViewModel. After the
 * view is created, it wires the back button, starts collecting the view model's state, and
 * requests the survey and stored information. Both the hardware back key and the back button go
 * through btnBack, which lets the user leave only when the view model reports the profile as
 * personalizable. A successful update posts an event to the activity view model and dismisses the
 * dialog, and every dismissal publishes a close result to the parent.
 */
package com.welroza.mybeautip.domain.myPage.profile.additional

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.additional.AdditionalInfoMainView
import app.additional.HiltAdditionalInformationFragment
import app.binding.AdditionalInformationFragmentBinding
import app.dialog.CommonDialog
import app.theme.ApplyTheme
import address.search.LoadState2
import address.search.UiEvent
import com.google.android.material.datepicker.MaterialDatePicker
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.dto.CommonDialogParams
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.collectInViewLifecycleOrDefault
import com.welroza.mybeautip.util.parseDateOrDefault
import com.welroza.mybeautip.util.showConfirmDialog
import com.welroza.mybeautip.util.showToastResource
import kotlinx.coroutines.launch

class AdditionalInformationFragment : HiltAdditionalInformationFragment() {

    lateinit var binding: AdditionalInformationFragmentBinding

    private val viewModel: AdditionalViewModel by viewModels()
    private val activityViewModel: MainActivityViewModel by activityViewModels()

    /**
     * When personalizable is false, the dialog stays open and a notice is shown instead of the
     * leave confirmation.
     */
    private fun btnBack() {
        if (viewModel.personalizable) {
            showConfirmDialog(this, R.string.profile_leave_alert) {
                dismiss()
            }
        } else {
            showRequiredDialog()
        }
    }

    private suspend fun observeActions() {
        viewModel.stateFlow.collect { action ->
            when (action) {
                is AdditionalAction.UpdateInformation -> {
                    // Only SUCCESS closes the dialog; every other status of UpdateInformation is
                    // ignored here.
                    if (action.status == LoadState2.SUCCESS) {
                        // The activity-scoped view model outlives this dialog, so the event is
                        // still there for the activity after dismiss.
                        activityViewModel.postEvent(UiEvent.ConsumedEvent)
                        dismiss()
                    }
                }
                is AdditionalAction.ErrorAction -> {
                    // Known error codes map to specific toasts, and any other code, including an
                    // unrecognised one, shows the network error toast.
                    when (action.error.error) {
                        "already_registration" -> showToastResource(R.string.toastAlreadyRegisterTag)
                        "member_not_found" -> showToastResource(R.string.toastNotFoundTag)
                        "my_tag" -> showToastResource(R.string.toastSelfTag)
                        else -> showToastResource(R.string.toastNetworkError)
                    }
                }
                else -> {}
            }
        }
    }

    private fun showDatePicker() {
        // This is null when there is no birthday or it can't be parsed, and the picker then opens
        // with nothing preselected.
        val miliSec = viewModel.item.birthday?.let {
            it.parseDateOrDefault()?.time
        }

        val materialDatePicker = MaterialDatePicker.Builder.datePicker()
            .setSelection(miliSec)
            .build()

        materialDatePicker.show(
            requireActivity().supportFragmentManager,
            materialDatePicker.toString()
        )
        // The date picker's selection is a Long of UTC milliseconds, and a null selection is
        // skipped, so the birthday is left unchanged.
        materialDatePicker.addOnPositiveButtonClickListener {
            materialDatePicker.selection?.let {
                viewModel.updateBirthday(it)
            }
        }
    }

    private fun showRequiredDialog() {
        val dialog = CommonDialog(
            CommonDialogParams(
                requireContext(),
                getString(R.string.alerts),
                getString(R.string.required_personalize),
                getString(R.string.btnOk)
            )
        )
        // The OK action is empty: the dialog only informs, and the user stays on this screen.
        dialog.setOkAction {}
        dialog.show()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Back is acted on only at ACTION_UP, so one press triggers btnBack once; returning true
        // consumes it so the dialog is not cancelled by default.
        dialog.setOnKeyListener { _, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    if (event.action == KeyEvent.ACTION_UP) {
                        btnBack()
                        true
                    } else {
                        false
                    }
                }
                else -> false
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AdditionalInformationFragmentBinding.inflate(
            inflater, container, false
        )
        // The composition is disposed with the view tree's lifecycle, so it doesn't outlive the
        // fragment's view.
        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.composeView.setContent {
            ApplyTheme {
                // All three callback arguments are ignored: every action from the screen opens the
                // date picker.
                AdditionalInfoMainView(
                    onAction = { _, _, _ ->
                        showDatePicker()
                    },
                    viewModel = viewModel
                )
            }
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This fires on every dismissal (leave confirmed, successful save, or any other close),
        // with the same string as request key and bundle key.
        setFragmentResult("key_additional_info_close", bundleOf("key_additional_info_close" to true))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addClickListener()
        observe()
        // Both loads run each time the view is created, so recreating the view fetches the data
        // again.
        viewModel.getSurvey()
        viewModel.loadInformation()
    }

    private fun addClickListener() {
        binding.backButton.setOnClickListener {
            btnBack()
        }
    }

    private fun observe() {
        // observeActions suspends for as long as the collection runs, so it is launched in the
        // scope handed to doOnStart.
        collectInViewLifecycleOrDefault(
            doOnStart = {
                it.launch {
                    observeActions()
                }
            }
        )
    }
}
