package app.feed.detail

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import o2.u_2

class PlayerDisposableEffect(private val videoSession: u_2) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return object :
            DisposableEffectResult {
            override fun dispose() {
                // Runs when the effect leaves composition or its keys change. The session is
                // released then.
                videoSession.release()
            }
        }
    }

}
