package com.welroza.flipflop

/**
 * FFPlayer delivers these callbacks through its coroutine scope, not on the thread that raised the
 * event.
 */
interface FFPlayerListener {
    /**
     * Notified when the player is started.
     */
    fun onStarted(player: FFPlayer)
    /**
     * Notified when the player is stopped.
     */
    fun onStopped(player: FFPlayer)
    /**
     * Notified when the player is completed.
     */
    fun onCompleted(player: FFPlayer)
    /**
     * Notified when the seek is completed.
     *
     * @param target Expected value of the seek.
     */
    fun onSeek(player: FFPlayer, target: Long)
    /**
     * Notified when the content is ready to play.
     */
    fun onPrepared(player: FFPlayer)
    /**
     * Notified when an error occurs.
     *
     * @param error The [Exception] that occurred.
     */
    fun onError(player: FFPlayer, error: FlipFlopException)

    /**
     * There is no default body, so every implementer must handle chat messages.
     */
    fun onChatMessageReceived(player: FFPlayer, item: FFMessage)

    /**
     * The empty default lets implementers ignore statistics.
     */
    fun onChatStatReceived(player: FFPlayer, stat: FFStat) {}
}
