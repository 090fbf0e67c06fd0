/*
 * A composition local for the image loader that always yields a loader, using Coil's shared one
 * when no loader has been provided.
 */
package coil.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import coil.Coil
import coil.ImageLoader

/**
 * The default delegate holds null, so until a loader is provided, current resolves to
 * Coil.imageLoader for the composition's context.
 */
@JvmInline
value class ImageLoaderProvidableCompositionLocal(
    private val delegate: ProvidableCompositionLocal<ImageLoader?> = staticCompositionLocalOf { null }
) {
    // Falls back to the singleton image loader when none is provided.
    val current: ImageLoader
        @Composable
        @ReadOnlyComposable
        get() = delegate.current ?: Coil.imageLoader(LocalContext.current)
}
