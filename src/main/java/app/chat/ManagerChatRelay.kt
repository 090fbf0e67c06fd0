/*
 * Adapts a FlipFlopLiteClient to both the ordinary and the manager chat interfaces. Every call
 * forwards to the channel while it is set, and clear() turns all of them into no-ops through the
 * ?. calls.
 */
package app.chat

import com.welroza.flipflop.FFLite
import com.welroza.flipflop.rtc.MessageType

class ManagerChatRelay(private var channel: FlipFlopLiteClient?) : FFLite.FFLChat, FFLite.FFLManagerChat {

    // Detaches the channel; later calls are ignored.
    fun clear() {
        channel = null
    }

    override fun sendCommand(text: String, info: String?, data: String?) {
        channel?.sendChat(MessageType.COMMAND, text, info, data)
    }

    override fun sendDirectMessage(to: String, text: String, info: String?, data: String?) {
        channel?.sendDirectMessage(to, text, info, data)
    }

    override fun sendManagerGroupMessage(text: String, info: String?, data: String?) {
        // Group messages go to sendManagerMessage; the WithUser variant adds a target through
        // sendManagerMessageTo.
        channel?.sendManagerMessage(text, info, data)
    }

    override fun sendManagerGroupMessageWithUser(to: String, text: String, info: String?, data: String?) {
        channel?.sendManagerMessageTo(to, text, info, data)
    }

    override fun sendMessage(text: String, info: String?, data: String?) {
        channel?.sendChat(MessageType.MESSAGE, text, info, data)
    }
}
