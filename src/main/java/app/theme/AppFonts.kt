/*
 * Declares the two Prompt font resources for Compose text, giving the regular file Medium weight
 * and the bold file Bold weight.
 */
package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import com.welroza.mybeautip.plus.app.R

internal object AppFonts {
    val regularFont = Font(
        R.font.prompt_regular,
        weight = FontWeight.Medium
    )
    val boldFont = Font(
        R.font.prompt_bold,
        weight = FontWeight.Bold
    )
}
