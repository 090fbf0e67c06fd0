/*
 * Helpers that turn Compose image settings into Coil request settings: they build a request from
 * any data, map ContentScale to a Coil Scale, and clamp or round layout sizes. transformOf swaps
 * the painter on loading and error states. listenerOf sends each state to the matching callback.
 * Each builder returns a shared default or null when it has nothing to add.
 */
package coil.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import coil.request.ImageRequest
import coil.request.NullRequestDataException
import coil.size.Scale
import kotlin.math.roundToInt

/**
 * Fixed constraints whose minimum and maximum width and height are all zero.
 */
internal val zeroConstraints = Constraints.fixed(0, 0)

@Composable
internal fun Any?.requestOf(): ImageRequest {
    // A request passes through as is. Any other value, null included, becomes the data of a new
    // request built with the current composition's context.
    return if (this is ImageRequest) {
        this
    } else {
        ImageRequest.Builder(LocalContext.current).data(this).build()
    }
}

internal fun ContentScale.toSizeScale(): Scale {
    // Only Fit and Inside map to FIT. Crop, FillBounds and every other scale map to FILL.
    return if (this == ContentScale.Fit || this == ContentScale.Inside) {
        Scale.FIT
    } else {
        Scale.FILL
    }
}

internal fun transformOf(
    loadingPainter: Painter?,
    errorPainter: Painter?,
    nullDataErrorPainter: Painter?,
): (AsyncImagePainter.State) -> AsyncImagePainter.State {
    // With all three painters null, the shared DefaultTransform is returned and no new lambda is
    // allocated.
    return if (loadingPainter != null || errorPainter != null || nullDataErrorPainter != null) {
        { state: AsyncImagePainter.State ->
            if (state is AsyncImagePainter.State.Loading) {
                if (loadingPainter != null) {
                    state.copy(painter = loadingPainter)
                } else {
                    state
                }
            } else if (state is AsyncImagePainter.State.Error) {
                // Null request data picks only nullDataErrorPainter, with no fallback. If only
                // errorPainter is set, a null-data error keeps its own painter.
                val painter = if (state.result.throwable is NullRequestDataException) {
                    nullDataErrorPainter
                } else {
                    errorPainter
                }
                if (painter != null) {
                    state.copy(painter = painter)
                } else {
                    state
                }
            } else {
                state
            }
        }
    } else {
        AsyncImagePainter.DefaultTransform
    }
}

internal fun listenerOf(
    onLoading: ((AsyncImagePainter.State.Loading) -> Unit)?,
    onSuccess: ((AsyncImagePainter.State.Success) -> Unit)?,
    onError: ((AsyncImagePainter.State.Error) -> Unit)?,
): ((AsyncImagePainter.State) -> Unit)? {
    // Returns null when there are no callbacks. Any state other than Success, Loading or Error
    // triggers nothing.
    return if (onSuccess != null || onLoading != null || onError != null) {
        { state: AsyncImagePainter.State ->
            if (state is AsyncImagePainter.State.Success) {
                onSuccess?.invoke(state)
            } else if (state is AsyncImagePainter.State.Loading) {
                onLoading?.invoke(state)
            } else if (state is AsyncImagePainter.State.Error) {
                onError?.invoke(state)
            }
        }
    } else {
        null
    }
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun Constraints.clampWidth(width: Float): Float {
    // For example, with a minWidth of 0 and a maxWidth of 100, a width of 150 becomes 100 and a
    // width of 40 stays 40.
    return width.coerceIn(minWidth.toFloat(), maxWidth.toFloat())
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun Constraints.clampHeight(height: Float): Float {
    return height.coerceIn(minHeight.toFloat(), maxHeight.toFloat())
}

internal fun Size.toIntSize(): IntSize {
    // Each side is rounded to the nearest whole number, so 10.4 by 10.6 becomes 10 by 11.
    return IntSize(width.roundToInt(), height.roundToInt())
}
