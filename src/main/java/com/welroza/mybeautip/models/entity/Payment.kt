/*
 * Pairs a payment's integer price with its method as a string.
 */
package com.welroza.mybeautip.models.entity

data class Payment(val price: Int,
                   val method: String)
