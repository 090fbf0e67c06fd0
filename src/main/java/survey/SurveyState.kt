package survey

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Survey screen state: answering questions or showing the result. */
sealed class SurveyState {
    data class Questions(val questionsState: List<QuestionState>) : SurveyState() {
        /**
         * Compose state, so readers recompose on change; being outside the constructor, equals and
         * copy ignore it.
         */
        var currentIndex: Int by mutableStateOf(0)
    }

    data class Result(val surveyResult: SurveyResult) : SurveyState()
}
