/*
 * Works as a DisposableEffect body that does nothing on entry and releases the given player when
 * the effect leaves composition or its keys change.
 */
package app.feed.detail

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.google.android.exoplayer2.ExoPlayer

class PlayerDisposableEffect(private val videoSession: ExoPlayer) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return object :
            DisposableEffectResult {
            override fun dispose() {
                videoSession.release()
            }
        }
    }

}
