/*
 * Checks each picked item in turn and adds the ones passing every check, generating a thumbnail
 * first.
 */
package com.welroza.mybeautip.domain.community

import address.search.LoadState2
import com.welroza.mybeautip.models.dto.MultipartItem

suspend fun List<MultipartItem>.uploadItemsCoroutine(model: CommunityViewModel, index: Int) {
    model.actionFlow.emit(CommunityViewModel.ValidationEffect.CheckFileCount(LoadState2.INITIALIZE))
    forEach { item ->
        if (model.multipartItems.contains(item)) return@forEach
        // Failing the file-count check returns from the whole function, and items added so far
        // stay in the list.
        if (model.checkFileCount(index)) {
            model.resetState()
            return
        }
        if (model.checkVideoCount(item)) return@forEach
        if (model.checkPhotoSize(item)) return@forEach
        if (model.checkVideoDuration(item)) return@forEach
        // Thumbnails are made only for items that passed all the earlier checks.
        model.generateThumbnail(item)
        model.multipartItems.add(item)
    }
    model.resetState()
}
