/*
 * Draws a 1 dp line across the full width in the color_c8c8c8 resource colour. It takes no
 * parameters, so every use looks the same.
 */
package app.ui.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.plus.app.R

/** Full-width thin line under a category tab row. */
@Composable
fun CategoryDivider() {
    Divider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = colorResource(id = R.color.color_c8c8c8),
    )
}
