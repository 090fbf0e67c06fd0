/*
 * A decoration box for a text field: a start-aligned, vertically centred row shows the placeholder
 * while the current text is empty. The field's inner text composable is emitted after that row.
 */
package app.oblerex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.welroza.mybeautip.plus.app.R

internal class SearchPlaceholderField(
    private val text: String,
    private val placeholder: String
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Placeholder shown only while the field is empty
            if (text.isEmpty()) {
                Text(
                    text = placeholder,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    style = MaterialTheme.typography.bodySmall,
                    color = colorResource(R.color.color_c3c3c3)
                )
            }
        }
        // It is emitted after the Row as a sibling rather than inside it, so the field itself is
        // not part of the row's arrangement.
        innerTextField()
    }
}
