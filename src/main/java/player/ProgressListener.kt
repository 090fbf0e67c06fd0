package player

/**
 * Receives the playback position, polled once a second while playing.
 */
interface ProgressListener {
    fun onProgressUpdated(position: Long)
}
