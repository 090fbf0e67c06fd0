/*
 * Data holder grouping a numeric id with a username and an email.
 */
package com.welroza.mybeautip.models.entity

data class BillingAuthInfo(
        val id: Long,
        val username: String,
        val email: String
)
