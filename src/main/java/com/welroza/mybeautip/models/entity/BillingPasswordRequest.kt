/*
 * Wraps a single password string as an immutable data object.
 */
package com.welroza.mybeautip.models.entity

data class BillingPasswordRequest(
        val password: String
)
