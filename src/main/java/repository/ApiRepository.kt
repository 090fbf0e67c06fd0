/*
 * Wraps the ApiService passed in and exposes no members of its own.
 */
package repository

import com.welroza.mybeautip.api.ApiService

class ApiRepository(private val service: ApiService)
