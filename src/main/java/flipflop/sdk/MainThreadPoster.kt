/*
 * Queues blocks to run later on the Android main thread, through a Handler bound to the main
 * Looper.
 */
package flipflop.sdk

import android.os.Handler
import android.os.Looper

class MainThreadPoster {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun post(block: () -> Unit) {
        mainHandler.post {
            block()
        }
    }
}
