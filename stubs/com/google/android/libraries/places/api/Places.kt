// Stands for the Google Places SDK (com.google.android.libraries.places, not usable here: only 6.x is served and
// its POM needs libraries that are not). Only the members the app calls. The Places service can't be reached
// here, so the client answers every request with a failed task; the app then shows no suggestions.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient

object Places {
    private var apiKey: String? = null

    @JvmStatic
    fun initialize(context: Context, apiKey: String) {
        this.apiKey = apiKey
    }

    @JvmStatic
    fun isInitialized(): Boolean = apiKey != null

    @JvmStatic
    fun createClient(context: Context): PlacesClient {
        check(isInitialized()) { "Places must be initialized first." }
        return object : PlacesClient {
            override fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> =
                Tasks.forException(unreachable())

            override fun findAutocompletePredictions(
                request: FindAutocompletePredictionsRequest,
            ): Task<FindAutocompletePredictionsResponse> = Tasks.forException(unreachable())
        }
    }

    private fun unreachable() = IllegalStateException("The Places service is not reachable here.")
}
