/*
 * Answer values the survey can hold, one subtype per question kind. The gender, skin tone,
 * personal color and skin type answers are var, so they can change in place; a GenderChoice can
 * also carry a nested ActionChoice that wraps a ProfileInput.
 */
package survey

import com.welroza.mybeautip.domain.feed.SkinConcerns
import app.feed.filter.Gender
import app.feed.filter.Season
import app.feed.filter.Shade
import app.feed.filter.SkinType
import app.feed.filter.Undertone

sealed class SurveyChoice {

    data class GenderChoice(
        var answer: Gender?,
        val action: ActionChoice?
    ) : SurveyChoice()

    data class ActionChoice(
        val result: ProfileInput
    ) : SurveyChoice()

    data class SkinToneChoice(
        var answer: Undertone?,
        val subAnswer: Shade?
    ) : SurveyChoice()

    data class PersonalColorChoice(
        var answer: Season?,
    ) : SurveyChoice()

    data class SkinTypeChoice(
        var answer: SkinType?,
    ) : SurveyChoice()

    data class SkinConcernsChoice(
        val answerList: Set<SkinConcerns>?,
    ) : SurveyChoice()
}
