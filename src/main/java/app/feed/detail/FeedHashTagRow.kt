/*
 * Draws a hashtag icon followed by the feed's tags in a horizontally padded row, meant to be
 * called from inside a lazy list item. A tap on a tag passes that tag's string on unchanged to
 * onHashTagClick.
 */
package app.feed.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welroza.mybeautip.models.entity.Feed
import com.welroza.mybeautip.plus.app.R

/**
 * Bundles the feed and the tag click callback for one row.
 */
internal class FeedHashTagRow(
    private val feed: Feed,
    private val onHashTagClick: (String) -> Unit,
    private val index: Int
) {

    @Composable
    fun LazyItemScope.composeHashTags() {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .padding(horizontal = 20.dp)
        ) {
            // The 20dp icon sits at the row's top, in line with the first line of tags.
            Image(
                painter = painterResource(id = R.drawable.ic_hashtag),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )

            // hashtagTextView receives all of feed.hashTags and calls back with the tapped tag's
            // text.
            hashtagTextView(
                feed.hashTags,
                modifier = Modifier.padding(start = 4.dp),
                fontSize = 12.sp,
                onClick = { onHashTagClick(it) }
            )
        }
    }
}
