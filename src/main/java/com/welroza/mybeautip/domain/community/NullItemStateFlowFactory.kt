/*
 * Supplies a fresh nullable multipart-item state flow that holds null until a value is set.
 */
package com.welroza.mybeautip.domain.community

import com.welroza.mybeautip.models.dto.MultipartItem
import kotlinx.coroutines.flow.MutableStateFlow

object NullItemStateFlowFactory : () -> MutableStateFlow<MultipartItem?> {
    override fun invoke(): MutableStateFlow<MultipartItem?> = MutableStateFlow(null)
}
