/*
 * Records a scrap state; when parsed by Gson, the JSON key relation_id fills vodId.
 */
package com.welroza.mybeautip.models.entity

import com.google.gson.annotations.SerializedName

class VodScrap(
        val id: Long,
        @SerializedName("relation_id")
        val vodId: Long,
        val isScrap: Boolean,
        val createdAt: String
)
