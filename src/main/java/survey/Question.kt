/*
 * One survey step: its id, question text id, type and answer event.
 */
package survey

data class Question (
    val id: Int,
    val questionText: Int,
    val type: QuestionType,
    val possibleAnswer: SurveyEvent
)
