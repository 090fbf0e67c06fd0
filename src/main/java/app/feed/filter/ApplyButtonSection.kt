/*
 * Returns a LazyListScope block that adds one item: a full-width 50dp button which hands the
 * current FilterState to onApply when pressed.
 */
package app.feed.filter

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.welroza.mybeautip.plus.app.R
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** 적용 버튼 */
fun applyButtonSection(
    filter: FilterState,
    onApply: (FilterState) -> Unit
): LazyListScope.() -> Unit = {
    item {
        // The filter is captured when this block is built, so a click sends the state this section
        // was created with. The colors swap the theme roles, with onBackground as the fill and
        // background as the text.
        Button(
            onClick = { onApply(filter) },
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            shape = RoundedCornerShape(5.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.onBackground,
                contentColor   = MaterialTheme.colorScheme.background,
            ),
        ) {
            Text(text = stringResource(id = R.string.apply_filter))
        }
    }
}
