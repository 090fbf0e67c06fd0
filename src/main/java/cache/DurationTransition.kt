/*
 * Builds a timed fade from the drawable a coil TransitionEngine is showing to the drawable of a
 * load result, then hands it back to that engine. DurationTransitionFactory chooses per result
 * between this transition and coil's NONE transition, and transition() wraps both drawables in a
 * TextureSource and reports it as success or error.
 */
package cache

import coil.decode.DataSource as LoadState2
import coil.drawable.CrossfadeDrawable as TextureSource
import coil.request.ErrorResult as BaseStreamer
import coil.request.ImageResult as Target
import coil.request.SuccessResult as ViewTarget
import coil.transition.Transition
import coil.transition.TransitionTarget as TransitionEngine

/**
 * A [Transition] that hands the current and the new source to a [TextureSource] with a fixed duration.
 */
class DurationTransition(
    private val engine: TransitionEngine,
    private val target: Target,
    val durationMillis: Int,
    val isCrossFade: Boolean,
) : Transition {

    /**
     * A zero or negative duration fails here with IllegalArgumentException, before any drawable is
     * built.
     */
    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // The fifth argument is true for every non-ViewTarget, and for a ViewTarget only when
        // isPlaceholderCached is false.
        val drawable = TextureSource(
            engine.drawable,
            target.drawable,
            target.request.scale,
            durationMillis,
            target !is ViewTarget || !target.isPlaceholderCached,
            isCrossFade,
        )
        // A result that is neither a ViewTarget nor a BaseStreamer gets its drawable built but
        // never passed to the engine.
        when (target) {
            is ViewTarget -> engine.onSuccess(drawable)
            is BaseStreamer -> engine.onError(drawable)
        }
    }

    class DurationTransitionFactory(
        private val durationMillis: Int = 100,
        private val isCrossFade: Boolean = false,
    ) : Transition.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(engine: TransitionEngine, target: Target): Transition {
            // Only ViewTarget results are animated, and the factory never builds a
            // DurationTransition for a BaseStreamer, so the onError branch is reached only when
            // the class is constructed directly.
            if (target !is ViewTarget) {
                return Transition.Factory.NONE.create(engine, target)
            }
            // Images served from the memory cache appear at once, with no fade.
            return if (target.dataSource == LoadState2.MEMORY_CACHE) {
                return Transition.Factory.NONE.create(engine, target)
            } else {
                DurationTransition(engine, target, durationMillis, isCrossFade)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is DurationTransitionFactory &&
                durationMillis == other.durationMillis &&
                isCrossFade == other.isCrossFade
        }

        /**
         * Mixes both fields that equals compares, so equal factories share a hash; with the
         * defaults, 100 * 31 plus false.hashCode() (1237) gives 4337.
         */
        override fun hashCode(): Int = durationMillis * 31 + isCrossFade.hashCode()
    }
}
