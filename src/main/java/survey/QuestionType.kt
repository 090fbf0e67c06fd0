package survey

/** Which profile field a survey question asks for; the lowercased name goes into the sign-up event. */
enum class QuestionType {
    NICKNAME,
    GENDER,
    SKIN_TYPE,
    SKIN_TONE,
    PERSONAL_COLOR,
    CONCERNS,
}
