/*
 * Holds connection state and retry settings alongside an FFGossipClient; setRetries overwrites the
 * stored retry count.
 */
package com.welroza.flipflop

class FFMessageConnectionController(
    private val client: FFGossipClient
) {
    private var connectionState = ConnectionState.NONE
    private var reTries = 0
    private var numRetry = 3
    private var reconnectBackoffMs = 3000L

    private fun shouldRetry(): Boolean {
        return reTries > 0
    }

    fun retry() {

    }

    fun setRetries(numRetry: Int) {
        this.numRetry = numRetry
    }
}
