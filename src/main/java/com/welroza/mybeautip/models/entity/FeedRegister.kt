/*
 * Groups the inputs for creating a post: the category id, text, multipart uploads, optional review
 * and hashtags, and linked product ids.
 */
package com.welroza.mybeautip.models.entity

import com.welroza.mybeautip.models.dto.MultipartItem

class FeedRegister(
        val categoryId: Int,
        val contents: String,
        val files: List<MultipartItem>,
        val review: ReviewInfo?,
        val hashTags: String?,
        val productIds: List<Long>
)
