/*
 * Keeps an ApiService instance privately and exposes no members.
 */
package app.service2

import com.welroza.mybeautip.api.ApiService

class ApiServiceHolder(private val apiService: ApiService) {
}
