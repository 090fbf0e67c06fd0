/*
 * Wraps each path in a MultipartItem with the given operation. The list then goes to one of two
 * list extensions chosen by replace, both of which receive the view model.
 */
package com.welroza.mybeautip.domain.community

import com.welroza.mybeautip.models.dto.MultipartItem
import com.welroza.mybeautip.models.dto.MultipartItemOperation

class MultipartUploadCoroutine(
    private val paths: List<String>,
    private val replace: Boolean,
    private val model: CommunityViewModel,
    private val append: Boolean,
    private val operation: MultipartItemOperation
){
    suspend fun run(){
        val list = paths.map {
            MultipartItem(operation, it)
        }
        when {
            // Without replace the second argument is left at its default value
            !replace -> list.uploadItemsCoroutine(model, CommunityViewModel.MULTIPART_ITEM_LIMIT)
            else -> {
                // The append flag is read only on this branch, so it has no effect when replace is
                // false.
                list.updateSelectedItemsCoroutine(model, append)
            }
        }

    }
}
