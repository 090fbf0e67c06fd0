/*
 * Extends FFPlayer for on-demand playback and mirrors local player events to an optional control
 * client. prepare installs a player state listener, connects the client with the base message
 * handler, and requests an auth session for the configured video key. reset removes the listener
 * and closes that connection.
 */
package com.welroza.flipflop

import android.content.Context
import app.chat.Command
import app.chat.ControlClient
import com.welroza.flipflop.view.FFView
import player.VideoPlayer
import app.flipflop.FlipFlopApi

class FFVodPlayer(
    private val awaitAwaitService: FlipFlopApi,
    private val config: FFConfig,
    private val exoPlayerClient: VideoPlayer,
    private val rtcClient: ControlClient? = null,
) : FFPlayer(exoPlayerClient) {

    /**
     * Detaches the player listener and the control client's listener, then disconnects the client,
     * undoing what prepare set up.
     */
    override fun reset() {
        super.reset()
        exoPlayerClient.setStateListener(null)
        rtcClient?.run {
            setListener(null)
            disconnect()
        }
    }

    override fun prepare(context: Context, view: FFView) {
        super.prepare(context, view)

        exoPlayerClient.setStateListener(object : VideoPlayer.PlayerStateListener {
            // A seek notifies the app listener on the main thread and sends the new position to
            // the client as a MOVE command.
            override fun seekTo(positionMs: Long) {
                launchOnMain {
                    listener?.onSeek(this@FFVodPlayer, positionMs)
                }
                rtcClient?.sendCommand(positionMs, Command.MOVE)
            }

            override fun start(position: Long) {
                rtcClient?.sendCommand(position, Command.START)
            }

            override fun stop() {
                // we don't know the current playing time from here.
                rtcClient?.sendCommand(-1L, Command.STOP)
            }
        })

        rtcClient?.run {
            connect()
            setListener(messageHandler)
        }

        awaitLaunchOnMain {
            awaitAwaitService.getAuthSession(config.videoKey)
        }
    }
}
