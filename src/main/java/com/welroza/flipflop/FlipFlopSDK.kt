/*
 * Authorizes a user against a remote API in ordered steps and returns a result object for the
 * failures it handles. authorize rejects a blank user id or name, authenticates the client
 * credentials to get a token, and registers the user info. It then hands the token to the session
 * manager and builds a FlipFlop instance. Each failed step returns its failure at once, so later
 * steps run only after the earlier ones succeed. The same session manager also takes listeners and
 * user info updates.
 */
package com.welroza.flipflop

import app.flipflop.FlipFlopApi
import auth.AuthListener
import auth.AuthSessionManager
import kotlin.coroutines.cancellation.CancellationException

class FlipFlopSDK(private val clientId: String, private val clientSecret: String) {

  suspend fun authorize(userId: String, username: String, info: String? = null): FFResult<FlipFlop, FlipFlopException> {
    if (userId.isBlank()) return FFResult.Failure(FlipFlopException("UserId does not allow empty string."))
    if (username.isBlank()) return FFResult.Failure(FlipFlopException("Username does not allow empty string."))

    val user = FFUser(userId = userId, FFUserInfo(username, info))

    val api = FlipFlopApi()

    val tokenRet = api.authenticate(clientId, clientSecret, userId)

    when (tokenRet) {
      is FFResult.Success -> { /* ok */ }
      is FFResult.Failure -> return tokenRet
    }

    // The Failure branch above returned, so tokenRet is smart-cast to Success here.
    val token = tokenRet.value

    // Exceptions from registration, other than cancellation, become a failure result instead of reaching the caller.
    val ret = try { api.registerUser(user.userInfo) } catch (exception: CancellationException) { throw exception } catch (exception: Exception) {
      return FFResult.error(FlipFlopException(20006, exception.message ?: "Unknown error"))
    }

    when (ret) {
      is FFResult.Success -> { /* ok */ }
      is FFResult.Failure -> return ret
    }

    return try {
      session.authorize(token, user.userId, user.userInfo)
      FFResult.Success(FlipFlop.getInstance(api, user, token, clientId))
    } catch (exception: Exception) {
      FFResult.error(FlipFlopException(20006, exception.message ?: "Unknown error"))
    }
  }

  private val session = AuthSessionManager()

  fun addSessionListener(listener: AuthListener) {
    session.addListener(listener)
  }

  fun removeSessionListener(listener: AuthListener) {
    session.removeListener(listener)
  }

  fun updateUserInfo(userInfo: FFUserInfo) {
    session.updateUserInfo(userInfo)
  }
}
