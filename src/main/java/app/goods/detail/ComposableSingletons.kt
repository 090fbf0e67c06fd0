/*
 * Keeps composable lambdas as single shared values, so callers that pass them as slot content get
 * the same instance each time. Two of them draw nothing, and emptyPostLambda fills a lazy list
 * item with a centered empty-post message in a full-width box.
 */
package app.goods.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.plus.app.R

internal object ComposableSingletons {
    val listLambda: @Composable ((List<*>) -> Unit) = {}

    val placeholderLambda: @Composable (() -> Unit) = {}

    val emptyPostLambda: @Composable (LazyItemScope.() -> Unit) = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(350.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Modifier.align centers the text, overriding the box's TopStart content alignment for
            // this child.
            Text(
                text = stringResource(id = R.string.empty_post),
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(id = R.color.color_999999),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
