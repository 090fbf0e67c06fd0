/*
 * Writes debug, info and error messages to Android logcat, all under one shared tag.
 */
package flipflop.sdk

import android.util.Log

object FlipFlopLog {
    fun debug(msg: String) {
        Log.d("FlipFlopSDK", msg)
    }

    fun info(msg: String) {
        Log.i("FlipFlopSDK", msg)
    }

    fun error(msg: String) {
        Log.e("FlipFlopSDK", msg)
    }
}
