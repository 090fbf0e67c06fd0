/*
 * Lists the one-off outcomes that login code emits to its screens. Because the class is sealed, a
 * when over it can check every case, and this dialog handles only ClearDormantAccount and
 * ErrorAction.
 */
package com.welroza.mybeautip.domain.login

import com.welroza.mybeautip.models.dto.UserInfo
import com.welroza.mybeautip.models.entity.AuthResponse
import com.welroza.mybeautip.models.entity.BottomPopup
import com.welroza.mybeautip.models.entity.ErrorResponse
import com.welroza.mybeautip.models.entity.Member
import com.welroza.mybeautip.models.entity.TokenResponse

sealed class LoginAction {
    data class GetTokenAction(val authResponse: TokenResponse): LoginAction()
    data class GetAuthAction(val authResponse: AuthResponse): LoginAction()
    object AvailableNickname: LoginAction()
    data class GetUserInfoAction(val userInfo: Member) : LoginAction()
    /**
     * userInfo defaults to null, so an error can be emitted without user data.
     */
    data class ErrorAction(val error: ErrorResponse, val userInfo: UserInfo? = null): LoginAction()
    data class ClearDormantAccount(val bottomPopup: BottomPopup) : LoginAction()
}
