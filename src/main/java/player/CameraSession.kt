package player

/**
 * Receives the state changes of a ChatSession player client.
 */
interface CameraSession {
    fun onStarted(player: ChatSession)
    fun onCompleted(player: ChatSession)
    fun onStopped(player: ChatSession)
    fun onPrepared(player: ChatSession)
    fun onError(player: ChatSession, code: Int, reason: String)
}
