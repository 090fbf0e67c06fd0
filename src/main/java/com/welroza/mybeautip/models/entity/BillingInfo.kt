/*
 * Gson maps JSON key "id" onto billingId; every field has a default, and the card fields stay
 * mutable.
 */
package com.welroza.mybeautip.models.entity

import com.google.gson.annotations.SerializedName

data class BillingInfo(
        @SerializedName("id")
        val billingId:Long = 0L,
        val base: Boolean = true,
        var cardName: String = "",
        var cardNumber: String = ""
)
