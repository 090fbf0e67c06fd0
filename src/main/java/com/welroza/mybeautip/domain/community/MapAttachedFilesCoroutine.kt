/*
 * Turns attached feed files into multipart items and dispatches them to the view model together.
 */
package com.welroza.mybeautip.domain.community

import com.welroza.mybeautip.models.dto.FeedAttachedFile
import com.welroza.mybeautip.models.dto.MultipartItem
import com.welroza.mybeautip.models.dto.MultipartItemOperation

fun List<FeedAttachedFile>.mapAttachedFilesCoroutine(model: CommunityViewModel) {
    // Each item gets operation NONE and copies the file's url, type, duration and thumbnail URL.
    model.dispatchItemsOf(map { file ->
        MultipartItem(MultipartItemOperation.NONE, file.url, file.type, file.duration, file.thumbnailUrl)
    })
}
