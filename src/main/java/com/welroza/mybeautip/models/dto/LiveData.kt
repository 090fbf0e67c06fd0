/*
 * Pairs a LiveDataType with an untyped item list that starts null and can be replaced.
 */
package com.welroza.mybeautip.models.dto

data class LiveData(
        val type: LiveDataType,
        var items: List<Any>? = null)
