/*
 * Keeps a single attached photo for a comment and reports it to observers through a shared flow.
 * Adding clears the Compose-observable list, adds the new item and emits its url as
 * GetPhotosAction, while clearing emits null. Changes run in viewModelScope coroutines, so the
 * emit happens after the calling method returns.
 */
package com.welroza.mybeautip.domain.community.comment

import android.app.Application
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.welroza.mybeautip.models.dto.MultipartItem
import com.welroza.mybeautip.models.dto.MultipartItemOperation
import coroutine.dispatcher.CoroutineDispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

open class PhotoAttachFileViewModel(private val dispatchers: CoroutineDispatchers, application: Application) : AndroidViewModel(application) {

    var photoItems: SnapshotStateList<MultipartItem> = mutableStateListOf<MultipartItem>()
        private set
    /**
     * With no replay buffer, a value emitted while nothing is collecting is lost.
     */
    private val actionChannel by lazy { MutableSharedFlow<PhotoAttachAction>() }
    val actions = actionChannel.asSharedFlow()

    private fun emitPhotoUrls() {
        viewModelScope.launch {
            // DELETE items are skipped, so a list holding only a DELETE item emits null.
            val urls = photoItems.filterNot { it.operation == MultipartItemOperation.DELETE }.map { it.url }
            actionChannel.emit(PhotoAttachAction.GetPhotosAction(urls.firstOrNull()))
        }
    }

    // Only one photo is kept: the list is cleared before the new item is added.
    private fun insertItem(item: MultipartItem) {
        viewModelScope.launch {
            photoItems.clear()
            photoItems.add(item)
            emitPhotoUrls()
        }
    }

    fun addPhotoUrl(url: String, operation: MultipartItemOperation) {
        viewModelScope.launch {
            insertItem(MultipartItem(operation = operation, url = url))
        }
    }

    fun clearAndRefresh() {
        photoItems.clear()
        emitPhotoUrls()
    }

    fun clearPhotos() {
        clearAndRefresh()
    }

    /**
     * An empty list returns false, and so does one holding only DELETE items.
     */
    fun hasPendingPhotos(): Boolean {
        return photoItems.any { it.operation != MultipartItemOperation.DELETE }
    }

    sealed class PhotoAttachAction {
        data class GetPhotosAction(val photoUrl: String?): PhotoAttachAction()
    }
}
