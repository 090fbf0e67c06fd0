package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's brand colours for the Compose colour schemes; they match res/values/colors.xml.
 */
internal object AppColors {
    /** primaryOrange */
    fun primary() = Color(0xFFFF6B35)

    /** color_f3f3f3 */
    fun secondaryContainer() = Color(0xFFF3F3F3)

    /** color_555555 */
    fun onSecondaryContainer() = Color(0xFF555555)
}
