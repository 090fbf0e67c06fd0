package survey

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class QuestionState(
    val question: Question,
    val index: Int,
    val total: Int,
    val multiSelect: Boolean,
    val required: Boolean
) {
    /**
     * These properties are Compose state, so writing one recomposes whatever reads it.
     */
    var expanded by mutableStateOf(false)
    var enabled by mutableStateOf(true)
    /**
     * Stays null until an answer is chosen.
     */
    var selectedAnswer by mutableStateOf<SurveyChoice?>(null)
}
