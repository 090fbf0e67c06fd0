/*
 * Wraps plain URL strings as multipart items with the given operation and adds them to the view
 * model in one batch.
 */
package com.welroza.mybeautip.domain.feed

import com.welroza.mybeautip.models.dto.MultipartItem
import com.welroza.mybeautip.models.dto.MultipartItemOperation
import com.welroza.mybeautip.models.dto.MultipartItemType
import kotlinx.coroutines.CoroutineScope

class StringMultipartCollector internal constructor(
    private val urls: List<String>,
    private val model: FeedViewModel,
    private val operation: MultipartItemOperation
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val items = urls.map {
            // A URL containing "image" anywhere takes the constructor's default type, so a path
            // like videos/image_cover.mp4 is not marked VIDEO.
            if (it.contains("image")) {
                MultipartItem(operation, it)
            } else {
                MultipartItem(operation, it, MultipartItemType.VIDEO)
            }
        }
        model.addItems(items)
    }
}
