/*
 * Connects a road-address repository to the my-info screen. On creation it starts collecting the
 * stored address into a state flow and emits each value as an event. Each user action (phone
 * check, add address, update address) launches a coroutine on the IO dispatcher, runs one
 * repository flow, and turns success or API errors into ManageMyInfoEvent values on a shared flow
 * the screen collects. After a successful add or update, the recipient name and phone are copied
 * into SessionManager.
 */
package com.welroza.mybeautip.domain.myPage.manageMyInfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.address.RoadAddressRepository
import app.query.ApiErrorException
import coroutine.dispatcher.CoroutineDispatchers
import logging.Logger
import com.welroza.mybeautip.models.entity.RoadAddress
import com.welroza.mybeautip.models.entity.RoadAddressInfo
import com.welroza.mybeautip.util.SessionManager
import com.welroza.mybeautip.util.catchApiError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class ManageMyInfoViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: RoadAddressRepository
) : ViewModel() {

    /**
     * With no replay and no buffer, emit suspends until current collectors take the event, and
     * events emitted while nothing collects are not kept.
     */
    private val mutableEvents by lazy { MutableSharedFlow<ManageMyInfoEvent>() }
    val events = mutableEvents.asSharedFlow()

    /**
     * Holds null until the repository delivers an address or setRoadAddress sets one.
     */
    private val mutableAddressState by lazy { MutableStateFlow<RoadAddressInfo?>(null) }
    private val addressState = mutableAddressState.asStateFlow()

    init {
        observeAddress()
    }

    private fun observeAddress() {
        viewModelScope.launch(dispatchers.io()) {
            repository.getAddressFlow()
                .catch { }
                .collect {
                    mutableAddressState.value = it
                    mutableEvents.emit(ManageMyInfoEvent.AddressRetrieved(it))
                }
        }
    }

    private fun persistUserInfo(info: RoadAddressInfo) {
        // A null recipient is stored as an empty string.
        SessionManager.userName = info.recipient.orEmpty()
        SessionManager.setPhoneNumber(info.phone)
    }

    /**
     * This writes recipient and phone to SessionManager once the server has accepted the address.
     */
    private fun persistAddressInfo(info: RoadAddressInfo) = info.also { persistUserInfo(info) }

    // VIEW_ACTION: update phone number
    fun updatePhone(phone: String) {
        viewModelScope.launch(dispatchers.io()) {
            repository.checkPhone(phone)
                .catch {
                    // Only an ApiErrorException with a non-null description produces an event. Any
                    // other exception ends the flow silently.
                    if (it is ApiErrorException) {
                        // Descriptions are matched by substring with the duplicate check first, so
                        // a description containing both keys yields ValidatePhoneDuplicated.
                        it.error.errorDescription?.let { desc ->
                            when {
                                "duplicate_phone" in desc -> {
                                    mutableEvents.emit(ManageMyInfoEvent.ValidatePhoneDuplicated(it.error))
                                }
                                "wrong_format_phone" in desc -> {
                                    mutableEvents.emit(ManageMyInfoEvent.ValidatePhoneWrongFormat(it.error))
                                }
                                else -> {
                                    Logger.log(it.error.error, it.error.errorDescription)
                                    mutableEvents.emit(ManageMyInfoEvent.ApiError(it.error))
                                }
                            }
                        }
                    }
                }
                .collect { mutableEvents.emit(ManageMyInfoEvent.PhoneUpdated(it)) }
        }
    }

    // VIEW_ACTION: add new address
    fun addAddress(roadAddressInfo: RoadAddressInfo) {
        viewModelScope.launch(dispatchers.io()) {
            repository.registerAddress(roadAddressInfo)
                .catchApiError {
                    mutableEvents.emit(ManageMyInfoEvent.ApiError(it.error))
                }
                .collect {
                    // Persists the submitted info rather than the server response, and only once
                    // the repository flow emits a value.
                    persistAddressInfo(roadAddressInfo)
                    mutableEvents.emit(ManageMyInfoEvent.AddressUpdated(it))
                }
        }
    }

    // VIEW_ACTION: update previous address
    fun updateAddress(roadAddressInfo: RoadAddressInfo) {
        viewModelScope.launch(dispatchers.io()) {
            repository.patchAddress(roadAddressInfo)
                .catchApiError {
                    mutableEvents.emit(ManageMyInfoEvent.ApiError(it.error))
                }
                .collect {
                    persistAddressInfo(roadAddressInfo)
                    mutableEvents.emit(ManageMyInfoEvent.AddressUpdated(it))
                }
        }
    }

    // VIEW_ACTION: set road address
    fun setRoadAddress(roadAddress: RoadAddress) = with(roadAddress) {
        // Keeps only the road parts and zip code from the search result. Recipient and phone from
        // the previous state are not copied into the new value.
        mutableAddressState.value = RoadAddressInfo(roadAddrPart1 = roadAddrPart1, roadAddrPart2 = roadAddrPart2, zipNo = zipNo)
    }

}
