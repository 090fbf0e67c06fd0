/*
 * Immutable goods record with id, brand, name, status, and created_at and modified_at strings.
 */
package com.welroza.mybeautip.models.entity

data class RegistrationGoodsResponse(
    val brand: String,
    val created_at: String,
    val id: Int,
    val modified_at: String,
    val name: String,
    val status: String
)
