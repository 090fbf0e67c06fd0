/*
 * Keeps an API service in a private field; no member here reads it.
 */
package app.service

import com.welroza.mybeautip.api.ApiService

class ServiceHolder(private val service: ApiService)
