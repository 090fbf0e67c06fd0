/*
 * Holds an ApiService as a private constructor property and declares no members.
 */
package app.order

import com.welroza.mybeautip.api.ApiService

class OrderApi(private val service: ApiService)
