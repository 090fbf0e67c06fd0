/*
 * Holds fixed composable content for a filter feed: a vertical gap and a bold filter heading for
 * lazy list items, and an apply-filter label for row content. As object vals, each lambda is one
 * shared instance rather than a new one per composition.
 */
package app.feed.filter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.plus.app.R

object FeedLambdas {

    /**
     * Adds 10 dp of vertical space between list items.
     */
    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(10.dp))
    }

    val filterTextLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.filter),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyLarge
        )
    }

    /**
     * The RowScope receiver means this only fits row-content slots, unlike the two list-item
     * lambdas above.
     */
    val applyFilterLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.apply_filter),
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
