// Stands for the Google Places SDK request classes and client (see api/Places.kt). Only the members the app calls.
package com.google.android.libraries.places.api.net

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.model.TypeFilter

interface PlacesClient {
    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse>

    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse>
}

class FetchPlaceRequest private constructor(val placeId: String, val placeFields: List<Place.Field>) {
    class Builder internal constructor(private val placeId: String, private val placeFields: List<Place.Field>) {
        fun build(): FetchPlaceRequest = FetchPlaceRequest(placeId, placeFields)
    }

    companion object {
        @JvmStatic
        fun builder(placeId: String, placeFields: List<Place.Field>): Builder = Builder(placeId, placeFields)
    }
}

interface FetchPlaceResponse {
    val place: Place
}

class FindAutocompletePredictionsRequest private constructor(
    val query: String?,
    val locationBias: RectangularBounds?,
    val country: String?,
    val typeFilter: TypeFilter?,
    val sessionToken: AutocompleteSessionToken?,
    val cancellationToken: CancellationToken?,
) {
    class Builder internal constructor() {
        private var query: String? = null
        private var locationBias: RectangularBounds? = null
        private var country: String? = null
        private var typeFilter: TypeFilter? = null
        private var sessionToken: AutocompleteSessionToken? = null
        private var cancellationToken: CancellationToken? = null

        fun setQuery(query: String?) = apply { this.query = query }
        fun setLocationBias(locationBias: RectangularBounds?) = apply { this.locationBias = locationBias }
        fun setCountry(country: String?) = apply { this.country = country }
        fun setTypeFilter(typeFilter: TypeFilter?) = apply { this.typeFilter = typeFilter }
        fun setSessionToken(sessionToken: AutocompleteSessionToken?) = apply { this.sessionToken = sessionToken }
        fun setCancellationToken(cancellationToken: CancellationToken?) = apply { this.cancellationToken = cancellationToken }

        fun build(): FindAutocompletePredictionsRequest =
            FindAutocompletePredictionsRequest(query, locationBias, country, typeFilter, sessionToken, cancellationToken)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

interface FindAutocompletePredictionsResponse {
    val autocompletePredictions: List<AutocompletePrediction>
}
