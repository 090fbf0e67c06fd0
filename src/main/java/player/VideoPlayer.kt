/*
 * Wraps a single ExoPlayer for an FFView. Setters record the source, listeners and settings.
 * attachView builds and prepares the player on the recorded source, then gives the view this
 * wrapper and the autoPlay flag. Start and stop lifecycle calls are forwarded to the
 * PlayerStateListener, and onDestroy releases the player so the next attachView builds a new one.
 * setVideoInfo must precede that build, because a later source is not given to an existing player.
 */
package player

import android.content.Context
import android.net.Uri
import com.welroza.flipflop.view.FFView
import com.google.android.exoplayer2.ExoPlayer as g3_2
import com.google.android.exoplayer2.MediaItem

open class VideoPlayer(
    private val context: Context,
    private val autoPlay: Boolean = false
) : ChatSession() {
    private var videoSource: VideoSource? = null
    private var playbackCallback: ((g3_2) -> Unit)? = null
    private var bufferConfig = BufferConfig()
    private var player: g3_2? = null
    private var stateListener: PlayerStateListener? = null
    private var seekListener: (() -> Unit)? = null
    private var eventListener: PlayerEventListener? = null
    private val sdkName = "FlipFlop android sdk"
    /**
     * Keeps playWhenReady and the volume saved by setMuted, so both exist before the player does.
     */
    private val playbackParams = PlaybackParams()

    init {
        // No player exists yet, so only playbackParams changes here.
        setPlayWhenReady(true)
    }

    fun seekTo(position: Long): Unit? {
        // The listener hears of the seek even without a player, in which case the result is null.
        stateListener?.seekTo(position)
        return player?.seekTo(position)
    }

    private fun startPlayback() {
        // Reports position 0 when there is no player.
        stateListener?.start(player?.currentPosition ?: 0L)
    }

    private fun stopPlayback() {
        stateListener?.stop()
    }

    private fun canPlay(): Boolean = true

    fun setStateListener(k: PlayerStateListener?) {
        stateListener = k
    }

    fun setEventListener(listener: PlayerEventListener) {
        eventListener = listener
    }

    fun setVideoInfo(videoInfo: VideoInfo) {
        val videoKey = videoInfo.getVideoKey()
        val uri = Uri.parse(videoInfo.getPath())
        videoSource = VideoSource(videoKey, uri)
    }

    fun setSeekListener(listener: () -> Unit) {
        seekListener = listener
    }

    fun setPlaybackCallback(playbackCallback: ((g3_2) -> Unit)?) {
        this.playbackCallback = playbackCallback
    }

    fun setMuted(muted: Boolean) {
        if (muted) {
            // The current volume is stored before zeroing; with no player, 0 is stored.
            playbackParams.setVolume(player?.volume ?: 0F)
            player?.setVolume(0F)
        } else {
            player?.setVolume(playbackParams.getVolume())
        }
    }

    fun setRepeat(repeat: Boolean) {
        // true maps to repeat mode 2 and false to 0. The call does nothing without a player.
        player?.setRepeatMode(when(repeat) {
            true -> 2
            false -> 0
        })
    }

    fun setPlayWhenReady(playWhenReady: Boolean) {
        playbackParams.setPlayWhenReady(playWhenReady)
        player?.setPlayWhenReady(playWhenReady)
    }

    fun getDuration(): Long? {
        return player?.getDuration()
    }

    fun getPlayer(): g3_2? {
        return this.player
    }

    fun isPlayerReady(): Boolean {
        return this.player != null
    }

    /**
     * Builds the player when there is none yet; the view receives this player and the constructor's autoPlay flag.
     */
    override fun attachView(context: Context, view: FFView) {
        // The player is built once, on the current source, before the view takes it.
        if (player == null) player = g3_2.Builder(this.context).build().apply {
            videoSource?.let { setMediaItem(MediaItem.fromUri(it.uri)) }
            // Applies the stored flag, so setPlayWhenReady calls made before the build still take
            // effect.
            playWhenReady = playbackParams.getPlayWhenReady()
            prepare()
        }
        view.setPlayer(this, autoPlay)
    }

    override fun isReady(): Boolean {
        return this.isPlayerReady()
    }

    override fun onPause() {
        if (!canPlay()) {
            stopPlayback()
        }
    }

    override fun onDestroy() {
        // Clearing the field makes isReady false and lets the next attachView build a new player.
        player?.release()
        player = null
    }

    override fun onResume() {
        if (!canPlay() || !isPlayerReady()) {
            startPlayback()
        }
    }

    override fun onStart() {
        if (canPlay()) {
            startPlayback()
        }
    }

    override fun onStop() {
        if (canPlay()) {
            stopPlayback();
        }
    }

    class VideoInfo(private val videoKey: String, private val path: String) {
        fun getPath(): String {
            return path
        }
        fun getVideoKey(): String {
            return videoKey
        }

    }

    interface PlayerStateListener {
        fun seekTo(positionMs: Long)
        fun start(position: Long)
        fun stop()
    }

    interface PlayerEventListener
}
