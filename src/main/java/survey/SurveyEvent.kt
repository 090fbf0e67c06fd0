package survey

/**
 * The object events hold no data, so each is one shared instance.
 */
sealed class SurveyEvent {

    object CloseEvent : SurveyEvent()

    object BackEvent : SurveyEvent()

    object NextEvent : SurveyEvent()

    object SkipEvent : SurveyEvent()

    data class Action(
        val label: Int,
        val actionType: SurveyAction
    ) : SurveyEvent()

    data class GenderChoice(
        val action: Action
    ) : SurveyEvent()
}
