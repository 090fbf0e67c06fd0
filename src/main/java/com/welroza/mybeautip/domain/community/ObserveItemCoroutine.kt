/*
 * Fetches one post by id and passes each result to PostDetailCollector. API errors become an
 * ErrorAction through NetworkErrorEmitter.
 */
package com.welroza.mybeautip.domain.community

import com.welroza.mybeautip.util.catchApiError

class ObserveItemCoroutine(
    private val model: CommunityViewModel,
    private val id: Long
) {

    suspend fun run() {
        model.repository.fetchPost(id).catchApiError(
            NetworkErrorEmitter(
                model
            )
        ).collect(PostDetailCollector(model))
    }
}
