/*
 * Fetches pages of videos from FlipFlopApi, building each request's query map from an immutable
 * Config plus the loader's own paging state. Two paging styles coexist. loadNext follows a server
 * cursor through submitStats, while loadNext2 walks page numbers through submitMetadata and sets a
 * flag once the final page is reached. The goods variants pair each Video with item data decoded
 * from JSON, and reset restores the paging state so a fresh sequence can start.
 */
package com.welroza.flipflop

import com.google.gson.JsonSyntaxException
import com.welroza.flipflop.api.model.Video
import com.welroza.flipflop.api.model.VideoGoods
import com.welroza.flipflop.api.model.VideoGoodsListResponse
import com.welroza.flipflop.api.model.VideoListResponse
import com.welroza.flipflop.api.model.VideoResponse2
import com.welroza.flipflop.api.model.VideoState
import com.welroza.flipflop.api.model.VideoType
import com.welroza.flipflop.api.util.Jsons
import app.flipflop.FlipFlopApi

class FFVideoLoader(
    private val awaitAwaitService: FlipFlopApi,
    private val config: Config,
    private val userId: String? = null,
) {
    /**
     * Query parameter names sent to the API; every request map is keyed by these.
     */
    companion object {
        internal const val USER_ID = "user_id"
        internal const val CURSOR = "cursor"
        internal const val COUNT = "count"
        internal const val PAGE = "page"
        internal const val SIZE = "size"
        internal const val TYPE = "type"
        internal const val STATE = "state"
        internal const val APP_KEY = "app_key"
    }

    /**
     * Cursor stored from the last loadNext response; while null, no cursor parameter is sent.
     */
    private var nextCursor: String? = null
    /**
     * Page number for loadNext2, starting at config.page and moved forward from the page number
     * the server reports.
     */
    private var currentPageNumber: Int = config.page
    /**
     * Set once loadNext2 reaches the final page; loadNextWithGoods then returns an empty list
     * without calling the API.
     */
    private var last: Boolean = false


    /**
     * Immutable request settings that can only be created through Builder or the build block.
     */
    class Config private constructor(builder: Builder) {
        internal val page = builder.page
        internal val count = builder.count
        internal val userId = builder.userId
        internal val type = builder.type
        internal val state = builder.state
        internal val appKey = builder.appKey


        /**
         * Defaults are page 0, count 20 and no filters; null fields are left out of requests.
         */
        class Builder {
            var page: Int = 0
            var count: Int = 20
            var userId: String? = null
            var type: VideoType? = null
            var state: VideoState? = null
            var appKey: String? = null


            fun page(page: Int) = apply { this.page = page }
            fun count(count: Int) = apply { this.count = count }
            fun userId(userId: String) = apply { this.userId = userId }
            fun type(type: VideoType) = apply { this.type = type }
            fun state(state: VideoState) = apply { this.state = state }
            fun appKey(appKey: String) = apply { this.appKey = appKey }


            fun build() = Config(this)
        }


        companion object {
            /**
             * Example: Config.build { count(10) } yields count 10 with page 0 and every filter
             * unset.
             */
            inline fun build(block: Builder.() -> Unit) = Builder().apply(block).build()
        }
    }

    /**
     * Skips pairs whose value is null, so unset filters send no parameter; the linked map keeps
     * argument order, and a repeated key keeps its last value.
     */
    private fun mapOfNonNullValuesOf(vararg pairs: Pair<String, String?>): Map<String, String> =
        linkedMapOf<String, String>().apply {
            pairs.forEach { (key, value) -> value?.let { set(key, it) } }
        }

    private fun <T> toVideoGoodsList(
        original: List<Video>,
        c: Class<T>
    ): List<VideoGoods<T>> {
        // Each Video keeps its position in the list; goodsInfo is null when data is blank or not
        // valid JSON, so one bad entry does not fail the whole page.
        return original.map { video ->
            val good: T? = if (!video.data.isNullOrBlank()) {
                try {
                    Jsons.gson().fromJson(video.data, c)
                } catch (e: JsonSyntaxException) {
                    null
                }
            } else {
                null
            }

            // Fills a missing userName from the nested user by changing the Video itself; it stays
            // null when user is also null.
            if (video.userName == null) {
                video.userName = video.user?.run { username }
            }
            VideoGoods(video = video, goodsInfo = good)
        }
    }

    private fun <T : Any> toVideoGoodsListResponse(
        original: VideoListResponse,
        c: Class<T>
    ): VideoGoodsListResponse<T> {
        val list = toVideoGoodsList(original.videos, c)
        return VideoGoodsListResponse(videoGoodsList = list, nextCursor = original.nextCursor)
    }

    /**
     * Cursor paging sends the stored cursor with page, count and filters, then stores the
     * response's nextCursor for the following call. currentPageNumber is not changed here, so each
     * call sends the same page value.
     */
    suspend fun loadNext(): FFResult<List<Video>, FlipFlopException> {
        val rawOptions = mapOfNonNullValuesOf(
            CURSOR to nextCursor,
            PAGE to "$currentPageNumber",
            COUNT to config.count.toString(),
            USER_ID to config.userId,
            TYPE to config.type?.name,
            STATE to config.state?.name,
            APP_KEY to config.appKey
        )
        val options = rawOptions.toMap()
        return awaitAwaitService.submitStats(options).map {
            nextCursor = it.nextCursor
            it.videos
        }
    }

    /**
     * Page-number paging sends the current page, with size and count both set to config.count.
     */
    suspend fun loadNext2(): FFResult<List<Video>, FlipFlopException> {
        val rawOptions = mapOfNonNullValuesOf(
            CURSOR to nextCursor,
            PAGE to "$currentPageNumber",
            SIZE to config.count.toString(),
            COUNT to config.count.toString(),
            USER_ID to config.userId,
            TYPE to config.type?.name,
            STATE to config.state?.name,
            APP_KEY to config.appKey
        )
        val options = rawOptions.toMap()
        return awaitAwaitService.submitMetadata(options).map {
            when {
                // Example: number 1 of totalPages 3 moves on to page 2; number 2 of 3 gives 3 >=
                // 3, so last is set and the page number stays where it is.
                it.number + 1 >= it.totalPages -> last = true
                else -> currentPageNumber = it.number + 1
            }
            it.content
        }
    }

    /**
     * Fetches one cursor page without changing stored state; an explicit argument takes priority
     * over the stored cursor, and page is always 0.
     */
    suspend fun loadNextWithCursor(nextCursor: String? = null): FFResult<VideoResponse2, FlipFlopException> {
        val rawOptions = mapOfNonNullValuesOf(
            CURSOR to (nextCursor ?: this.nextCursor),
            PAGE to "0",
            COUNT to config.count.toString(),
            USER_ID to config.userId,
            TYPE to config.type?.name,
            STATE to config.state?.name,
            APP_KEY to config.appKey
        )
        return awaitAwaitService.submitMetadata(rawOptions.toMap())
    }

    /**
     * Page-number paging with decoded goods; once last is set, it returns an empty success and
     * sends no request.
     */
    suspend fun <T> loadNextWithGoods(c: Class<T>): FFResult<List<VideoGoods<T>>, FlipFlopException> =
        when {
            last -> FFResult.success(listOf())
            else -> loadNext2().map { toVideoGoodsList(it, c) }
        }

    /**
     * Cursor paging with decoded goods; it has no end check and depends on the cursor the server
     * returns.
     */
    suspend fun <T> loadNextWithGoods2(c: Class<T>): FFResult<List<VideoGoods<T>>, FlipFlopException> =
        loadNext().map { toVideoGoodsList(it, c) }

    /**
     * Returns both paging styles to their starting state, so the next load begins at config.page
     * with no cursor.
     */
    fun reset() {
        nextCursor = null
        currentPageNumber = config.page
        last = false
    }
}
