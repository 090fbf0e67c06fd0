/*
 * No-argument action that releases the fragment's streamer when invoked.
 */
package com.welroza.mybeautip.domain.live.stream

internal class RefreshAction(private val fragment: LiveStreamFragment) : () -> Unit {
    override fun invoke() {
        fragment.releaseStreamer()
    }
}
