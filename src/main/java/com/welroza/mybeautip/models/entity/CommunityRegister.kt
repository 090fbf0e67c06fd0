/*
 * Carries the inputs for a new community post: a category, an optional event and title, required
 * text, and attached multipart items.
 */
package com.welroza.mybeautip.models.entity

import com.welroza.mybeautip.models.dto.MultipartItem

class CommunityRegister(val categoryId: Long,
                        val eventId: Long?,
                        val title: String?,
                        val contents: String,
                        val files: List<MultipartItem>)
