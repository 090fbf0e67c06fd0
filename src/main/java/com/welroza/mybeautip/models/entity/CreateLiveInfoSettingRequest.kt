/*
 * Live-setting request in which only isStartNow and startedAt are var, so they can be changed
 * after construction; optional fields default to null.
 */
package com.welroza.mybeautip.models.entity

import com.welroza.mybeautip.models.dto.MultipartItem

data class CreateLiveInfoSettingRequest(
    val title: String,
    val categoryId: Int,
    var isStartNow: Boolean = false,
    var startedAt: String? = null,
    val notice: String? = null,
    val thumbnail: MultipartItem? = null,
    val goodsIds: List<Long>? = null,
)
