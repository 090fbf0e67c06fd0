/*
 * Wraps each URL in a multipart item with the given operation and dispatches them all together.
 */
package com.welroza.mybeautip.domain.community

import com.welroza.mybeautip.models.dto.MultipartItem
import com.welroza.mybeautip.models.dto.MultipartItemOperation
import com.welroza.mybeautip.models.dto.MultipartItemType

fun List<String>.createMultipartItemsCoroutine(model: CommunityViewModel, operation: MultipartItemOperation) {
    model.dispatchItemsOf(map { url ->
        if (url.contains("image"))
            MultipartItem(operation, url)
        else MultipartItem(operation, url, MultipartItemType.VIDEO)
    })
}
