/*
 * Wraps a Material3 Button in the app's 8 dp rounded shape and colours, and passes onClick,
 * enabled, modifier and the row content straight through.
 */
package app.sheet.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.plus.app.R

/**
 * The app's filled button: white label on orange, or on grey while [enabled] is false (taps are
 * then ignored).
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    // The label is white in both states, so only the container changes between orange and grey.
    // Text or icons in content take this white unless they set their own colour.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(id = R.color.primaryOrange),
            contentColor = Color.White,
            disabledContainerColor = colorResource(id = R.color.color_cccccc),
            disabledContentColor = Color.White,
        ),
        content = content,
    )
}
