/*
 * Draws the feed detail's 56dp top bar with a back icon at the start and a share icon at the end,
 * each calling its callback on tap.
 */
package app.feed.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.plus.app.R

/** 피드 상세 상단 바: 왼쪽 뒤로 가기, 오른쪽 공유 */
@Composable
fun FeedDetailAppBar(onBack: () -> Unit, onShare: () -> Unit) {
    // SpaceBetween pushes the two icons to opposite ends, and CenterVertically centres them in the
    // 56dp height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tap area is just the 24dp icon, because clickable comes after size in the chain.
        Image(
            painter = painterResource(id = R.drawable.ic_back_arrow),
            contentDescription = stringResource(R.string.feed_back),
            modifier = Modifier.size(24.dp).clickable { onBack() }
        )
        Image(
            painter = painterResource(id = R.drawable.ic_feed_share),
            contentDescription = stringResource(R.string.feed_share),
            modifier = Modifier.size(24.dp).clickable { onShare() }
        )
    }
}
