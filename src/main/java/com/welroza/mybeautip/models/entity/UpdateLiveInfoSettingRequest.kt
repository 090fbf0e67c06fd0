/*
 * Holds the settings for updating a live broadcast; isStartNow and startedAt are mutable so they
 * can be set after construction, and notice, thumbnails and goodsIds default to null.
 */
package com.welroza.mybeautip.models.entity

import com.welroza.mybeautip.models.dto.MultipartItem

data class UpdateLiveInfoSettingRequest(
    val title: String,
    val categoryId: Int,
    var isStartNow: Boolean? = null,
    var startedAt: String? = null,
    val notice: String? = null,
    val isScreenShow: Boolean,
    val isSoundOn: Boolean,
    val thumbnails: List<MultipartItem>? = null,
    val goodsIds: List<Long>? = null
)
