/*
 * Builds the chat clients from one shared WebSocket address. Each STOMP-based client gets its own
 * new StompClient with the same heartbeat settings, while the subscriber and the video session are
 * built from their arguments alone. The ordinary and manager chat clients differ only in the flag
 * that picks their connect headers.
 */
package app.chat

import api.service.VideoMessageCallApi
import com.welroza.flipflop.FFUser
import ua.naiksoftware.stomp.Stomp
import ua.naiksoftware.stomp.StompClient
import kotlinx.coroutines.CoroutineScope

object ChatFactory {
    /** The chat server; the system property mybeautip.chat.url (its http address, as for the history) points it elsewhere. */
    private val URL = System.getProperty("mybeautip.chat.url")?.replaceFirst("http", "ws")?.plus("/stomp") ?: "wss://chat.example/stomp"

    private fun createStompClient(): StompClient {
        val ret = Stomp.over(Stomp.ConnectionProvider.OKHTTP, URL)
        // Each call makes a new StompClient, so no two clients share a connection; it sends
        // heartbeats every 25000 ms and asks the server for none (0).
        ret.withClientHeartbeat(25000).withServerHeartbeat(0)
        return ret
    }

    @JvmStatic
    fun createSession(token: String, appId: String, user: FFUser): GossipMessageClient {
        return GossipMessageClient(createStompClient(), token, appId, user)
    }

    @JvmStatic
    fun createChannel(
        appId: String, channelKey: String, token: String,
        userId: String, username: String, profileUrl: String?,
        bubbleEnabled: Boolean, rtcEnabled: Boolean
    ): FlipFlopLiteClient {
        return FlipFlopLiteClient(
            createStompClient(), appId, channelKey, token, userId, username, profileUrl,
            bubbleEnabled, rtcEnabled
        )
    }

    @JvmStatic
    fun createSubscriber(scope: CoroutineScope, gossipToken: String, channelKey: String, sessionId: Long, userId: String?): ScopedSubscriber {
        return ScopedSubscriber(scope, gossipToken, channelKey, sessionId, userId)
    }

    @JvmStatic
    fun createVideoSession(service: VideoMessageCallApi, videoKey: String, sessionId: Long): ControlClient {
        // The ControlClient returned here is a VideoSession and is built without a StompClient.
        return VideoSession(service, videoKey, sessionId)
    }

    @JvmStatic
    fun createChatClient(channelKey: String, user: FFUser, token: String): MessageClient {
        return StompChatClient(createStompClient(), channelKey, user, token, false)
    }

    @JvmStatic
    fun createManagerChatClient(channelKey: String, user: FFUser, token: String): MessageClient {
        return StompChatClient(createStompClient(), channelKey, user, token, true)
    }
}
