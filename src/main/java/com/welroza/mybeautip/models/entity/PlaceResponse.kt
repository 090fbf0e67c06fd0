/*
 * Plain class pairing a place id with an address string; it is not a data class, so instances
 * compare by reference.
 */
package com.welroza.mybeautip.models.entity

class PlaceResponse(
        val placeId: String,
        val addressValue: String
)
