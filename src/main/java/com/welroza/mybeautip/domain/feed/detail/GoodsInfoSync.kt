/*
 * Suspending block that copies the current feed's goods info into the comment view model; it reads
 * feedState once per run and does nothing while the feed is null.
 */
package com.welroza.mybeautip.domain.feed.detail

import androidx.compose.runtime.State
import com.welroza.mybeautip.models.entity.Feed
import kotlinx.coroutines.CoroutineScope

class GoodsInfoSync(
    private val feedState: State<Feed?>,
    private val fragment: FeedDetailFragment,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        feedState.value?.let {
            fragment.feedCommentViewModel.setGoodsInfo(it.goodsInfo)
        }
    }
}
