/*
 * Sends Koin messages at or above the configured level to the Android Log under the tag "[Koin]".
 */
package koin.android

import android.util.Log
import org.koin.core.logger.Level
import org.koin.core.logger.Logger

class AndroidLogger(level: Level) : Logger(level) {
    override fun display(level: Level, msg: String) {
        // Levels compare by enum order, so a message whose level sorts before this.level is
        // dropped.
        if (this.level <= level) {
            when (level) {
                Level.DEBUG -> Log.d("[Koin]", msg)
                Level.INFO -> Log.i("[Koin]", msg)
                Level.ERROR -> Log.e("[Koin]", msg)
                else -> Log.e("[Koin]", msg)
            }
        }
    }
}
