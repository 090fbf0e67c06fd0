/*
 * Wraps the sign-in, sign-up, profile and device-registration calls of ApiService. Most methods
 * return cold flows that send the request only when collected and emit only when
 * throwOnErrorResponse returns non-null; otherwise the flow completes without a value. register is
 * a suspend call instead, and getSurveyResult sends nothing.
 */
package com.welroza.mybeautip.domain.login

import android.os.Build
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.dto.TermTypes
import com.welroza.mybeautip.models.dto.UserInfo
import com.welroza.mybeautip.models.entity.DeviceInfo
import com.welroza.mybeautip.models.entity.ReqMemberWakeUp
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.flow
import survey.SurveyResult
import survey.SurveyState
import java.util.Calendar
import java.util.Locale

class LoginRepository(private val service: ApiService) {

    // member
    fun checkNickname(nickname: String) = flow {
        // Emits the checked nickname itself, not the response body.
        throwOnErrorResponse(service.checkUsername(nickname))?.let { emit(nickname) }
    }

    fun getAuthToken(userInfo: UserInfo) = flow {
        throwOnErrorResponse(
            service.getAuthToken(
                userInfo.grantType
                , userInfo.socialId
                , userInfo.username
                , userInfo.email
                , userInfo.avatarUrl))?.let { emit(it) }
    }

    /**
     * Built locally with blank string resources.
     */
    fun getSurveyResult(surveyState: SurveyState.Questions): SurveyResult {
        return SurveyResult("Compose", R.string.blank, R.string.blank, surveyState)
    }

    suspend fun register(pushToken: String, pushable: Boolean? = null) {
        // Keeps at most four characters of the language code; a code such as en passes unchanged.
        val appLocale = Locale.getDefault().language.take(4)
        val deviceInfo = DeviceInfo(pushToken,
            deviceOsVersion = Build.VERSION.RELEASE,
            deviceName = Build.MODEL,
            deviceLanguage = appLocale,
            deviceTimezone = Calendar.getInstance().timeZone.id,
            appVersion = "3.20231218.107",
            pushable = pushable)

        service.registerDevice(deviceInfo)
    }

    fun signUp(userInfo: UserInfo, marketingPushable: Boolean) = flow {
        // Replaces any terms already on userInfo, which changes the caller's object; marketing
        // consent is added only when requested.
        userInfo.termTypes = mutableSetOf(
            TermTypes.OVER_14,
            TermTypes.TERMS_OF_SERVICE,
            TermTypes.PRIVACY_POLICY)

        if (marketingPushable) {
            // The set was assigned just above, so it is a non-null mutable set here.
            (userInfo.termTypes as MutableSet<TermTypes>).add(TermTypes.MARKETING_INFO)
        }

        throwOnErrorResponse(service.signUp(userInfo))?.let { emit(it) }
    }

    fun getMe() = flow {
        throwOnErrorResponse(service.getMe())?.let { emit(it) }
    }

    /**
     * As with the other flows, the wake-up request is sent only when a collector starts.
     */
    fun wakeUpMember(memberId: Long) = flow {
        throwOnErrorResponse(
            service.updateMemberWakeUp(
                ReqMemberWakeUp(memberId)))
            ?.let { emit(it) }
    }
}
