/*
 * Decorates a text field: a row shows a grey hint while the shared text is empty, and the field's
 * own inner content is drawn after that row.
 */
package app.feed.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.welroza.mybeautip.plus.app.R

class TextFieldDecorator(
    private val state: MutableState<String>,
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Reading the state here means typing the first character or clearing the text
            // recomposes this call, hiding or showing the hint.
            if (state.value.isEmpty()) {
                Text(
                    text = stringResource(id = R.string.comment_hint),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = colorResource(id = R.color.color_c3c3c3),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        // Called outside the Row, so the inner field is emitted as a sibling after the hint's row
        // rather than within it.
        innerTextField()
    }
}
