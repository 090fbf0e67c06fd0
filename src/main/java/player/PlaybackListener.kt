package player

/**
 * Playback events of a PlaybackController: state changes, seeks and errors.
 */
interface PlaybackListener {
    fun onPrepared()
    fun onBuffering()
    fun onStarted()
    fun onCompleted()
    fun onStopped()
    fun onPositionDiscontinuity(oldPositionMs: Long, newPositionMs: Long)
    fun onError(code: Int, reason: String)
}
