/*
 * Callbacks for streaming and chat events; only the first five must be implemented, and the rest
 * default to doing nothing.
 */
package com.welroza.flipflop

interface FFStreamerListener {
    fun onPrepared()
    fun onError(error: FlipFlopException)
    fun onStarted()
    fun onStopped()
    fun onChatMessageReceived(message: FFMessage)
    fun onChatStatReceived(stat: FFStat) {}

    fun onVideoBitrateChanged(bitrate: Int) {}
    fun onInSufficientBW() {}
    fun onSufficientBW() {}
}
