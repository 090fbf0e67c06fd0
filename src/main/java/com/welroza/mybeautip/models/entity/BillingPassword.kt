/*
 * Holds a mutable validity flag and an error count, defaulting to false and 0.
 */
package com.welroza.mybeautip.models.entity

data class BillingPassword(
        var validity: Boolean = false,
        val errorCount: Int = 0
)
