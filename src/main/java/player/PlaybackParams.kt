/*
 * Stores playback settings. Only volume and playWhenReady have accessors; bufferSize, timeoutMs
 * and muted remain constructor values.
 */
package player

class PlaybackParams(
    private var bufferSize: Int = -1,
    private var timeoutMs: Long = 0,
    private var playWhenReady: Boolean = true,
    private var muted: Boolean = false,
    private var volume: Float = 0f
) {
    fun getVolume(): Float = volume
    fun setVolume(volume: Float) {
        this.volume = volume
    }
    fun getPlayWhenReady(): Boolean = playWhenReady
    fun setPlayWhenReady(playWhenReady: Boolean) {
        this.playWhenReady = playWhenReady
    }
}
