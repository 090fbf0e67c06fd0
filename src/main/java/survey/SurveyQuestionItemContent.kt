/*
 * Renders the skin-concerns question in a lazy list. Each toggle updates the view model first. It
 * then reports to onAnswer either a new one-concern choice, when there is no answer yet, or the
 * current answer updated with the toggle.
 */
package survey

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welroza.mybeautip.domain.myPage.profile.additional.AdditionalViewModel

internal class SurveyQuestionItemContent(
    private val question: Question,
    private val answer: SurveyChoice?,
    private val onNext: (SurveyChoice) -> Unit,
    private val model: AdditionalViewModel,
    private val onAnswer: (SurveyChoice?) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        // Throws ClassCastException unless possibleAnswer is a SkinConcernsChoice; the answer cast below
        // likewise needs a SkinConcernsChoice or null.
        val possibleAnswer = question.possibleAnswer as SurveyEvent.SkinConcernsChoice
        // The toggle callback reads this captured answer, not any answer that arrives later.
        val currentAnswer = answer
        // onNext is passed straight through to the question view.
        concernsQuestion(
            possibleAnswer,
            currentAnswer as SurveyChoice.SkinConcernsChoice?,
            { newAnswer, selected ->
                model.updateSkinConcerns(newAnswer, selected)
                // With no answer, toggling concern A gives SkinConcernsChoice(setOf(A)), whatever
                // selected is.
                if (currentAnswer == null) {
                    this@SurveyQuestionItemContent.onAnswer(SurveyChoice.SkinConcernsChoice(setOf(newAnswer)))
                } else {
                    this@SurveyQuestionItemContent.onAnswer(
                        (currentAnswer as SurveyChoice.SkinConcernsChoice).updateSkinConcerns(newAnswer, selected),
                    )
                }
            },
            Modifier.fillMaxWidth(),
            onNext,
        )
    }
}
