/*
 * Reads the view model's multipart items, drops those marked DELETE, and emits the rest on
 * actionFlow as a GetPhotosAction.
 */
package com.welroza.mybeautip.domain.community

import com.welroza.mybeautip.domain.community.CommunityViewModel.ValidationEffect
import com.welroza.mybeautip.models.dto.MultipartItemOperation

class FilterDeletedItemsCoroutine(private val model: CommunityViewModel){
    suspend fun run() {

        val items = model.getMultipartItems().filter {
            it.operation != MultipartItemOperation.DELETE
        }

        // An empty list is still emitted, so a GetPhotosAction goes out even when every item was
        // deleted.
        model.actionFlow.emit(
            ValidationEffect.GetPhotosAction(
                items
            )
        )
    }
}
