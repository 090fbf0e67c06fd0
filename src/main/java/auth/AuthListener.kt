package auth

import com.welroza.flipflop.FFUserInfo

/** Told by AuthSessionManager when a user is authorized and when that user's info changes. */
interface AuthListener {
    fun onUserAuthorized(token: String, userId: String, userInfo: FFUserInfo)

    fun onUserInfoChanged(userInfo: FFUserInfo)
}
