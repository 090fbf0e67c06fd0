// Stand-in for the STOMP client library ua.naiksoftware:StompProtocolAndroid (not served): the frame,
// header and lifecycle types that the app's chat clients use.
package ua.naiksoftware.stomp.dto

/** One STOMP header line, key:value. */
class StompHeader(val key: String, val value: String?) {
    override fun toString() = "$key:$value"
}

/** One STOMP frame: a command, its headers and a text body. */
class StompMessage(val stompCommand: String, val stompHeaders: List<StompHeader>, payload: String?) {

    /** The body; a frame without one has an empty body. */
    val payload: String = payload ?: ""

    fun findHeader(key: String): String? = stompHeaders.firstOrNull { it.key == key }?.value

    /** The frame as sent on the wire, ending with the NUL octet. */
    fun compile(): String = buildString {
        append(stompCommand).append('\n')
        stompHeaders.forEach { append(it.key).append(':').append(it.value ?: "").append('\n') }
        append('\n')
        append(payload)
        append('\u0000')
    }

    companion object {
        /** Parses a frame received on the wire; a heart-beat (blank) frame gives a null. */
        @JvmStatic
        fun from(data: String?): StompMessage? {
            val text = data?.trimStart('\n', '\r')?.trimEnd('\u0000', '\n', '\r') ?: return null
            if (text.isEmpty()) return null
            val headerEnd = text.indexOf("\n\n")
            val head = if (headerEnd < 0) text else text.substring(0, headerEnd)
            val body = if (headerEnd < 0) null else text.substring(headerEnd + 2)
            val lines = head.split('\n').map { it.trimEnd('\r') }
            val headers = lines.drop(1).filter { it.contains(':') }.map {
                StompHeader(it.substringBefore(':'), it.substringAfter(':'))
            }
            return StompMessage(lines.first(), headers, body)
        }
    }
}

/** A change of the connection's state, with the error or message that came with it. */
class LifecycleEvent @JvmOverloads constructor(
    val type: Type,
    val exception: Exception? = null,
    val message: String? = null
) {
    enum class Type { OPENED, CLOSED, ERROR, FAILED_SERVER_HEARTBEAT }
}
