/*
 * Holds contact details for an order: email, mobile phone and name.
 */
package com.welroza.mybeautip.models.entity

data class Orderer(val email: String,
                   val mobilePhone: String,
                   val name: String)
