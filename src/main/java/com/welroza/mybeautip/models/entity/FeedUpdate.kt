/*
 * Carries the fields sent when editing a post; unlike FeedRegister, it has no category id.
 */
package com.welroza.mybeautip.models.entity

import com.welroza.mybeautip.models.dto.MultipartItem

class FeedUpdate(
        val contents: String,
        val files: List<MultipartItem>,
        val review: ReviewInfo?,
        val hashTags: String?,
        val productIds: List<Long>
)
