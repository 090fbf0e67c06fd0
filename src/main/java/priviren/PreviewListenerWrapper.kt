/*
 * Forwards each of the six overridden PriviRenListener calls to the wrapped listener with its
 * arguments as given, and returns the wrapped listener's isPreviewPlaying value.
 */
package priviren

import com.google.android.exoplayer2.ExoPlayer
import com.welroza.mybeautip.domain.priviRen.PriviRenListener

/**
 * Every PriviRenListener call goes unchanged to listener. Callers get a separate object that
 * behaves the same way.
 */
class PreviewListenerWrapper constructor(private val listener: PriviRenListener) : PriviRenListener {
    override fun resumeVideoPreview() {
        listener.resumeVideoPreview()
    }

    override fun stopVideoPreview() {
        listener.stopVideoPreview()
    }

    /**
     * The action callback is passed on untouched, so the wrapped listener alone decides whether
     * and when it receives an ExoPlayer.
     */
    override fun showVideoPreview(video: String?, action: (ExoPlayer?) -> Unit) {
        listener.showVideoPreview(video, action)
    }

    override fun setPreviewMuted(shouldMute: Boolean) {
        listener.setPreviewMuted(shouldMute)
    }

    override fun isPreviewPlaying(): Boolean = listener.isPreviewPlaying()

    override fun pauseVideoPreview(video: String?) {
        listener.pauseVideoPreview(video)
    }
}
