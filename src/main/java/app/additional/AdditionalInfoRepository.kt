/*
 * Serves the additional-information screens through cold flows. Two calls fetch or update the
 * user's additional information through ApiService and emit the body once it passes
 * throwOnErrorResponse. The third emits a fixed in-memory questionnaire of six questions. That
 * questionnaire is built once per repository, so every collector of getAdditionalInformationItems
 * receives the same InformationResult instance.
 */
package app.additional

import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.dto.AdditionalInformationItem
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import survey.InformationResult
import survey.QuestionType
import survey.SurveyAction
import survey.SurveyEvent
import survey.Question

class AdditionalInfoRepository(private val service: ApiService) : AdditionalInformationDataSource {

    /**
     * Ids run 1 to 6 in display order. Each entry pairs a prompt string resource and a
     * QuestionType with the SurveyEvent that defines its answer. The gender answer also carries a
     * nested date-picking action.
     */
    private val items: MutableList<Question> = mutableListOf(
        Question(id = 1, questionText = R.string.choose_nickname, type = QuestionType.NICKNAME,
        possibleAnswer = SurveyEvent.Action(R.string.choose_nickname, SurveyAction.NICK_NAME)),
        Question(id = 2, questionText = R.string.choose_gender, type = QuestionType.GENDER,
        possibleAnswer = SurveyEvent.GenderChoice(SurveyEvent.Action(R.string.choose_birth, SurveyAction.PICK_DATE))),
        Question(id = 3, questionText = R.string.choose_skin_type, type = QuestionType.SKIN_TYPE,
        possibleAnswer = SurveyEvent.SkinTypeChoice),
        Question(id = 4, questionText = R.string.choose_skin_tone, type = QuestionType.SKIN_TONE,
        possibleAnswer = SurveyEvent.SkinToneChoice),
        Question(id = 5, questionText = R.string.choose_personal_color, type = QuestionType.PERSONAL_COLOR,
        possibleAnswer = SurveyEvent.PersonalColorChoice),
        Question(id = 6, questionText = R.string.choose_concerns, type = QuestionType.CONCERNS,
        possibleAnswer = SurveyEvent.SkinConcernsChoice)
    )

    private val store = InformationResult(items = items)

    override fun saveAdditionalInformation(additionalInformation: AdditionalInformationItem): Flow<Unit> = flow {
        // If throwOnErrorResponse yields null, the let block is skipped and the flow completes
        // without emitting anything.
        service.updateAdditionalInformation(additionalInformation).throwOnErrorResponse()?.let { emit(it) }
    }

    override fun getAdditionalInformation(): Flow<AdditionalInformationItem> = flow {
        service.getAdditionalInformation().throwOnErrorResponse()?.let { emit(it) }
    }

    override fun getAdditionalInformationItems(): Flow<InformationResult> = flow {
        // The store is not rebuilt here, so each collection re-emits the one object created at
        // construction.
        emit(store)
    }
}
