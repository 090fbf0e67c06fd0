/*
 * Renders one media entry of a list as a 96 dp rounded square. The square holds a cropped preview
 * image, a duration label in the bottom-right corner for videos that carry one, and a close icon
 * in the top-right corner. The cell looks up its entry by index in the list it is given and keeps
 * no state of its own. Tapping the close icon asks the feed view model to remove the entry by its
 * url.
 */
package app.oblerex

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.models.dto.MultipartItem
import com.welroza.mybeautip.models.dto.MultipartItemType
import com.welroza.mybeautip.ui.noRippleClickable
import com.welroza.mybeautip.util.formatMinutesSeconds

@Composable
fun LazyItemScope.MultipartItemCell(
    items: List<MultipartItem>,
    viewModel: FeedViewModel,
    index: Int
) {
    // Throws IndexOutOfBoundsException when index falls outside items.
    val item = items[index]
    val isVideo = item.type == MultipartItemType.VIDEO
    // Clip is applied before size, so the rounded corners cut both the preview and the overlays.
    // Children sit at the top start unless they set their own alignment.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .size(96.dp), contentAlignment = Alignment.TopStart
    ) {

        // Videos are previewed by their thumbnail, other media by their own url
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(if (isVideo) item.thumbnailUrl else item.url)
                .allowHardware(false)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier.size(96.dp),
            contentScale = ContentScale.Crop
        )


        if (isVideo) {
            // A video with a null duration gets no label at all, not a placeholder.
            item.duration?.let {
                Text(
                    text = formatMinutesSeconds(it),
                    modifier = Modifier
                        .padding(5.dp)
                        .align(Alignment.BottomEnd),
                    color = colorResource(com.melvotra.sdk.R.color.white),
                    style = MaterialTheme.typography.bodySmall,
                )
            }

        }

        // Declared last in the Box, so it is drawn above the preview image and stays tappable on
        // top of it.
        Image(
            painter = painterResource(id = com.welroza.mybeautip.plus.app.R.drawable.ic_exchange_close),
            contentDescription = null,
            modifier = Modifier
                .padding(5.dp)
                .size(24.dp)
                .align(Alignment.TopEnd)
                .noRippleClickable { viewModel.removeItemByUrl(item.url, false) }
        )

    }
}
