/*
 * Carries an edit to a community post: an optional title, required text and a list of multipart
 * files.
 */
package com.welroza.mybeautip.models.entity

import com.welroza.mybeautip.models.dto.MultipartItem

class CommunityUpdate(val title: String?,
                      val contents: String,
                      val files: List<MultipartItem>)
