// Stand-in for the streaming engine's callback interface (see engine/StreamEngine.kt).
package engine

interface StreamEngineListener {
    fun onError(reason: String)
    fun onReconnect(frameCount: Long)
    fun onStreamStarted()
    fun onInitialized()
    fun onStopped()
    fun onResumed()
    fun onInSufficientBW()
    fun onSufficientBW()
    fun onVideoBitrateChanged(bitrate: Long)
}
