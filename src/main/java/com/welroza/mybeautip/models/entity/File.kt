/*
 * A plain record of one file with an id, a type string and a URL.
 */
package com.welroza.mybeautip.models.entity

data class File(
        val id: Int,
        val type: String,
        val url: String
)
