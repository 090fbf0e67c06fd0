/*
 * Holds an ApiService privately, and the class declares no members that use it.
 */
package app.follow.api

import com.welroza.mybeautip.api.ApiService

class FollowServiceHolder (private val apiService: ApiService)
