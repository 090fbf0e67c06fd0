/*
 * Deletes the user's account with a reason and reports the outcome as WithdrawalAction events on a
 * shared flow. withdraw collects the repository's deletion flow with WithdrawResultCollector,
 * which signs the user out of their login provider and emits SUCCESS. If the flow throws, the
 * exception is logged and ERROR is emitted instead. Events go out through a lazily created
 * MutableSharedFlow, exposed read-only as channel.
 */
package com.welroza.mybeautip.domain.myPage.withdrawal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.BaseApplication
import com.welroza.mybeautip.util.SessionManager
import com.linecorp.linesdk.api.LineApiClientBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import logging.Logger
import address.search.LoadState2 as LoadState
import account.ErrorResponseException
import account.WithdrawalRepository
import retrofit2.Response

class WithdrawalViewModel constructor(
    private val repository: WithdrawalRepository
) : ViewModel() {
    // Signs the user out of the SNS provider they logged in with, then reports success
    private class WithdrawResultCollector(private val model: WithdrawalViewModel) : FlowCollector<Response<*>> {
        /**
         * Runs for each response the deletion flow emits. The response is not read, so any emitted
         * value leads to sign-out and SUCCESS.
         */
        override suspend fun emit(value: Response<*>) {
            // Sign-out runs in its own coroutine, so the SUCCESS event below does not wait for it.
            model.viewModelScope.launch(Dispatchers.IO) {
                // Any value other than LINE or GOOGLE, including null, takes the Facebook logout
                // branch.
                when (SessionManager.instance.currentUser) {
                    "LINE" -> LineApiClientBuilder(BaseApplication.instance, BaseApplication.res.getString(R.string.line_channel_id)).build().apply {
                        logout()
                    }
                    "GOOGLE" -> GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestProfile()
                        .build().let { gso ->
                            GoogleSignIn.getClient(BaseApplication.instance, gso).apply {
                                signOut()
                            }
                        }
                    else -> LoginManager.getInstance().logOut()
                }
            }

            model.channelValue.emit(WithdrawalAction.DeleteAccountAction(LoadState.SUCCESS))
        }

    }

    fun withdraw(reason: String) {
        viewModelScope.launch {
            repository.deleteAccount(reason)
                .catch { cause ->
                    if (cause is ErrorResponseException) {
                        Logger.error(cause.errorResponse.error, cause.errorResponse.errorDescription)
                    } else {
                        Logger.error(cause.message)
                    }
                    // The flow ends after catch, so the collector never runs for a failed
                    // deletion.
                    channelValue.emit(WithdrawalAction.DeleteAccountAction(LoadState.ERROR))
                }.collect(WithdrawResultCollector(this@WithdrawalViewModel))
        }
    }

    /**
     * This must stay declared above channel. Properties initialize in order, and channel reads
     * this during construction.
     */
    private val channelLazy = lazy { MutableSharedFlow<WithdrawalAction>() }
    private val channelValue
        get() = channelLazy.value
    val channel = channelValue.asSharedFlow()

}
