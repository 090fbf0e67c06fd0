/*
 * Shows a sign-up consent dialog that enables its sign-up button only when three required
 * checkboxes are checked, with an optional marketing box and an all-box that mirrors the four.
 * Each checkbox click works out whether the required boxes are checked and passes that to a
 * LoginViewModel shared with the parent fragment. The dialog collects that view model's canSignUp
 * flow to restyle and enable the button, and collects loginAction to close itself on auth or error
 * actions. Listeners and collectors are attached in onViewCreated, after onCreateView has inflated
 * the binding they use, and every dismissal clears the view model's sign-up state.
 */
package com.welroza.mybeautip.domain.login

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.viewModels
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import com.welroza.mybeautip.util.showWebViewDialog
import dagger.hilt.android.AndroidEntryPoint
import app.binding.AgreementSignupDialogBinding
import kotlinx.coroutines.launch
import survey.SurveyDialog

@AndroidEntryPoint
class AgreementSignUpDialog(
): Hilt_AgreementSignUpDialog() {
    lateinit var binding: AgreementSignupDialogBinding
    /**
     * Scoped to the parent fragment, so the sign-up state set here is shared with that fragment
     * and outlives this dialog, which is why onDismiss clears it.
     */
    private val viewModel: LoginViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    companion object {
        const val TAG = "AgreementSignUpDialog"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AgreementSignupDialogBinding.inflate(LayoutInflater.from(context))

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether from the back icon, the sign-up button or a login
        // action.
        viewModel.clearSignUp()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initClickListener()
        setWebViewClickListener()
        observe()
    }


    fun selectCondition() {
        viewModel.setSignUp(checkEssentialConditions())
        // Syncs the all-box after a single change: checking the last unchecked of the four checks
        // it, while unchecking only marketing unchecks it but still allows sign-up.
        checkEveryConditions()
    }


    fun selectConditionAll(view: View) {
        // The click has already toggled the all-box, so its new state is copied to all four boxes;
        // the all-box needs no recheck because it already matches them.
        val isChecked = (view as CheckBox).isChecked

        binding.cbTeenager.isChecked = isChecked
        binding.cbTermsOfService.isChecked = isChecked
        binding.cbPrivacyPolicy.isChecked = isChecked
        binding.cbAgreementOfMarketing.isChecked = isChecked

        viewModel.setSignUp(checkEssentialConditions())
    }


    // Marketing consent is optional; the other three are required to sign up.
    private fun checkEssentialConditions(): Boolean {
        return binding.cbTeenager.isChecked && binding.cbTermsOfService.isChecked && binding.cbPrivacyPolicy.isChecked
    }


    private fun checkEveryConditions() {
        // Unlike checkEssentialConditions, this includes marketing, so the all-box is checked only
        // when all four boxes are.
        binding.cbAllConditions.isChecked =
            binding.cbTeenager.isChecked && binding.cbTermsOfService.isChecked && binding.cbPrivacyPolicy.isChecked && binding.cbAgreementOfMarketing.isChecked
    }


    private fun setWebViewClickListener() {
        binding.tvTermsOfService.setOnClickListener {
            val url = this.getString(R.string.service_terms_url)
            showWebViewDialog(this, url)
        }

        binding.tvPrivacyPolicy.setOnClickListener {
            val url = this.getString(R.string.privacy_terms_url)
            showWebViewDialog(this, url)
        }
    }


    private fun observe() {
        // Each collector runs in its own coroutine because collect suspends for as long as the
        // flow is collected, so one would block the other.
        launchOnViewLifecycleOrDefault {
            launch { observeCanSignUp() }
            launch { observeSignUpAction() }
        }
    }


    private fun initClickListener() {
        binding.btnSignUp.setOnClickListener {
            // The survey is shown on the parent's fragment manager before this dialog dismisses
            // itself.
            SurveyDialog().show(parentFragmentManager, SurveyDialog::class.toString())
            this.dismiss()
        }

        binding.cbTeenager.setOnClickListener { selectCondition() }
        binding.cbPrivacyPolicy.setOnClickListener { selectCondition() }
        binding.cbAgreementOfMarketing.setOnClickListener { selectCondition() }
        binding.cbTermsOfService.setOnClickListener { selectCondition() }
        binding.cbAllConditions.setOnClickListener { selectConditionAll(it) }
        binding.icBackBtn.setOnClickListener { this.dismiss() }
    }


    private suspend fun observeCanSignUp() {
        viewModel.canSignUp.collect { changeSignUpButtonColor(it) }
    }


    private suspend fun observeSignUpAction() {
        viewModel.loginAction.collect { action ->
            when(action) {
                is LoginAction.GetTokenAction -> {}
                is LoginAction.GetUserInfoAction -> {}
                is LoginAction.GetAuthAction -> {
                    // Only auth and error actions close the dialog; token and user-info actions
                    // leave it open.
                    this.dialog?.dismiss()
                }
                is LoginAction.ErrorAction -> {
                    this.dialog?.dismiss()
                }
                else -> {}
            }
        }
    }


    private fun changeSignUpButtonColor(canSignUp: Boolean) {
        if (canSignUp) {
            binding.btnSignUp.setBackgroundResource(R.drawable.background_ok)
            // setOnClickListener in initClickListener also makes the button clickable, and these
            // later collected values then set or clear that flag.
            binding.btnSignUp.isClickable = true
        } else {
            binding.btnSignUp.setBackgroundResource(R.drawable.background_ok_before)
            binding.btnSignUp.isClickable = false
        }
    }


    fun btnBack() {
        this.dialog?.dismiss()
    }
}
