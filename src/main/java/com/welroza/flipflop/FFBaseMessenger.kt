/*
 * Contract for sending a message, either as an FFMessage or as raw fields.
 */
package com.welroza.flipflop

interface FFBaseMessenger {
    fun sendMessage(message: FFMessage)
    fun sendMessage(body: String,
                    type: String? = null,
                    extra: String? = null)
}
