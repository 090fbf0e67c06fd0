/*
 * Streams a channel's message history from ChatApi and hands each message to the listener only
 * once its creation time is earlier than baseTime plus the current timeOffset. deliverReady is the
 * hub: when nothing is buffered and more pages may exist, it starts fetchHistory. fetchHistory
 * runs the request in the given scope, moves the cursor, and then, on the main dispatcher, appends
 * the page and calls deliverReady again. A generation counter lets reset discard responses to
 * requests issued before it. Callers drive playback through updateTimeOffset, restartWithOffset
 * and refresh.
 */
package app.chat

import api.service.ChatApi
import app.flipflop.ApiError
import app.flipflop.ServiceBuilder
import com.welroza.flipflop.FFMessage
import com.welroza.flipflop.FFResult
import com.welroza.flipflop.FlipFlopException
import com.welroza.flipflop.api.util.Jsons
import flipflop.sdk.FlipFlopLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

class ScopedSubscriber(private val scope: CoroutineScope, gossipToken: String, private val channelKey: String,
                       private val baseTime: Long, private val directKey: String?) {
    /**
     * "0" requests the first page; after a full page it holds the id of that page's last message.
     */
    private var cursor: String = "0"
    private val messageService: ChatApi
    private var loading = false
    private var reachedEnd = false
    private var firstFetch = true
    /**
     * Incremented by reset; each fetch captures it and drops its result if it has changed
     * meanwhile.
     */
    private var generation = 0

    private var timeOffset = 0L

    /**
     * Fetched messages not yet released, kept in fetch order.
     */
    private var pendingMessages: List<FFMessage> = emptyList()
    var listener: MessageListener? = null

    init {
        val client = ServiceBuilder(System.getProperty("mybeautip.chat.url", "https://chat.example"))
        client.setToken(gossipToken)
        messageService = client.getService(ChatApi::class.java)
    }

    /**
     * Wraps a Retrofit call in FFResult. A non-2xx response has its error body parsed as ApiError
     * JSON, falling back to the status code, and becomes code 20007. A thrown exception becomes
     * code 20006.
     */
    private suspend fun <T : Any> safeCall(
        call: suspend () -> Response<T>,
    ): FFResult<T, FlipFlopException> {
        return try {
            val response = call()
            if (response.isSuccessful) {
                FFResult.Success(response.body()!!)
            } else {
                val apiError = response.errorBody()?.let {
                    Jsons.gson().fromJson(it.string(), ApiError::class.java)
                } ?: ApiError(response.code(), "Invalid error")
                FFResult.error(FlipFlopException(20007, apiError.message ?: "Invalid error"))
            }
        } catch (e: Exception) {
            FFResult.error(FlipFlopException(20006, e.message ?: "Unknown error"))
        }
    }

    /**
     * Clears the buffer, offset, cursor and end flag, and bumps generation so in-flight responses
     * are ignored; firstFetch is left alone, and restartWithOffset sets it itself.
     */
    private fun reset() {
        pendingMessages = emptyList()
        timeOffset = 0L
        cursor = "0"
        reachedEnd = false
        generation++
        loading = false
    }

    private fun fetchHistory() {
        loading = true
        // only the first request after a (re)start is anchored at the playback time
        var lastTime: Long? = null
        if (firstFetch) {
            firstFetch = false
            lastTime = baseTime + timeOffset
        }
        // 10 only for an anchored request that continues from a cursor, otherwise 0; it also
        // changes the full-page size checked below.
        val offset = if (lastTime != null && cursor != "0") 10 else 0
        val firstPage = (cursor == "0")
        // DM messages are requested only when a directKey was given.
        val types = if (directKey == null) listOf("MESSAGE", "JOIN", "LEAVE", "COMMAND", "ADMIN")
        else listOf("MESSAGE", "JOIN", "LEAVE", "COMMAND", "ADMIN", "DM")
        val gen = generation
        scope.launch {
            val result = safeCall {
                messageService.listOpenMessages(channelKey, lastTime, cursor, types, offset, 100, firstPage, directKey)
            }
            // A reset during the request makes this response stale.
            if (gen != generation) return@launch
            if (result is FFResult.Success) {
                loading = false
                val messages = result.value.map { message -> message.toFFMessage() }
                FlipFlopLog.debug("fetched messages = ${messages.size}")

                // A page counts as full when it holds offset + 100 messages: with offset 0, 100
                // messages move the cursor on, while 99 mark the end. A missing id sends the
                // cursor back to "0".
                if (messages.isNotEmpty() && messages.size == offset + 100) {
                    cursor = messages.last().messageId ?: "0"
                } else {
                    reachedEnd = true
                }
                // The buffer and listener are touched on the main dispatcher, and generation is
                // checked again because a reset may run before this block does.
                launch(Dispatchers.Main) {
                    if (gen != generation) return@launch
                    pendingMessages += messages
                    deliverReady()
                }
            } else if (result is FFResult.Failure) {
                // Cursor and reachedEnd stay as they were, so the next deliverReady with an empty
                // buffer retries the same page.
                loading = false
                val ex = result.error as FlipFlopException
                listener?.onError(ex.code, ex.message ?: "error when getting history messages from $channelKey")
            }
        }
    }

    /**
     * With baseTime 1000 and timeOffset 500, pos is 1500: a message at 1499 is released and one at
     * 1500 is kept. A null createdAt counts as 0, so that message is released whenever pos is
     * positive.
     */
    private fun deliverReady() {
        if (!loading && pendingMessages.isEmpty() && !reachedEnd) {
            fetchHistory()
            return
        }
        val pos = baseTime + timeOffset
        val (ready, remaining) = pendingMessages.partition { message ->
            val createdAt = if (message.createdAt == null) 0L else message.createdAt!!.time
            createdAt < pos
        }
        ready.forEach { message ->
            listener?.onReceived(message)
        }
        pendingMessages = remaining
    }

    /**
     * Each call can release due messages or, when the buffer is empty, start the next page.
     */
    fun updateTimeOffset(offset: Long) {
        timeOffset = offset
        deliverReady()
    }

    fun restartWithOffset(offset: Long) {
        reset()
        // Set after reset, which zeroes it, so the anchored first request uses baseTime + offset.
        timeOffset = offset
        firstFetch = true
        deliverReady()
    }

    fun refresh() {
        reset()
        deliverReady()
    }

    fun release() {

    }

    companion object
}
