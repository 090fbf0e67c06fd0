/*
 * Kinds of survey steps: four answer-free markers, a labelled Action with its SurveyAction, and a
 * gender step carrying such an Action.
 */
package survey

sealed class SurveyEvent {

    object SkinTypeChoice : SurveyEvent()

    object PersonalColorChoice : SurveyEvent()

    object SkinToneChoice : SurveyEvent()

    object SkinConcernsChoice : SurveyEvent()

    data class Action(
        val label: Int,
        val actionType: SurveyAction
    ) : SurveyEvent()

    data class GenderChoice(
        val action: Action
    ) : SurveyEvent()
}
