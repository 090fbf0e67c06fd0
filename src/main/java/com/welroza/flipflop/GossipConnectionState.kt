package com.welroza.flipflop

import flipflop.sdk.FlipFlopLog
import flipflop.sdk.RateLimiter

// Keeps the current connection state of the message client and limits how often messages may be sent.
class GossipConnectionState {
  /**
   * Zero means no time has been recorded yet.
   */
  private var lastConnectAttemptMs: Long = 0
  private var lastDisconnectMs: Long = 0
  var connectionState: ConnectionState =
    ConnectionState.NONE

  var failedConnectAttempts: Long = 0// how many connect attempts have failed.
  var failedAttempts: Long = 0// generic attempts that failed

  private val messageRateLimitManager = RateLimiter()

  fun canSendMessage(): Boolean {
    return messageRateLimitManager.tryAcquire()
  }

  fun printCurrentState() {
    FlipFlopLog.debug(
      "FFMessageClient: printCurrentState: state = " + connectionState + ", last connect = " + lastConnectAttemptMs + ", last disconnect = " + lastDisconnectMs)

  }

  /**
   * Only CONNECTING and DISCONNECTED record a timestamp. Other states keep the earlier times, so
   * the logged times can be older than the current state.
   */
  fun updateConnectionState(state: ConnectionState) {
    connectionState = state
    when (state) {
      ConnectionState.CONNECTING ->
        lastConnectAttemptMs = System.currentTimeMillis()
      ConnectionState.DISCONNECTED ->
        lastDisconnectMs = System.currentTimeMillis()
      else -> {}
    }
    FlipFlopLog.debug(
      "FFMessageClient: state = " + connectionState + ", last connect = " + lastConnectAttemptMs + ", last disconnect = " + lastDisconnectMs)
  }

  companion object {
    private const val NUM_MSG_PER_SECOND = 5
  }
}
