/*
 * Mutable shipping address record. id defaults to 0 and title to "Home", and every other String
 * field starts as null.
 */
package com.welroza.mybeautip.models.entity

data class RoadAddressInfo(
    var id: Long = 0,
    var base: Boolean? = null,
    val title: String? = "Home",
    var recipient: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var zipNo: String? = null,
    var roadAddrPart1: String? = null,
    var roadAddrPart2: String? = null,
    val areaShipping: Int = 0,
    var carrierMessage: String? = null
)
