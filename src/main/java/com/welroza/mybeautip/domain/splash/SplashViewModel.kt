/*
 * Drives the splash-screen startup chain. Init publishes the stored token status, and the screen
 * answers by calling refreshToken, loginWithClient or fetchMember. Each successful call updates
 * SessionManager and then moves on to fetching the FCM token. From there the chain goes to device
 * registration and the version config request, which ends in a VersionCheck action or in
 * loginState turning true. Any API failure along the way is emitted as ErrorAction, and that stops
 * the chain.
 */
package com.welroza.mybeautip.domain.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coroutine.dispatcher.CoroutineDispatchers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.welroza.mybeautip.models.entity.ErrorResponse
import com.welroza.mybeautip.models.entity.VersionType
import com.welroza.mybeautip.util.SessionManager
import com.welroza.mybeautip.util.catchApiError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SplashViewModel constructor(
    private val dispatchers: CoroutineDispatchers,
    private val repository: SplashRepository
) : ViewModel() {
    sealed class UiAction {
        data class GetTokenState(val tokenState: SessionManager.TokenStatus?) : UiAction()
        data class VersionCheck(val versionType: VersionType) : UiAction()
        data class ErrorAction(val error: ErrorResponse) : UiAction()
    }

    /**
     * With replay = 1, a collector that subscribes after init has emitted still receives the
     * latest action, including the first token status.
     */
    private val mutableActionFlow by lazy {
        MutableSharedFlow<UiAction>(replay = 1)
    }
    val actionFlow: SharedFlow<UiAction> = mutableActionFlow.asSharedFlow()

    private val mutableLoginState by lazy {
        MutableStateFlow(false)
    }
    /**
     * Turns true only when the version list comes back non-null and empty.
     */
    val loginState: StateFlow<Boolean> = mutableLoginState.asStateFlow()

    init {
        FirebaseCrashlytics.getInstance().log("SplashViewModel init")
        checkTokenState()
    }

    /**
     * A null list emits nothing and leaves loginState false. Only the first entry is used: a
     * two-entry list emits VersionCheck for list[0].
     */
    private fun checkVersion(list: List<VersionType>?) {
        viewModelScope.launch {
            list?.let {
                if (list.isNotEmpty()) {
                    mutableActionFlow.emit(UiAction.VersionCheck(list[0]))
                } else {
                    mutableLoginState.value = true
                }
            }
        }
    }

    private fun fetchVersionConfig() {
        viewModelScope.launch(dispatchers.io()) {
            // On success the response content goes to checkVersion; on failure only ErrorAction is
            // emitted.
            repository.checkVersion("android", "3.20231218.107").catchApiError {
                mutableActionFlow.emit(UiAction.ErrorAction(it.error))
            }.collect {
                checkVersion(it.content)
            }
        }
    }

    private fun updateDeviceToken(token: String) {
        viewModelScope.launch(dispatchers.io()) {
            repository.registerDevice(token, true).catchApiError {
                mutableActionFlow.emit(UiAction.ErrorAction(it.error))
            }.collect {
                // Version config is requested only after device registration succeeds.
                fetchVersionConfig()
            }
        }
    }

    /**
     * A null auth value ends the chain here, with no FCM request and no version check. If the FCM
     * task fails, device registration is skipped but the version config is still fetched.
     */
    private fun fetchFcmToken(token: String?) {
        viewModelScope.launch(dispatchers.io()) {
            token?.let {
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        fetchVersionConfig()
                        return@addOnCompleteListener
                    }

                    val fcmToken = task.result
                    // The token is stored in the session before being sent to the server.
                    SessionManager.fcmToken = fcmToken
                    updateDeviceToken(fcmToken)
                }
            }
        }
    }

    /**
     * Called from init and public, so the screen can re-emit the current token status.
     */
    fun checkTokenState() {
        viewModelScope.launch(dispatchers.io()) {
            FirebaseCrashlytics.getInstance().log("SplashViewModel checkState")
            mutableActionFlow.emit(UiAction.GetTokenState(SessionManager.tokenStatus))
        }
    }

    fun fetchMember() {
        viewModelScope.launch(dispatchers.io()) {
            repository.fetchMember().catchApiError {
                mutableActionFlow.emit(UiAction.ErrorAction(it.error))
            }.collect {
                // The member is saved before fetchFcmToken reads SessionManager.authValue.
                SessionManager.updateMember(it, SessionManager.lastSocial)
                fetchFcmToken(SessionManager.authValue)
            }
        }
    }

    fun loginWithClient() {
        viewModelScope.launch(dispatchers.io()) {
            FirebaseCrashlytics.getInstance().log("SplashViewModel loginWithClient")
            repository.authClient().catchApiError {
                mutableActionFlow.emit(UiAction.ErrorAction(it.error))
            }.collect {
                // logoutWithToken must run before SessionManager.authValue is read on the next
                // line.
                SessionManager.logoutWithToken(it)
                fetchFcmToken(SessionManager.authValue)
            }
        }
    }

    /**
     * A null token falls back to client login. After the refreshed token is saved, logged-in users
     * fetch their member first, which reaches fetchFcmToken itself. Other users go straight to the
     * FCM step.
     */
    fun refreshToken(token: String?) {
        viewModelScope.launch(dispatchers.io()) {
            if (token == null) {
                loginWithClient()
            } else {
                FirebaseCrashlytics.getInstance().log("SplashViewModel refreshToken")
                repository.refreshToken(token).catchApiError {
                    mutableActionFlow.emit(UiAction.ErrorAction(it.error))
                }.collect {
                    SessionManager.saveToken(it)
                    if (SessionManager.isLogin) {
                        fetchMember()
                    } else {
                        fetchFcmToken(SessionManager.authValue)
                    }
                }
            }
        }
    }
}
