package app.oblerex

import androidx.compose.foundation.pager.PagerState

/**
 * Each call builds a new PagerState; no instance is shared between callers.
 */
private object PagerStateFactory : () -> PagerState {
    override fun invoke(): PagerState = PagerState()
}
