/*
 * Data holder pairing a numeric billing id with a string customer id.
 */
package com.welroza.mybeautip.models.entity

data class Billing(
        val billingId: Long,
        val customerId: String
)
