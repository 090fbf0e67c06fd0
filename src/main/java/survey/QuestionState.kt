/*
 * Per-question holder whose expanded, enabled and selected-answer fields are Compose state, so
 * writing them recomposes their readers.
 */
package survey

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class QuestionState(
    val question: Question,
    val index: Int,
    val total: Int,
    val hasPrevious: Boolean,
    val isRequired: Boolean
) {
    var isExpanded by mutableStateOf(false)
    var isEnabled by mutableStateOf(true)
    var selectedAnswer by mutableStateOf<SurveyChoice?>(null)
}
