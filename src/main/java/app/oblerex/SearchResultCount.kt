/*
 * Shows the number of search results as one line of grey text, placed wherever the caller's
 * modifier puts it.
 */
package app.oblerex

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.welroza.mybeautip.plus.app.R

/**
 * The number of search results, shown above a result list ("N results").
 */
@Composable
fun searchResultCount(modifier: Modifier = Modifier, count: Int) {
    // count fills the format argument of search_result_count, so for a count of 3 the placeholder
    // in the resource becomes 3.
    Text(
        text = stringResource(id = R.string.search_result_count, count),
        modifier = modifier,
        color = colorResource(id = R.color.color_555555),
        style = MaterialTheme.typography.bodyMedium
    )
}
