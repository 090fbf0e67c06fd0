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
import survey.SurveyQuestion

/**
 * The question list is fixed here and never loaded from the service.
 */
class AdditionalInfoRepository(private val service: ApiService) : AdditionalInformationDataSource {

    private val items: MutableList<SurveyQuestion> = mutableListOf(
        SurveyQuestion(id = 1, titleResource = R.string.choose_nickname, type = QuestionType.NICKNAME,
        event = SurveyEvent.ButtonAction(R.string.choose_nickname, SurveyAction.NICK_NAME)),
        SurveyQuestion(id = 2, titleResource = R.string.choose_gender, type = QuestionType.GENDER,
        event = SurveyEvent.ActionSelected(SurveyEvent.ButtonAction(R.string.choose_birth, SurveyAction.PICK_DATE))),
        SurveyQuestion(id = 3, titleResource = R.string.choose_skin_type, type = QuestionType.SKIN_TYPE,
        event = SurveyEvent.CloseEvent),
        SurveyQuestion(id = 4, titleResource = R.string.choose_skin_tone, type = QuestionType.SKIN_TONE,
        event = SurveyEvent.NextEvent),
        SurveyQuestion(id = 5, titleResource = R.string.choose_personal_color, type = QuestionType.PERSONAL_COLOR,
        event = SurveyEvent.BackEvent),
        SurveyQuestion(id = 6, titleResource = R.string.choose_concerns, type = QuestionType.CONCERNS,
        event = SurveyEvent.SkipEvent)
    )

    /**
     * The store wraps this same mutable list, so changes to the list show up in every emitted
     * result.
     */
    private val store = InformationResult(items = items)

    override fun saveAdditionalInformation(additionalInformation: AdditionalInformationItem): Flow<Unit> = flow {
        // A null result emits nothing, so the flow completes without a value.
        service.updateAdditionalInformation(additionalInformation).throwOnErrorResponse()?.let { emit(it) }
    }

    override fun getAdditionalInformation(): Flow<AdditionalInformationItem> = flow {
        service.getAdditionalInformation().throwOnErrorResponse()?.let { emit(it) }
    }

    override fun getAdditionalInformationItems(): Flow<InformationResult> = flow {
        // Every collection receives this one shared instance, not a copy.
        emit(store)
    }
}
