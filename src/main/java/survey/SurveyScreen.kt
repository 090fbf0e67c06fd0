/*
 * Compose UI for a step-by-step sign-up survey. SurveyQuestionsScreen reads the current
 * QuestionState from questions by currentIndex and shows it in a Scaffold, with a back-arrow top
 * bar and a single-button bottom bar. Navigation works by changing questions.currentIndex directly
 * from the bar callbacks. The question body slides between states. Answers reported by the
 * question composable are written into that state's selectedAnswer and isExpanded. The bottom bar
 * then uses isRequired to choose which handler its button calls and passes isExpanded to the
 * button.
 */
package survey

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import app.sheet.ui.ActionButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.welroza.mybeautip.domain.login.LoginViewModel
import com.welroza.mybeautip.domain.myPage.profile.additional.AdditionalViewModel
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.BaseApplication

/**
 * Shows one full-width, 48dp-high ActionButton. The current state's isRequired decides whether it
 * finishes the survey with the complete label or advances with the next label; isExpanded is
 * passed to the button as it stands.
 */
@Composable
private fun SurveyBottomBar(
    state: QuestionState,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onDone: () -> Unit,
) {
    Surface(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A required state wires the button to onDone rather than onNext, so pressing it does
            // not change currentIndex.
            if (state.isRequired) {
                ActionButton(
                    Modifier
                        .weight(1f)
                        .height(48.dp),
                    state.isExpanded,
                    onDone,
                    SurveyComposables.signUpCompleteLambda
                )
            } else {
                ActionButton(
                    Modifier
                        .weight(1f)
                        .height(48.dp),
                    state.isExpanded,
                    onNext,
                    SurveyComposables.nextLambda
                )
            }
        }
    }
}

@Composable
fun SurveyQuestionsScreen(
    additionalViewModel: AdditionalViewModel,
    loginViewModel: LoginViewModel,
    questions: SurveyState.Questions,
    onAction: (Int, SurveyAction, String?) -> Unit,
    onDonePressed: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Keying remember on currentIndex makes any index change re-read questionsState; without the
    // key, the screen would keep the first state it read. For example, moving from 0 to 1
    // recomputes this to questionsState[1]. The index must stay within questionsState's bounds.
    val state = remember(questions.currentIndex) {
        questions.questionsState[questions.currentIndex]
    }

    Surface {
        Scaffold(
            topBar = {
                SurveyTopAppBar(state.index, state.total) {
                    // At the first question, back dismisses the whole survey; otherwise it steps
                    // back one, for example from index 2 to 1.
                    if (questions.currentIndex == 0) {
                        onDismiss()
                    } else {
                        questions.currentIndex--
                    }
                }
            },
            bottomBar = {
                SurveyBottomBar(
                    state = state,
                    onPrevious = {
                        questions.currentIndex--
                    },
                    onNext = {
                        questions.currentIndex++
                    },
                    onDone = onDonePressed
                )
            }
        ) { padding ->

            AnimatedContent(state,
                transitionSpec = {
                    val duration = tween<IntOffset>(500)
                    val direction = if (targetState.index > initialState.index) {
                        // A higher target index, such as going from 1 to 2, slides left. Enter and
                        // exit share the same direction and the same 500ms tween, so both panes
                        // move together.
                        AnimatedContentTransitionScope.SlideDirection.Left
                    } else {
                        // A lower or equal target index, such as going from 2 to 1, slides right.
                        AnimatedContentTransitionScope.SlideDirection.Right
                    }
                    slideIntoContainer(towards = direction,
                        animationSpec = duration) togetherWith slideOutOfContainer(towards = direction,
                        animationSpec = duration)
                }) { targetState ->

                question(
                    additionalViewModel = additionalViewModel,
                    loginViewModel = loginViewModel,
                    question = targetState.question,
                    choice = targetState.selectedAnswer,
                    answered = { value ->
                        if (value == null) {
                            // A null answer clears the selection and sets isExpanded back to
                            // false.
                            targetState.selectedAnswer = null
                            targetState.isExpanded = false
                        } else {
                            targetState.selectedAnswer = value
                            // isExpanded is raised only once an answer counts as complete for its
                            // kind. Other choices count at once.
                            when (value) {
                                is SurveyChoice.GenderChoice -> {
                                    // A gender choice counts only once its action is non-null.
                                    if (value.action != null) {
                                        targetState.isExpanded = true
                                    }
                                }

                                is SurveyChoice.SkinToneChoice -> {
                                    // A skin tone choice needs both answer and subAnswer set; with
                                    // only one of them, isExpanded keeps its previous value.
                                    if (value.answer != null &&
                                        value.subAnswer != null
                                    ) {
                                        targetState.isExpanded = true
                                    }
                                }

                                else -> {
                                    targetState.isExpanded = true
                                }
                            }
                        }
                    },
                    onAction = onAction,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding),
                    surveyAnswered = { questionType ->
                        // Log the sign-up step only once per question
                        if (state.isEnabled) {
                            // Clearing isEnabled before logging makes any later calls for this
                            // state skip the event.
                            state.isEnabled = false
                            // The event name is the analytics SIGN_UP constant plus an underscore
                            // and the lowercased question type name. For example, a type named
                            // GENDER gives the suffix _gender. No parameters are sent.
                            BaseApplication.firebaseAnalytics.logEvent(
                                "${FirebaseAnalytics.Event.SIGN_UP}_${questionType.name.lowercase()}",
                                null
                            )
                        }
                    },
                )
            }
        }
    }
}

/**
 * Draws the back arrow that calls onBack, then a 37dp gap and the bold sign-up title in
 * headlineMedium.
 */
@Composable
private fun SurveyTopAppBar(
    index: Int,
    total: Int,
    onBack: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Remembering the interaction source keeps the same instance across recompositions. With
        // indication set to null, tapping the arrow shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Image(
            painter = painterResource(id = R.drawable.ic_back_arrow),
            contentDescription = null,
            modifier = Modifier
                .padding(16.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        onBack()
                    }
                )
        )
        Spacer(modifier = Modifier.height(37.dp))
        // The title box spans the full width with 20dp side padding and aligns the text to the top
        // start.
        Box(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = stringResource(R.string.sign_up_label),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineMedium
            )
        }
    }
}
