/*
 * Fixed large and small Dp sizes shared by the pull-refresh code.
 */
package app.sheet.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Single shared instance.
 */
object PullRefreshDimens {
    val largeSize: Dp = 80.dp
    val smallSize: Dp = 56.dp
}
