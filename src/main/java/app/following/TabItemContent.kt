/*
 * Draws one tab label: the text sits in a 38 dp box above a 2 dp underline. The underline is black
 * when the tab is selected and transparent otherwise. Because the line is drawn in both states,
 * the tab keeps the same height and nothing shifts when the selection changes.
 */
package app.following

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.plus.app.R

@Composable
fun ColumnScope.TabItemContent(
    isSelected: Boolean,
    text: String
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A fixed height gives every tab the same label band, whatever the text length.
        Box(
            modifier = Modifier.height(38.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Alignment.Center on the child overrides the box's TopStart default, so the text is
            // centred in the 38 dp band.
            Text(
                text = text,
                modifier = Modifier.align(Alignment.Center)
            )
        }
        // The thickness stays 2 dp in both states; only the color changes with isSelected.
        Divider(
            thickness = 2.dp,
            color = colorResource(
                if (isSelected) {
                    com.melvotra.sdk.R.color.black
                } else {
                    R.color.transparent
                }
            )
        )
    }
}
