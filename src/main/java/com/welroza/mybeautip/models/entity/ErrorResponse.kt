/*
 * Holds an error, a description and an optional Gson JsonObject of contents, all defaulting to
 * null.
 */
package com.welroza.mybeautip.models.entity

import com.google.gson.JsonObject

data class ErrorResponse(
    val error: String? = null,
    val errorDescription: String? = null,
    val contents: JsonObject? = null
)
