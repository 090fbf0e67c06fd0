/*
 * Holds four fixed composable lambdas in one object so the same instances can be reused. Two are
 * lazy-list item contents that show a centered empty-state message, one for following and one for
 * followers, and two draw nothing.
 */
package app.following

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

internal object FollowingComposableSingletons {
    /**
     * Item content for an empty following list, using a full-width box 500 dp tall so the message
     * has room to center.
     */
    val lambda3: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(500.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Modifier.align(Alignment.Center) overrides the box's TopStart alignment for this
            // child, so the text sits in the middle of the 500 dp area.
            Text(
                text = stringResource(R.string.empty_following),
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(R.color.color_555555),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }


    val lambda4: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(500.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Same as lambda3 except for the string resource.
            Text(
                text = stringResource(R.string.empty_follower),
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(R.color.color_555555),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }


    /**
     * Accepts a list, ignores it and emits no UI.
     */
    val lambda1: @Composable (List<*>) -> Unit = {
    }


    /**
     * Emits no UI.
     */
    val lambda2: @Composable () -> Unit = {
    }

}
