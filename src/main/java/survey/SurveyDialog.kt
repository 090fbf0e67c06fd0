/*
 * Hosts a Compose survey inside a dialog fragment and shares two view models with the parent
 * fragment. Creating the view asks the login view model for the survey, and the composable content
 * renders its uiState. A Questions state shows the question screen, and a Result state signs the
 * user up and closes the dialog. Back releases move the current question index down. Date and
 * nickname actions open a date picker or start a nickname check, and a collector of login actions
 * shows a toast when a nickname is available.
 */
package survey

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.theme.ApplyTheme
import com.google.android.material.datepicker.MaterialDatePicker
import com.welroza.mybeautip.domain.login.LoginAction
import com.welroza.mybeautip.domain.login.LoginViewModel
import com.welroza.mybeautip.domain.myPage.profile.additional.AdditionalViewModel
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import com.welroza.mybeautip.util.showToastResource
import kotlinx.coroutines.flow.collect

class SurveyDialog : BaseDialogFragment() {

    /**
     * Both view models are owned by the parent fragment, so the parent and this dialog read and
     * write the same instances. requireParentFragment throws on first access if the dialog has no
     * parent fragment.
     */
    private val loginViewModel: LoginViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val additionalViewModel: AdditionalViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Back steps to the previous question, or closes the dialog on the first one
        dialog.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
                (loginViewModel.uiState.value as? SurveyState.Questions)?.let {
                    // currentIndex is mutated in place on the current state object, so index 2
                    // becomes 1, while index 0 closes the dialog instead.
                    if (it.currentIndex == 0) dialog.dismiss() else it.currentIndex = it.currentIndex - 1
                }
                // The back release is consumed even when the state is not Questions, so in a
                // Result or null state back does nothing here.
                true
            } else false
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                ApplyTheme {
                    SurveyContent()
                }
            }
            // This runs on every view creation, so a recreated view requests the survey again.
            loginViewModel.getSurvey()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe()
    }

    /**
     * The index identifies the question that raised the action. Only PICK_DATE and NICK_NAME are
     * handled here, and every other action is ignored.
     */
    private fun handleAction(index: Int, action: SurveyAction, value: String?) {
        when (action) {
            SurveyAction.PICK_DATE -> showDatePicker(index)
            SurveyAction.NICK_NAME -> checkNickname(index, value)
            else -> {}
        }
    }

    private fun checkNickname(index: Int, nickname: String?) {
        // A null nickname skips the check. An available nickname is reported back through
        // loginAction, which observe collects.
        nickname?.let { loginViewModel.checkNickname(index, it) }
    }

    private fun showDatePicker(index: Int) {
        // The picker opens on the date the login view model holds for this question.
        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setSelection(loginViewModel.getCurrentDate(index))
            .build()
        datePicker.show(requireActivity().supportFragmentManager, datePicker.toString())
        datePicker.addOnPositiveButtonClickListener {
            // A confirmed selection goes to both view models: first the birthday, then the answer
            // for this question index.
            datePicker.selection?.let {
                additionalViewModel.updateBirthday(it)
                loginViewModel.onDatePicked(index, it)
            }
        }
    }

    private fun observe() {
        launchOnViewLifecycleOrDefault {
            loginViewModel.loginAction.collect { action ->
                when (action) {
                    is LoginAction.AvailableNickname -> showToastResource(R.string.available_nickname)
                    else -> {}
                }
            }
        }
    }

    @Composable
    private fun SurveyContent() {
        val uiState = loginViewModel.uiState.collectAsState()
        // Nothing is composed until the view model publishes a non-null state.
        val state = uiState.value ?: return

        // The enter slide and the exit fade each last 3000 ms, while fadeIn uses its default spec.
        AnimatedContent(
            targetState = state,
            transitionSpec = {
                fadeIn()
                    .plus(
                        slideIntoContainer(
                            AnimatedContentTransitionScope.SlideDirection.Up,
                            animationSpec = tween(3000)
                        )
                    )
                    .togetherWith(fadeOut(animationSpec = tween(3000)))
            },
        ) {
            when (it) {
                is SurveyState.Questions -> {
                    SurveyQuestionsScreen(
                        additionalViewModel = additionalViewModel,
                        loginViewModel = loginViewModel,
                        questions = it,
                        onAction = ::handleAction,
                        onDonePressed = { loginViewModel.computeResult(it) },
                        onDismiss = ::dismiss
                    )
                }

                is SurveyState.Result -> {
                    // The Unit key makes the effect run once while the Result content stays
                    // composed. dismiss runs only after signUp returns.
                    LaunchedEffect(Unit) {
                        loginViewModel.signUp(loginViewModel.loginTryUserInfo)
                        dismiss()
                    }
                }

                else -> {}
            }
        }
    }

    companion object
}
