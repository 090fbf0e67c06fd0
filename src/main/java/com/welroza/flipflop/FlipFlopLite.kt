/*
 * Holds one shared configuration in a companion object and builds live player, streamer and VOD
 * player objects from it. Both initialize overloads change that configuration: one applies an
 * FFLServer preset, which is FFLServer.DEV when no argument is given, and the other sets a server
 * URI. The factory methods pass their arguments straight to the constructors and do not read
 * config themselves.
 */
package com.welroza.flipflop

class FlipFlopLite {
  companion object {

    internal var config = FFLite.Config()

    fun initialize(server: FFLServer = FFLServer.DEV) {
      config.into(server)
    }

    fun initialize(serverUri: String) {
      config.setServerUri(serverUri)
    }

    fun getLivePlayer(appId: String,
               user: FFLite.User,
               chatToken: String,
               channelKey: String): FFLLivePlayer {
      return FFLLivePlayer(appId, user, chatToken, channelKey)
    }

    fun getStreamer(appId: String,
                    user: FFLite.User,
                    streamKey: String,
                    chatToken: String,
                    channelKey: String): FFLStreamer {
      return FFLStreamer(appId, user, streamKey, chatToken, channelKey)
    }

    fun getVodPlayer(appId: String,
                     channelKey: String,
                     chatToken: String,
                     vodId: Long,
                     label: String? = null): FFLVodPlayer {
      return FFLVodPlayer(appId, channelKey, chatToken, vodId, label)
    }
  }
}
