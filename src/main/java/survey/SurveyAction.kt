package survey

/** What an action button on a survey question asks the dialog to do. */
enum class SurveyAction {
    NICK_NAME,
    PICK_DATE,
}
