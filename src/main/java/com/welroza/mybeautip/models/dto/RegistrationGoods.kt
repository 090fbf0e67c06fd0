/*
 * Immutable pair of a goods name and its brand, both non-null strings.
 */
package com.welroza.mybeautip.models.dto

data class RegistrationGoods(
        val name: String,
        val brand: String)
