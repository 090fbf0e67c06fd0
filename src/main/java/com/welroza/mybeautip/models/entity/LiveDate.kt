/*
 * Holds a list of date strings, with no parsing or validation.
 */
package com.welroza.mybeautip.models.entity

data class LiveDate(
    val dates: List<String>
)
