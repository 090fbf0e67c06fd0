package player

import android.content.Context
import com.welroza.flipflop.view.FFView

/**
 * The player client behind an FFPlayer: lifecycle calls run the subclass hooks, and start, stop
 * and prepare are reported to the added listeners.
 */
abstract class ChatSession {
    private val listeners = mutableListOf<CameraSession>()

    internal abstract fun attachView(context: Context, view: FFView)
    abstract fun isReady(): Boolean
    abstract fun onPause()
    abstract fun onDestroy()
    abstract fun onResume()
    abstract fun onStart()
    abstract fun onStop()

    fun addListener(listener: CameraSession) {
        // Adding the same listener twice does not report events to it twice.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun isConnected(): Boolean = isReady()

    internal fun prepare(context: Context, view: FFView) {
        attachView(context, view)
        listeners.toList().forEach { it.onPrepared(this) }
    }

    fun start() {
        onStart()
        listeners.toList().forEach { it.onStarted(this) }
    }

    fun pause() = onPause()

    fun resume() = onResume()

    fun stop() {
        onStop()
        listeners.toList().forEach { it.onStopped(this) }
    }

    /**
     * Releases the client and forgets its listeners.
     */
    fun reset() {
        onDestroy()
        listeners.clear()
    }
}
