/*
 * Implements ControlClient by turning player commands into timeOffset, the gap between wall-clock
 * time and video time. Pages come from requestPage through an enqueued Retrofit call and are
 * stored as (createdAt, message) pairs. DelayedHandler fires a Timer that posts to the main
 * looper, and each tick runs deliverDue. deliverDue hands out the due messages, then either
 * schedules the next tick or fetches the following page. A MOVE received before connect is held in
 * _pendingMove and carried out by connect.
 */
package app.chat

import android.os.Handler
import android.os.Looper
import api.service.VideoMessageCallApi
import app.flipflop.ResultCallback
import com.welroza.flipflop.FFMessage
import com.welroza.flipflop.rtc.Delivery
import flipflop.sdk.FlipFlopLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.util.Timer
import java.util.TimerTask

/**
 * Delivers the chat messages of a recorded video in step with the player's position,
 * fetching them page by page and handing them to the listener when they are due.
 */
internal class VideoSession(private val api: VideoMessageCallApi, private val videoKey: String,
                            private val baseTime: Long) : ControlClient {
    enum class ConnectionState {
        NOT_CONNECTED, CONNECTED
    }

    private var mListener: StatsListener? = null
    private var connectionState = ConnectionState.NOT_CONNECTED
    /**
     * Every tick, delivered on the main looper, runs deliverDue.
     */
    private val scheduler = DelayedHandler(Handler.Callback { _ ->
        deliverDue()
        true
    })
    private var timeOffset = 0L
    /**
     * Each pair holds a message's creation time in milliseconds and the message, as built in
     * handleResponse.
     */
    private var pendingMessages: List<Pair<Long, FFMessage>> = emptyList()
    private var _pendingMove = false

    /**
     * These are passed only to the first request after a seek; follow-up pages are requested with
     * limit 0.
     */
    private var fetchLimit = 10
    private var fetchOffset = 50
    /**
     * Lower bound between ticks: a message due in 200 ms still waits 1000 ms.
     */
    private val minDelayMillis = 1000L

    /**
     * Either refetches from the estimated current position for a deferred MOVE, or resumes ticking
     * at once if messages are buffered.
     */
    override fun connect() {
        connectionState = ConnectionState.CONNECTED
        if (_pendingMove) {
            _pendingMove = false
            clearPending()
            fetchPage(playPosition(), null, fetchLimit, fetchOffset, true)
        } else if (pendingMessages.isNotEmpty()) {
            scheduler.scheduleIn(0L)
        }
    }

    override fun setListener(listener: StatsListener?) {
        mListener = listener
    }

    /**
     * release nulls the Timer; a later scheduleIn creates a new one.
     */
    override fun disconnect() {
        connectionState = ConnectionState.NOT_CONNECTED
        scheduler.release()
    }

    override fun sendCommand(time: Long, playState: Command) {
        when (playState) {
            // STOP cancels only the pending tick and keeps the buffer, so START can resume from
            // it; commands not listed are ignored.
            Command.STOP -> cancelScheduled()
            Command.START -> onStart(time)
            Command.MOVE -> {
                // Rebased before the connection check, so the offset stays current even when the
                // seek is deferred.
                val approxPlayerPosition = rebase(time)

                if (connectionState == ConnectionState.NOT_CONNECTED) {
                    _pendingMove = true
                    return
                }
                // Cleared first so no message from the old position is delivered after the seek.
                clearPending()
                fetchPage(approxPlayerPosition, null, fetchLimit, fetchOffset, true)
            }
            else -> {}
        }
    }

    private fun onStart(time: Long) {
        rebase(time)
        deliverDue()
    }

    /*
     * Saves the approximate playback position.
     * It happens on sendCommand on START and MOVE.
     */
    private fun rebase(time: Long): Long {
        // With baseTime 1,000,000 and time 5,000, the position is 1,005,000; if the clock reads
        // 2,000,000, timeOffset becomes 995,000, and playPosition then advances with the wall
        // clock.
        val approxPlayerPosition = baseTime + time
        timeOffset = System.currentTimeMillis() - approxPlayerPosition
        return approxPlayerPosition
    }

    private fun playPosition(): Long {
        // This assumes playback runs at real-time speed since the last rebase.
        return System.currentTimeMillis() - timeOffset
    }

    private fun clearPending() {
        scheduler.cancel()
        pendingMessages = emptyList()
    }

    private fun cancelScheduled() {
        scheduler.cancel()
    }

    private fun deliverDue() {
        val pos = playPosition()
        val (ready, remaining) = pendingMessages.partition { it.first <= pos }

        // The id of the last delivered message becomes the cursor for the next page, or null if
        // nothing was due.
        val cursor = if (ready.isNotEmpty()) ready.last().second.messageId else null

        ready.forEach {
            mListener?.onReceived(it.second)
        }
        if (remaining.isNotEmpty()) {
            pendingMessages = remaining
            // Waits until the earliest remaining message is due, but at least minDelayMillis.
            val waitTime = maxOf(remaining[0].first - pos, minDelayMillis)
            scheduler.scheduleIn(waitTime)
        } else {
            pendingMessages = emptyList()
            // Once the buffer is used up, the next page is requested from just after pos, with
            // limit 0 and the move flag false.
            fetchPage(pos + 1L, cursor, 0, fetchOffset, false)
        }
    }

    /**
     * The parameters shadow the fields of the same names; the last flag is forwarded to the API
     * unchanged.
     */
    private fun fetchPage(approxPlayerPosition: Long, cursor: String?,
                          fetchLimit: Int, fetchOffset: Int, _pendingMove: Boolean) {
        requestPage(videoKey, approxPlayerPosition, cursor, fetchLimit, fetchOffset, _pendingMove, object : ResultCallback<List<Delivery>> {
            override fun onSuccess(response: List<Delivery>) {
                handleResponse(response)
            }

            override fun onFailure(t: Throwable) {
                FlipFlopLog.error(t.localizedMessage ?: "")
                // HTTP failures are reported as 60000 plus the status, so 404 becomes 60404; any
                // other failure is reported as 50003.
                if (t is HttpException) {
                    val code = t.code() + 60000
                    mListener?.onError(code, t.localizedMessage ?: "")
                } else {
                    mListener?.onError(50003, t.localizedMessage ?: "")
                }
            }

            fun handleResponse(response: List<Delivery>) {
                // An empty page leaves the buffer alone and schedules nothing, so ticking stops
                // until the next command or connect.
                if (response.isEmpty()) return
                pendingMessages = response.map {
                    Pair(it.createdAt.time, it.toFFMessage())
                }
                // Ticks at once so messages that are already due go out immediately.
                scheduler.scheduleIn(0L)
            }
        })
    }

    // Helper class modeled after Handler.postDelayed,
    // but with single execution at a time of the latest command
    class DelayedHandler(callback: Handler.Callback) : Handler(Looper.getMainLooper(), callback) {
        private var timer: Timer? = null
        private var pendingTask: TimerTask? = null

        fun release() {
            pendingTask?.cancel()
            timer?.cancel()
            timer = null
        }

        private fun postTick() {
            val msg = obtainMessage()
            sendMessage(msg)
        }

        /**
         * Cancels the pending task but keeps the Timer for later scheduling.
         */
        fun cancel() {
            if (pendingTask != null) {
                pendingTask!!.cancel()
            }
        }

        fun scheduleIn(delay: Long) {
            if (pendingTask != null) {
                pendingTask!!.cancel()
            }
            pendingTask = object : TimerTask() {
                override fun run() {
                    postTick()
                }
            }
            // The Timer is created on first use and reused until release.
            val t = timer ?: Timer().also { timer = it }
            t.schedule(pendingTask, delay)
        }
    }

    private fun requestPage(videoKey: String, approxPlayerPosition: Long, cursor: String?,
                            fetchLimit: Int, fetchOffset: Int, _pendingMove: Boolean,
                            callback: ResultCallback<List<Delivery>>) {
        // A successful response with a non-null body goes to onSuccess; a non-2xx response or a
        // null body fails with an HttpException wrapping the response, and transport errors are
        // passed on as they are.
        api.fetchVideoMessages(videoKey, approxPlayerPosition, cursor, fetchLimit, fetchOffset, _pendingMove).enqueue(object : Callback<List<Delivery>> {
            override fun onResponse(call: Call<List<Delivery>>, response: Response<List<Delivery>>) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        callback.onSuccess(body)
                        return
                    }
                }
                callback.onFailure(HttpException(response))
            }

            override fun onFailure(call: Call<List<Delivery>>, t: Throwable) {
                callback.onFailure(t)
            }
        })
    }
}
