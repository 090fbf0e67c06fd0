/*
 * Holds an inquiry's reason, optionally tied to one purchase by its id.
 */
package com.welroza.mybeautip.models.entity

data class OrderRequestInquiry(val reason: String,
                               val purchaseId: Long? = null)
