/*
 * Groups a bank name, account number and account holder as immutable, non-null strings.
 */
package com.welroza.mybeautip.models.entity

data class DepositInfo (
    val bankName: String,
    val accountNumber: String,
    val accountHolder: String
)
