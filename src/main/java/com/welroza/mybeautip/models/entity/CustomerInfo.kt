/*
 * Holds a user's name, email and phone, each nullable and mutable.
 */
package com.welroza.mybeautip.models.entity

data class CustomerInfo (
    var userName: String?,
    var userEmail: String?,
    var userPhone: String?
)
