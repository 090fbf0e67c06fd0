/*
 * Draws a single Goods as a compact card, loading its thumbnail through Coil and showing the
 * display name when one is set, else the plain name.
 */
package goods

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.plus.app.R

/**
 * One goods of a vote feed: its thumbnail above its name, on a rounded grey card. The size comes
 * from the caller's modifier.
 */
@Composable
fun GoodsCard(modifier: Modifier = Modifier, goods: Goods) {
    // The caller's modifier comes first, so any size it sets includes the 8dp padding. Clipping
    // before background rounds the fill, and padding after background keeps the padded edge
    // filled.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(colorResource(id = R.color.color_f3f3f3))
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image is a fixed 48dp square, cropped to fill, with crossfade off. It has no content
        // description because the name is shown as text right below it.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(goods.thumbnailUrl)
                .crossfade(false)
                .allowHardware(true)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(4.dp)),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.height(6.dp))
        // A null displayName falls back to name. Text past two lines is cut off.
        Text(
            text = goods.displayName ?: goods.name,
            maxLines = 2,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
