package com.welroza.mybeautip.domain.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.ui.noRippleClickable

// Row that shows a feed's like and comment counts, each next to a clickable icon.
@Composable
fun FeedCountView(
    modifier: Modifier = Modifier,
    liked: Boolean = false,
    likeCount: Int,
    commentCount: Int,
    onLikeClick: (() -> Unit)? = null,
    onCommentClick: (() -> Unit)? = null,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the icon reflects liked; the count text keeps the same color either way.
        Image(
            painter = painterResource(id = if (liked ) R.drawable.ic_community_like_on else R.drawable.ic_community_like_off),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .noRippleClickable {
                    // A null onLikeClick leaves the icon tappable, but the tap does nothing. Only
                    // the icon responds, not the count text.
                    onLikeClick?.invoke()
                }
        )
        // The count is shown unformatted, so 12345 renders as "12345" and a negative value keeps
        // its minus sign.
        Text(
            text = likeCount.toString(),
            color = colorResource(id = R.color.color_999999),
            style = MaterialTheme.typography.bodyMedium,
        )
        // This is the row's only gap; each icon sits directly against its own count.
        Spacer(modifier = Modifier.width(5.dp))
        Image(
            painter = painterResource(id = R.drawable.ic_community_comment),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .noRippleClickable {
                    // As with likes, a null onCommentClick makes the tap a no-op.
                    onCommentClick?.invoke()
                }
        )
        Text(
            text = commentCount.toString(),
            color = colorResource(id = R.color.color_999999),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
