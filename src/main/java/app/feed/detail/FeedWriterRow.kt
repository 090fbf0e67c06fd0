/*
 * Draws the writer row of a feed detail item, where the writer's info takes the free width and,
 * for feeds written by anyone other than the signed-in member, a follow button comes after it. The
 * button's look switches on the writer's follow flag: a filled primaryOrange chip with a following
 * label, or a transparent chip with a border, an add icon and a label. Taps on the button go
 * through FollowClickable, which gets canSelect, the view model and the feed.
 */
package app.feed.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melvotra.sdk.R as IamportR
import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.domain.home.WriterInfoView
import com.welroza.mybeautip.models.entity.Feed
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.SessionManager

class FeedWriterRow(
    private val feed: Feed,
    private val canSelect: () -> Boolean,
    private val model: FeedViewModel
){
    @Composable
    fun LazyItemScope.renderWriterRow(){
        Row(
            modifier = Modifier.padding(
                horizontal = 20.dp
            )
        ) {
            // weight(1f) gives the writer info all the space the follow button leaves, so the
            // button keeps its content width at the end of the row.
            WriterInfoView(
                modifier = Modifier.weight(1f),
                writerInfo = feed.writerInfo
            )
            // The follow button is only shown for other members' feeds
            if(feed.writerInfo.id != SessionManager.instance.memberId){
                Spacer(
                    modifier = Modifier.width(5.dp)
                )
                val isFollow = feed.writerInfo.relationInfo.isFollow
                // Fill and border swap: following gives a primaryOrange fill with a transparent
                // border, not following gives a transparent fill with a color_e8e8e8 border.
                val color = if(isFollow) colorResource(id = R.color.primaryOrange) else colorResource(id = R.color.transparent)
                val borderColor = if(isFollow) colorResource(id = R.color.transparent) else colorResource(id = R.color.color_e8e8e8)
                // Clipping before background keeps the fill inside the rounded corners, and the
                // border uses the same 5dp radius so the outlines match. The height is fixed at
                // 24dp, so both variants are the same height while the width follows the content.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(5.dp))
                        .background(color = color)
                        .border(width = 1.dp, color = borderColor, shape = RoundedCornerShape(5.dp))
                        .height(24.dp)
                        .FollowClickable(true, canSelect, model, feed)
                ) {
                    if(isFollow){
                        Text(
                            text = stringResource(id = R.string.following),
                            modifier = Modifier
                                .padding(horizontal = 5.dp)
                                .align(Alignment.Center),
                            color = colorResource(id = IamportR.color.white),
                            style = MaterialTheme.typography.bodySmall
                        )
                    } else {
                        // Icon and label sit in an inner row so the 10dp icon can be centred
                        // vertically against the text.
                        Row(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(horizontal = 5.dp)
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_add),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(10.dp)
                                    .align(Alignment.CenterVertically)
                            )
                            Spacer(
                                modifier = Modifier.width(4.dp)
                            )
                            Text(
                                text = stringResource(id = R.string.add_follow),
                                color = colorResource(id = R.color.color_999999),
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                }
            }
        }
    }
}
