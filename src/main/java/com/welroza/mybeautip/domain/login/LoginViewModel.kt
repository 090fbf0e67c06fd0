/*
 * Drives the login, sign-up and profile-survey screens. Each public call starts a coroutine that
 * collects a repository flow through catchApiError, then turns the outcome into a LoginAction on
 * loginAction or a new SurveyState on uiState. getSurvey has to finish first, because it builds
 * the Questions state that the survey methods read. Until then those methods do nothing or fall
 * back to today's date. loginTryUserInfo is only assigned inside getAuthToken's coroutine, so
 * changeMarketingPush and checkNickname throw on the uninitialized lateinit if they run before
 * that.
 */
package com.welroza.mybeautip.domain.login

import app.additional.AdditionalInformationDataSource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welroza.mybeautip.models.dto.UserInfo
import com.welroza.mybeautip.util.SessionManager
import com.welroza.mybeautip.util.catchApiError
import coroutine.dispatcher.CoroutineDispatchers
import java.util.Calendar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import survey.ProfileInput
import survey.QuestionState
import survey.SurveyChoice
import survey.SurveyEvent
import survey.SurveyState

class LoginViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: LoginRepository,
    private val additionalRepository: AdditionalInformationDataSource
) : ViewModel() {
    /**
     * This flow has no replay and no buffer. An action emitted while nobody collects is lost, and
     * with collectors present, emit suspends until each one receives it.
     */
    private val _loginAction: MutableSharedFlow<LoginAction> by lazy { MutableSharedFlow() }
    val loginAction: SharedFlow<LoginAction> = _loginAction.asSharedFlow()

    private val _canSignUp: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val canSignUp: StateFlow<Boolean> = _canSignUp.asStateFlow()

    private val _uiState: MutableStateFlow<SurveyState?> = MutableStateFlow(null)
    val uiState: StateFlow<SurveyState?> = _uiState.asStateFlow()
    /**
     * Assigned only in getSurvey, from the fetched items.
     */
    private lateinit var surveyInitialState: SurveyState
    lateinit var loginTryUserInfo: UserInfo

    fun getAuthToken(userInfo: UserInfo) {
        viewModelScope.launch(dispatchers.io()) {
            // Assigned inside the IO coroutine, not at call time, so reading loginTryUserInfo
            // right after calling getAuthToken can still throw.
            loginTryUserInfo = userInfo
            catchApiError(repository.getAuthToken(userInfo)
            ) {
                // Unlike the other ErrorActions, this one carries the userInfo that was attempted.
                _loginAction.emit(LoginAction.ErrorAction(it.error, userInfo))
            }
                .collect {
                    _loginAction.emit(LoginAction.GetTokenAction(it))
                }
        }
    }

    fun signUp(userInfo: UserInfo) {
        viewModelScope.launch(dispatchers.io()) {
            catchApiError(repository.signUp(userInfo, userInfo.marketingPush)
            ) {
                _loginAction.emit(LoginAction.ErrorAction(it.error))
            }
                .collect {
                    _loginAction.emit(LoginAction.GetAuthAction(it))
                }
        }
    }

    fun wakeUpMember(memberId: Long) {
        viewModelScope.launch(dispatchers.io()) {
            // API errors are swallowed here; only a successful response emits ClearDormantAccount.
            catchApiError(repository.wakeUpMember(memberId)) {
                // "Do Nothing"
            }.collect {
                _loginAction.emit(LoginAction.ClearDormantAccount(it))
            }
        }
    }

    fun registerDeviceInfo() {
        // No dispatcher is passed, so this runs on viewModelScope's default dispatcher. When
        // fcmToken is null, nothing is sent.
        viewModelScope.launch {
            val fcmToken = SessionManager.fcmToken

            fcmToken?.also {
                try {
                    repository.register(it, true)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Registration failures are ignored.
                }
            }
        }
    }

    fun getUserInfo() {
        viewModelScope.launch(dispatchers.io()) {
            catchApiError(repository.getMe()) {
                _loginAction.emit(LoginAction.ErrorAction(it.error))
            }.collect {
                _loginAction.emit(LoginAction.GetUserInfoAction(it))
            }
        }
    }

    fun changeMarketingPush(checked: Boolean) {
        loginTryUserInfo.marketingPush = checked
    }

    fun setSignUp(isEnabled: Boolean) {
        _canSignUp.value = isEnabled
    }

    fun clearSignUp() {
        _canSignUp.value = false
    }

    /**
     * Writes an action result into the matching QuestionState in place, and only while uiState
     * holds Questions. first throws if no question has questionId. For a GenderChoice question
     * with no gender picked yet, the action is stored but isExpanded is left unchanged. Because
     * _uiState.value is never reassigned, the StateFlow emits nothing new for these edits.
     */
    private fun updateStateWithActionResult(questionId: Int, result: ProfileInput, expanded: Boolean = true) {
        _uiState.value?.let { state ->
            if (state is SurveyState.Questions) {
                state.questionsState.first { it.question.id == questionId }.also {
                    when(it.question.possibleAnswer) {
                        is SurveyEvent.Action -> {
                            it.selectedAnswer = SurveyChoice.ActionChoice(result)
                            it.isExpanded = expanded
                        }
                        is SurveyEvent.GenderChoice -> {
                            val currentAnswer = it.selectedAnswer as? SurveyChoice.GenderChoice
                            it.selectedAnswer = SurveyChoice.GenderChoice(currentAnswer?.answer, SurveyChoice.ActionChoice(result))

                            if (currentAnswer?.answer != null) {
                                it.isExpanded = expanded
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    fun getSurvey() {
        viewModelScope.launch {
            catchApiError(additionalRepository.getAdditionalInformationItems()) {
                _loginAction.emit(LoginAction.ErrorAction(it.error))
            }.collect { survey ->
                surveyInitialState = SurveyState.Questions(
                    questionsState = survey.items.mapIndexed { idx, it ->
                        QuestionState(question = it, index = idx, total = survey.items.size, hasPrevious = idx > 0, isRequired = idx == survey.items.size - 1)
                    }
                )
                _uiState.value = surveyInitialState
            }
        }
    }

    /**
     * With checkAvailable false, the nickname is stored collapsed and no request is made. With it
     * true and the nickname empty, nothing happens at all.
     */
    fun checkNickname(id: Int, nickname: String, checkAvailable: Boolean = true) {
        if (checkAvailable) {
            viewModelScope.launch {
                if (nickname.isNotEmpty()) {
                    catchApiError(repository.checkNickname(nickname)) {
                        // A rejected nickname is stored together with the API error text, and the
                        // question is collapsed.
                        updateStateWithActionResult(id, ProfileInput.NicknameInput(nickname, it.error.error), false)
                    }.collectLatest {
                        if (nickname.isNotEmpty()) {
                            // Only an accepted nickname is copied into loginTryUserInfo. The
                            // question is then expanded, since expanded defaults to true.
                            loginTryUserInfo.username = nickname
                            _loginAction.emit(LoginAction.AvailableNickname)
                            updateStateWithActionResult(
                                id,
                                ProfileInput.NicknameInput(nickname)
                            )
                        } else {
                            updateStateWithActionResult(id, ProfileInput.NicknameInput(nickname), false)
                        }
                    }
                }
            }
        } else {
            updateStateWithActionResult(id, ProfileInput.NicknameInput(nickname), false)
        }
    }

    /**
     * Returns midnight today in the default time zone. The calendar is cleared, so hours and
     * milliseconds are zero, and then the date is set again; a call at 15:42 on the 9th yields
     * 00:00 on the 9th.
     */
    fun getDefaultDateInMillis(): Long {
        val calendar = Calendar.getInstance()

        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]

        calendar.clear()
        // Calls Calendar.set(year, month, day), with a zero-based month as read above.
        calendar[year, month] = day

        return calendar.timeInMillis
    }

    fun getCurrentDate(questionId: Int): Long =
        getSelectedDate(questionId)

    fun onDatePicked(questionId: Int, dateInMillis: Long) {
        updateStateWithActionResult(questionId, ProfileInput.DateInput(dateInMillis))
    }

    fun computeResult(surveyQuestions: SurveyState.Questions) {
        val answers = mutableListOf<SurveyChoice>()

        surveyQuestions.questionsState.forEach {
            it.selectedAnswer?.also { ans ->
                answers.add(ans)
            }
        }

        // The survey result comes straight from the repository using the whole Questions state,
        // and it replaces uiState with a Result.
        val result = repository.getSurveyResult(surveyQuestions)
        _uiState.value = SurveyState.Result(result)
    }

    /**
     * Looks for a stored DateInput, either held directly in an ActionChoice or nested in the
     * action of a GenderChoice. Any other case falls back to getDefaultDateInMillis: no state, a
     * non-Questions state, no answer, or a non-date input. first throws when no question has
     * questionId.
     */
    private fun getSelectedDate(questionId: Int): Long = _uiState.value?.let { state ->
        if (state is SurveyState.Questions) {
            val currentQuestion = state.questionsState.first { it.question.id == questionId }
            when(val currentAnswer = currentQuestion.selectedAnswer) {
                is SurveyChoice.ActionChoice -> {
                    when(val profileInputResult = currentAnswer.result) {
                        is ProfileInput.DateInput -> profileInputResult.dateMillis
                        else -> getDefaultDateInMillis()
                    }
                }
                is SurveyChoice.GenderChoice -> when (val result: ProfileInput? = currentAnswer.action?.result) {
                    is ProfileInput.DateInput -> result.dateMillis
                    else -> getDefaultDateInMillis()
                }
                else -> getDefaultDateInMillis()
            }
        } else {
            getDefaultDateInMillis()
        }
    } ?: getDefaultDateInMillis()
}
