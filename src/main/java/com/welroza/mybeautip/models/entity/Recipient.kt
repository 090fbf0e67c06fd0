/*
 * Holds two address lines, phone, name and zipcode, with a nullable message that defaults when
 * omitted.
 */
package com.welroza.mybeautip.models.entity

data class Recipient(
    val address1: String,
    val address2: String,
    val message: String? = "",
    val mobilePhone: String,
    val name: String,
    val zipcode: String
)
