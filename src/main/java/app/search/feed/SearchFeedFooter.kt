package app.search.feed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Last row of the search feed list: room below the final feed card.
 */
@Composable
fun searchFeedFooter() {
    Spacer(modifier = Modifier.height(20.dp))
}
