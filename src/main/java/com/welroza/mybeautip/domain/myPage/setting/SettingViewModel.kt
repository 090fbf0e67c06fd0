/*
 * Turns user setting changes into server requests and reports their outcomes. The push toggle and
 * the optional-term selection each feed a private shared flow. Init starts one collector per flow;
 * each collector debounces its input, calls OptionalTermsSource and forwards every result as a
 * (type, agreed) pair on agreementState. The public setters only emit into those flows, so a burst
 * of calls within 300 ms yields one request for the last value.
 */
package com.welroza.mybeautip.domain.myPage.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welroza.mybeautip.models.dto.OptionalTermType
import com.welroza.mybeautip.util.catchApiError
import coroutine.dispatcher.CoroutineDispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import user.settings.OptionalTermType2
import user.settings.OptionalTermsSource

class SettingViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: OptionalTermsSource
) : ViewModel() {
    /**
     * These flows have no replay or buffer, so an emission made while no collector is subscribed
     * is dropped.
     */
    private val pushEvents by lazy { MutableSharedFlow<Boolean>() }
    private val pushState = pushEvents.asSharedFlow()

    private val termEvents by lazy { MutableSharedFlow<OptionalTermType>() }
    private val termState = termEvents.asSharedFlow()

    // null is emitted when the request fails
    private val agreementEvents by lazy { MutableSharedFlow<Pair<OptionalTermType2, Boolean>?>() }
    /**
     * This flow has no replay, so a UI collector that subscribes after a result was emitted does
     * not receive it.
     */
    val agreementState = agreementEvents.asSharedFlow()

    init {
        observePushSelections()
        observeTermSelections()
    }

    private fun observeTermSelections() {
        viewModelScope.launch(dispatchers.io()) {
            // For example, selecting two terms 100 ms apart sends only the second one to the
            // repository.
            termState.debounce(300L).collect {
                it?.let { type ->
                    catchApiError(repository.observeOptionalTerm(type)) {
                        agreementEvents.emit(null)
                    }.collect {
                        if (it) agreementEvents.emit(
                            Pair(
                                OptionalTermType2.MARKETING,
                                true
                            )
                        ) else agreementEvents.emit(Pair(OptionalTermType2.MARKETING, false))
                    }
                }
            }
        }
    }

    private fun observePushSelections() {
        viewModelScope.launch(dispatchers.io()) {
            pushState.debounce(300L).collect {
                it?.let { enabled ->
                    catchApiError(repository.observeMarketingConsent(enabled)) {
                        agreementEvents.emit(null)
                    }.collect {
                        // Each pipeline tags its results with a fixed type so that both can share
                        // agreementState.
                        if (it) agreementEvents.emit(Pair(OptionalTermType2.PUSH, true)) else agreementEvents.emit(Pair(OptionalTermType2.PUSH, false))
                    }
                }
            }
        }
    }

     fun selectOptionalTerm(optionalTermType: OptionalTermType) {
        viewModelScope.launch {
            termEvents.emit(optionalTermType)
        }
    }

    fun setPushAgreement(agreed: Boolean) {
        viewModelScope.launch {
            pushEvents.emit(agreed)
        }
    }
}
