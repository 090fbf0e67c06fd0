/*
 * Reads the view model's multipart items, drops those marked DELETE and emits the rest as an
 * ItemsUpdated upload state.
 */
package com.welroza.mybeautip.domain.feed

import com.welroza.mybeautip.models.dto.MultipartItem
import com.welroza.mybeautip.models.dto.MultipartItemOperation
import kotlinx.coroutines.CoroutineScope

/**
 * Publishes the multipart items that are not marked for deletion.
 */
class NonDeletedItemsLoader(
    private val model: FeedViewModel
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope): Unit {
        val items: List<MultipartItem> = model.getMultipartItems()
            .filter { it.operation != MultipartItemOperation.DELETE }
        // If all items are marked DELETE, an empty list is still emitted.
        model.uploadStateFlow.emit(FeedViewModel.UploadState.ItemsUpdated(items))
    }
}
