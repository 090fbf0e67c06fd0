/*
 * Updates the live stream's elapsed-time label and ends the stream on schedule, run repeatedly by
 * a java.util.Timer. Each run reads the clock on the timer thread and then posts the UI work to
 * the time label's view. In the last ten minutes a chat alert announces the rounded-up minutes
 * left, once for each change in that value. The last announced value is kept in prevRemainMin
 * across runs.
 */
package com.welroza.mybeautip.domain.live.stream

import com.welroza.mybeautip.models.entity.LiveChat
import com.welroza.mybeautip.models.entity.LiveStatus
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.formatDuration
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import kotlin.math.ceil

class CountdownTask(
    private val endMillis: Long,
    private val fragment: LiveStreamFragment,
    private val startMillis: Long,
    private val timer: Timer,
    private val prevRemainMin: Ref.IntRef
) :
    TimerTask() {
    override fun run() {
        val now = System.currentTimeMillis()
        val remain = (endMillis - now)
        // Posting moves the view and fragment updates onto the main thread; now and remain are
        // captured before the post.
        fragment.binding.tvTime.post {
            updateCountdown(
                fragment,
                now,
                startMillis,
                remain,
                timer,
                prevRemainMin
            )
        }
    }

    companion object {
        private fun updateCountdown(
            fragment: LiveStreamFragment,
            now: Long,
            startMillis: Long,
            remain: Long,
            timer: Timer,
            prevRemainMin: Ref.IntRef
        ) {
            fragment.binding.tvTime.text = formatDuration(now - startMillis)

            when {
                remain <= 0 -> {
                    // Cancelling the timer stops further scheduled runs, so later ticks do not
                    // keep stopping the stream.
                    timer.cancel()
                    fragment.stopLive(LiveStatus.END)
                }
                remain <= 10 * 60 * 1000 -> {
                    // This rounds up: with 9 min 1 s left it gives 10, and with 30 s left it gives
                    // 1.
                    val remainMin = ceil(remain / (60 * 1000).toDouble()).toInt()
                    if (remainMin != prevRemainMin.element) {
                        prevRemainMin.element = remainMin
                        fragment.liveChatViewModel.addChat(
                            LiveChat(
                                System.currentTimeMillis(),
                                fragment.getString(
                                    R.string.liveEndAlert,
                                    remainMin
                                )
                            )
                        )
                    }
                }
            }
        }
    }
}
