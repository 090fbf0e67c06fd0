/*
 * Shows a tab label and stores its laid-out width plus 10 dp in tabWidths at this tab's index.
 */
package app.oblerex

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
private fun TabLabelContent(
    text: String,
    tabWidths: SnapshotStateList<Dp>,
    index: Int,
    density: Density
) {
    // Remembered per list, index and density; tabWidths must already hold an entry at that index.
    // Example: a 40 px layout at density 2 stores 30 dp.
    val onTextLayout = remember(key1 = tabWidths, key2 = index, key3 = density) {
        { textLayoutResult: TextLayoutResult ->
            tabWidths[index] = with(density) { textLayoutResult.size.width.toDp() + 10.dp }
        }
    }
    Text(text = text, onTextLayout = onTextLayout)
}
