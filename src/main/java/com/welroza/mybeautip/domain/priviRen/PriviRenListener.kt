package com.welroza.mybeautip.domain.priviRen

import com.google.android.exoplayer2.ExoPlayer

/**
 * A muted preview player shared by a list: one URL plays at a time, and action receives the
 * player so a row can show it.
 */
interface PriviRenListener {
    fun showVideoPreview(url: String?, action: (ExoPlayer?) -> Unit)
    fun setPreviewMuted(isMuted: Boolean)
    fun pauseVideoPreview(url: String?)
    fun resumeVideoPreview()
    fun stopVideoPreview()
    fun isPreviewPlaying(): Boolean
}
