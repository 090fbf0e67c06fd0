/*
 * Serves LiveRepository from ApiService: each flow makes one request per collection and emits at
 * most one value, or nothing when throwOnErrorResponse returns null.
 */
package data.remote

import android.content.Context
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.Live
import com.welroza.mybeautip.models.entity.Member
import com.welroza.mybeautip.models.entity.Vod
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import data.LiveRepository

class RemoteDataSource(
        private val service: ApiService,
        private val context: Context) : LiveRepository {
    override fun observeMember(): Flow<Member> = flow {
        // A null result ends the flow with no emission.
        service.getMe().throwOnErrorResponse()?.let { emit(it) }
    }

    override fun observeVods(): Flow<List<Vod>> = flow {
        service.getVods(size = 4).throwOnErrorResponse()?.apply {
            // Null or empty content becomes an empty list, so collectors never receive null.
            if (content.isNullOrEmpty()) {
                emit(emptyList<Vod>())
            } else {
                emit(content)
            }
        }
    }

    override fun observeLives(): Flow<List<Live>> = flow {
        // Same pattern as observeVods, but requests with size 10 instead of 4.
        service.getLives(size = 10).throwOnErrorResponse()?.apply {
            if (content.isNullOrEmpty()) {
                emit(emptyList<Live>())
            } else {
                emit(content)
            }
        }
    }

    /**
     * Completes without emitting.
     */
    override fun emptyFlow(): Flow<Any> = flow {

    }
}
