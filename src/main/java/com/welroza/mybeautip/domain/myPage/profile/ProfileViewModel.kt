/*
 * A view model loads the signed-in member, saves a new name and description, and uploads an
 * avatar, each in viewModelScope on the IO dispatcher. Every outcome goes out as a ProfileEvent on
 * one shared flow, and each repository flow's errors pass through reportFailure. A profile update
 * also stores the returned member in SessionManager.
 */
package com.welroza.mybeautip.domain.myPage.profile

import android.content.Context
import address.search.LoadState2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.member.ProfileRepository
import app.query.ApiErrorException
import com.welroza.mybeautip.models.entity.MemberUpdate
import com.welroza.mybeautip.util.SessionManager
import coroutine.dispatcher.CoroutineDispatchers
import image.ImageUploader
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import logging.Logger
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class ProfileViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: ProfileRepository,
) : ViewModel() {
    /**
     * A MutableSharedFlow with no replay or buffer drops events emitted while nothing collects.
     * Otherwise emit suspends until every collector has taken the value.
     */
    private val eventFlow by lazy { MutableSharedFlow<ProfileEvent>() }
    /**
     * A read-only view of the events, so collectors that subscribe late miss what was emitted
     * before they subscribed.
     */
    val state = eventFlow.asSharedFlow()

    fun loadProfile() {
        viewModelScope.launch(dispatchers.io()) {
            // An ApiErrorException here emits Failed, and any other error only a log line.
            repository.fetchCurrentMember()
                .catch { reportFailure(it) }
                .collect { eventFlow.emit(ProfileEvent.MemberLoaded(it)) }
        }
    }

    fun updateProfile(userName: String, description: String?) {
        viewModelScope.launch(dispatchers.io()) {
            // LOADING goes out before the request, and SUCCESS follows only once an updated member
            // is collected.
            eventFlow.emit(ProfileEvent.LoadStateChanged(LoadState2.LOADING))
            val memberUpdate = MemberUpdate(userName, description)
            repository.updateMember(memberUpdate)
                .catch { reportFailure(it) }
                .collect {
                    // The session keeps its current social value while the member is replaced.
                    // This runs before SUCCESS, so observers see the new member on SUCCESS.
                    SessionManager.updateMember(it, SessionManager.lastSocial)
                    eventFlow.emit(ProfileEvent.LoadStateChanged(LoadState2.SUCCESS))
                }
        }
    }

    fun uploadAvatar(avatar: File, context: Context) {
        viewModelScope.launch(dispatchers.io()) {
            // The compressed copy is uploaded, named after the original file
            ImageUploader.compress(context, avatar)
                .asRequestBody()
                .let {
                    // File.toString gives the whole path, so the part's filename is that path
                    // under the form field "avatar".
                    MultipartBody.Part.createFormData("avatar", avatar.toString(), it)
                }
                .let {
                    repository.fetchProfile(it)
                }
                .catch { reportFailure(it) }
                .collect { eventFlow.emit(ProfileEvent.AvatarUpdated(it)) }
        }
    }

    /** An ApiErrorException goes out as Failed and to the log; any other error only to the log. */
    private suspend fun reportFailure(error: Throwable) {
        when (error) {
            is ApiErrorException -> {
                eventFlow.emit(ProfileEvent.Failed(error.error))
                Logger.log(error.error.errorDescription, error.error.error)
            }
            else -> Logger.log(error.message)
        }
    }
}
