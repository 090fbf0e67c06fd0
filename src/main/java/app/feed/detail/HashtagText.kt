/*
 * Lays the hashtags out in a wrapping row of orange, tappable words; a tap passes that word to
 * onClick.
 */
package app.feed.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.ui.noRippleClickable

/**
 * The feed's hashtags, split on whitespace, each tappable; the tapped tag (with its '#') goes to
 * onClick. A null string shows nothing.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun hashtagTextView(hashTags: String?, modifier: Modifier = Modifier, fontSize: TextUnit, onClick: (String) -> Unit) {
    FlowRow(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        // Splitting on runs of whitespace leaves an empty first piece when the string starts with
        // whitespace: " #a  #b" gives "", "#a", "#b". Empties are therefore filtered out, and tags
        // are shown and passed exactly as written.
        hashTags?.split(Regex("\\s+"))?.filter { it.isNotEmpty() }?.forEach { tag ->
            Text(
                text = tag,
                fontSize = fontSize,
                color = colorResource(id = R.color.primaryOrange),
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.noRippleClickable { onClick(tag) }
            )
        }
    }
}
