/*
 * Turns already attached feed files into multipart items marked with operation NONE and hands them
 * to the view model as one batch.
 */
package com.welroza.mybeautip.domain.feed

import com.welroza.mybeautip.models.dto.FeedAttachedFile
import com.welroza.mybeautip.models.dto.MultipartItem
import com.welroza.mybeautip.models.dto.MultipartItemOperation
import kotlinx.coroutines.CoroutineScope

class FeedAttachmentUploader internal constructor(private val files: List<FeedAttachedFile>, private val model: FeedViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // One item per file, in order, keeping url, type, duration and thumbnail; an empty file
        // list gives an empty batch.
        val address = files.map {
            MultipartItem(MultipartItemOperation.NONE, it.url, it.type, it.duration, it.thumbnailUrl)
        }

        model.addItems(address)
    }
}
