// Stand-in for the STOMP client library ua.naiksoftware:StompProtocolAndroid (not served): a small
// STOMP 1.2 client over OkHttp's WebSocket with the members the app calls. It uses RxJava 3 types.
package ua.naiksoftware.stomp

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.subjects.PublishSubject
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import ua.naiksoftware.stomp.dto.LifecycleEvent
import ua.naiksoftware.stomp.dto.StompHeader
import ua.naiksoftware.stomp.dto.StompMessage
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object Stomp {
    enum class ConnectionProvider { OKHTTP, JWS }

    /**
     * The connection provider argument is ignored, so JWS also runs over OkHttp here, unlike the
     * library, which opens a Java-WebSocket connection for JWS.
     */
    @JvmStatic
    fun over(connectionProvider: ConnectionProvider, uri: String): StompClient = StompClient(uri)
}

/**
 * Opens the WebSocket on connect, sends CONNECT with the given headers, and hands each MESSAGE
 * frame to the subscribers of its destination.
 */
class StompClient(private val uri: String) {

    private val lifecycleSubject = PublishSubject.create<LifecycleEvent>()
    private val messageSubject = PublishSubject.create<StompMessage>()
    private val subscriptionIds = AtomicInteger()
    private var clientHeartbeat = 0
    private var serverHeartbeat = 0
    private var webSocket: WebSocket? = null

    private val connectedSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(false)

    @Volatile
    var isConnected = false
        private set(value) {
            field = value
            connectedSubject.onNext(value)
        }

    fun withClientHeartbeat(ms: Int): StompClient = apply { clientHeartbeat = ms }

    fun withServerHeartbeat(ms: Int): StompClient = apply { serverHeartbeat = ms }

    fun lifecycle(): Flowable<LifecycleEvent> = lifecycleSubject.toFlowable(BackpressureStrategy.BUFFER)

    @JvmOverloads
    fun connect(headers: List<StompHeader>? = null) {
        if (webSocket != null) return
        // The client heartbeat only becomes OkHttp's WebSocket ping interval, and the server
        // heartbeat is only announced in CONNECT and never watched, so no STOMP heart-beat frames
        // are sent and FAILED_SERVER_HEARTBEAT is never emitted, unlike the library, which sends
        // heart-beats and reports a missed server beat.
        val client = OkHttpClient.Builder()
            .pingInterval(clientHeartbeat.toLong(), TimeUnit.MILLISECONDS)
            .build()
        webSocket = client.newWebSocket(Request.Builder().url(uri).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                lifecycleSubject.onNext(LifecycleEvent(LifecycleEvent.Type.OPENED))
                val connectHeaders = mutableListOf(
                    StompHeader("accept-version", "1.2"),
                    StompHeader("heart-beat", "$clientHeartbeat,$serverHeartbeat")
                )
                headers?.let { connectHeaders.addAll(it) }
                webSocket.send(StompMessage("CONNECT", connectHeaders, null).compile())
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val frame = StompMessage.from(text) ?: return
                when (frame.stompCommand) {
                    "CONNECTED" -> isConnected = true
                    else -> messageSubject.onNext(frame)
                }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                closed()
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                isConnected = false
                this@StompClient.webSocket = null
                lifecycleSubject.onNext(
                    LifecycleEvent(LifecycleEvent.Type.ERROR, t as? Exception ?: Exception(t), t.message)
                )
            }
        })
    }

    /**
     * Subscribes to [destinationPath] on the first collect and unsubscribes when the collector
     * cancels. ERROR frames reach every topic's collectors.
     */
    fun topic(destinationPath: String): Flowable<StompMessage> = Flowable.defer {
        val id = subscriptionIds.incrementAndGet().toString()
        send(StompMessage("SUBSCRIBE", listOf(
            StompHeader("id", id), StompHeader("destination", destinationPath)
        ), null)).onErrorComplete().subscribe()
        messageSubject.toFlowable(BackpressureStrategy.BUFFER)
            .filter { it.stompCommand == "ERROR" || it.findHeader("destination") == destinationPath }
            .doOnCancel {
                send(StompMessage("UNSUBSCRIBE", listOf(StompHeader("id", id)), null))
                    .onErrorComplete().subscribe()
            }
    }

    /**
     * Waits for the server's CONNECTED (as the library does), then completes once the frame is
     * queued on the socket; fails when there is no open socket.
     */
    fun send(stompMessage: StompMessage): Completable =
        connectedSubject.filter { it }.firstElement().ignoreElement().andThen(Completable.fromAction {
            val socket = webSocket ?: throw IllegalStateException("Not connected")
            if (!socket.send(stompMessage.compile())) throw IllegalStateException("Socket closed")
        })

    fun disconnect() {
        webSocket?.let {
            it.send(StompMessage("DISCONNECT", emptyList(), null).compile())
            it.close(1000, null)
        }
        closed()
    }

    private fun closed() {
        if (webSocket == null && !isConnected) return
        isConnected = false
        webSocket = null
        lifecycleSubject.onNext(LifecycleEvent(LifecycleEvent.Type.CLOSED))
    }
}
