/*
 * Holds an ApiService and an Android Context as private constructor properties.
 */
package app.comment.video

import android.content.Context
import com.welroza.mybeautip.api.ApiService

class ApiContextHolder (
    private val apiService: ApiService,
    private val context : Context
)
