/*
 * Data holder for a brand's string code, integer id and name.
 */
package com.welroza.mybeautip.models.entity

data class Brand(
        val code: String,
        val id: Int,
        val name: String
)
