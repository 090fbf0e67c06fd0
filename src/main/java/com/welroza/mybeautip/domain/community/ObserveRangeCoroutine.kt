/*
 * Fetches contents for the start and end values and hands each VoteResponse to
 * VoteResponseCollector. API errors are emitted through ExceptionEmitter.
 */
package com.welroza.mybeautip.domain.community

import com.welroza.mybeautip.util.catchApiError

class ObserveRangeCoroutine(
    private val model: CommunityViewModel,
    private val start: Long,
    private val end: Long
) {
    suspend fun run() {
        model.repository.fetchContents(start,end)
            .catchApiError(ExceptionEmitter(model))
            .collect(VoteResponseCollector(model))
    }
}
