/*
 * Adapts a FlipFlopLiteClient to the FFLChat interface, forwarding each send to the channel until
 * clear() nulls it, after which the ?. calls do nothing.
 */
package app.chat

import com.welroza.flipflop.FFLite
import com.welroza.flipflop.rtc.MessageType

class ChatRelay(private var channel: FlipFlopLiteClient?) : FFLite.FFLChat {
    // Detaches the channel; later calls are ignored.
    fun clear() {
        channel = null
    }

    override fun sendCommand(text: String, info: String?, data: String?) {
        // Commands and ordinary messages both go through sendChat and differ only in MessageType.
        channel?.sendChat(MessageType.COMMAND, text, info, data)
    }

    override fun sendDirectMessage(to: String, text: String, info: String?, data: String?) {
        channel?.sendDirectMessage(to, text, info, data)
    }

    override fun sendMessage(text: String, info: String?, data: String?) {
        channel?.sendChat(MessageType.MESSAGE, text, info, data)
    }
}
