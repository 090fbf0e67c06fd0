/*
 * Holds one grid-item lambda that draws a 20 dp vertical gap, so grids can reuse it as spacer
 * content.
 */
package app.preorder

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object PreOrderComposables {
	val spacerLambda: @Composable() LazyGridItemScope.() -> Unit = {
		Spacer(modifier = Modifier.height(20.dp))
	}
}
