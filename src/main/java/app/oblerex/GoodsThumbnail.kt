/*
 * Draws a rounded-corner goods thumbnail: a Coil-loaded image fills the box, a full-size tinted
 * layer covers it, and optional overlays stack above. A scrap icon appears only when a click
 * callback is given, and a bottom banner only when the store yields sale text.
 */
package app.oblerex

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.ui.noRippleClickable
import com.welroza.mybeautip.util.getSaleDdayText

@Composable
fun GoodsThumbnail(
    modifier: Modifier = Modifier, goods: Goods,
    onClick: ((Goods) -> Unit)? = null
) {
    // Clipping here rounds the corners of every child, the banner included.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
    ) {
        // Crop scaling fills the box and trims image edges instead of leaving empty bands.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(goods.thumbnailUrl)
                .crossfade(false)
                .allowHardware(true).build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // Box draws children in order, so this layer lies over the image but under the icon and
        // banner.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.color_08000000))
        )

        // A null onClick draws no icon. The "on" drawable shows only when isScrap is exactly true;
        // false or missing relation info shows "off".
        onClick?.let { _onclick ->
            Image(
                painter = painterResource(id = if (goods.requesterRelationInfo?.isScrap == true) R.drawable.ic_goods_scrap_on else R.drawable.ic_goods_scrap_off),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(6.dp)
                    .size(24.dp)
                    .noRippleClickable {
                        // The icon keeps no state, so it changes only when the caller passes goods
                        // with updated relation info.
                        _onclick(goods)
                    },
            )
        }

        // A null store or null text draws no banner; otherwise it takes 18% of the height, e.g. 18
        // dp of a 100 dp thumbnail.
        goods.store?.getSaleDdayText()?.let { text ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.18f)
                    .background(colorResource(id = R.color.color_cc000000))
                    .align(Alignment.BottomStart),
            ) {
                Text(
                    text = text,
                    modifier = Modifier.align(Alignment.Center),
                    style = MaterialTheme.typography.labelSmall,
                    color = colorResource(id = R.color.white),
                    fontSize = 10.sp
                )
            }
        }
    }
}
