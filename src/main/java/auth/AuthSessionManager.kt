/*
 * Keeps the current session in memory and notifies registered listeners when a user is authorized
 * or their info changes. Each change builds a new AuthSession rather than editing the old one.
 */
package auth

import com.welroza.flipflop.FFUser
import com.welroza.flipflop.FFUserInfo

class AuthSessionManager {
    private var session: AuthSession? = null
    private val listeners: MutableList<AuthListener> = mutableListOf()

    fun addListener(listener: AuthListener) {
        this.listeners.add(listener)
    }

    fun removeListener(listener: AuthListener) {
        this.listeners.remove(listener)
    }

    fun authorize(token: String, userId: String, userInfo: FFUserInfo) {
        this.session = AuthSession(token, FFUser(userId, userInfo))
        listeners.forEach { it.onUserAuthorized(token, userId, userInfo) }
    }

    fun updateUserInfo(userInfo: FFUserInfo) {
        // Does nothing and notifies no one if authorize has not yet been called. Otherwise it
        // keeps the token and userId and swaps only the info.
        session?.let { session ->
            this.session = AuthSession(session.token, FFUser(session.user.userId, userInfo))
            listeners.forEach { it.onUserInfoChanged(userInfo) }
        }
    }
}
