// Stands for the Google Places SDK model classes (see api/Places.kt). Only the members the app calls.
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.style.CharacterStyle
import com.google.android.gms.maps.model.LatLng
import java.util.UUID

class AutocompleteSessionToken private constructor(private val token: String) {
    override fun toString(): String = token

    companion object {
        @JvmStatic
        fun newInstance(): AutocompleteSessionToken = AutocompleteSessionToken(UUID.randomUUID().toString())
    }
}

/** A rectangle on the map that ranks the predictions near it first. */
class RectangularBounds private constructor(val southwest: LatLng, val northeast: LatLng) {
    companion object {
        @JvmStatic
        fun newInstance(southwest: LatLng, northeast: LatLng): RectangularBounds =
            RectangularBounds(southwest, northeast)
    }
}

enum class TypeFilter { ADDRESS }

interface Place {
    val addressComponents: AddressComponents?
    val latLng: LatLng?

    enum class Field { ID, NAME, ADDRESS, LAT_LNG, ADDRESS_COMPONENTS }
}

interface AddressComponents {
    fun asList(): List<AddressComponent>
}

interface AddressComponent {
    val name: String
    val types: List<String>
}

interface AutocompletePrediction {
    val placeId: String

    fun getPrimaryText(style: CharacterStyle?): SpannableString

    fun getSecondaryText(style: CharacterStyle?): SpannableString
}
