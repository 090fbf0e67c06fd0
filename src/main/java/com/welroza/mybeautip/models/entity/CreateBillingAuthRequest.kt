/*
 * Immutable bundle of username, email and password, passed together as one request value.
 */
package com.welroza.mybeautip.models.entity

data class CreateBillingAuthRequest(
    val username: String,
    val email: String,
    val password: String,
)
