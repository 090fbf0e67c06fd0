/*
 * Wraps Compose content in a Material 3 theme. The color scheme is picked from the system dark
 * mode setting, text uses the default typography, and the density is overridden so that text size
 * ignores the user's font scale.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

private val lightColors = lightColorScheme(
    primary = AppColors.primary(),
    onPrimary = Color.White,
    primaryContainer = Color.Black,
    onPrimaryContainer = Color.White,

    secondary = Color.White,
    onSecondary = Color.Black,
    secondaryContainer = AppColors.secondaryContainer(),
    onSecondaryContainer = AppColors.onSecondaryContainer(),

    background = Color.White,
    onBackground = Color.Black,
    surface = Color.White,
    onSurface = Color.Black,

    error = Color.Red,
    onError = Color.White,
)

/**
 * Only these four colors are set for dark mode; all other roles keep the darkColorScheme defaults.
 */
private val darkColors = darkColorScheme(
    primary = AppColors.primary(),
    onPrimary = Color.Black,
    background = Color.Black,

    surface = Color.Black,
)

@Composable
fun ApplyTheme(
    content: @Composable () -> Unit
) {
    // Evaluated on each composition, so a change to the system dark setting swaps the scheme when
    // recomposition occurs.
    val colorScheme = when {
        isSystemInDarkTheme() -> darkColors
        else -> lightColors
    }
    // Ignore the system font scale
    CompositionLocalProvider(
        LocalDensity provides Density(
            density = LocalDensity.current.density, fontScale = 1f
        )
    ) {
        // Content inside sees a fontScale of 1, so sp sizes match dp sizes at the device's screen
        // density.
        MaterialTheme(
            colorScheme = colorScheme,
            typography = Typography(),
            content = content
        )
    }
}
