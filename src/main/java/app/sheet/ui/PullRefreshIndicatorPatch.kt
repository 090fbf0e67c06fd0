package app.sheet.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

// Tints the color only when it is the theme's plain surface color.
@Composable
fun surfaceColorAtElevation(color: Color, elevation: Dp): Color {
    // Exact match only; any other color, including a surface with changed alpha, is returned
    // unchanged.
    return if (color == MaterialTheme.colorScheme.surface) {
        // Elevation is applied using the current theme's color scheme.
        MaterialTheme.colorScheme.surfaceColorAtElevation(elevation)
    } else {
        color
    }
}
