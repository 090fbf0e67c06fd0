/*
 * Pairs a type and message with a country code and an optional list of image strings.
 */
package com.welroza.mybeautip.models.entity

data class VersionType(
    val type: String,
    val message: String,
    val countryCode: String,
    val images: List<String>?
)
