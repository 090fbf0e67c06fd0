/*
 * Bundles a library string and two Int values with the questions state.
 */
package survey

data class SurveyResult(
    val library: String,
    val result: Int,
    val description: Int,
    val surveyState: SurveyState.Questions,
)
