/*
 * Shows two Compose pieces for building a post: a rounded goods thumbnail that can carry a
 * darkened, tappable reselect overlay, and an image-picking section. The picker starts an activity
 * for a result, pulls image URIs from a successful result and passes them to FeedViewModel with
 * the UPLOAD operation. The row then draws a leading picker cell followed by one cell per entry in
 * the view model's items list, so the list the launcher callback changes is the same list the row
 * draws.
 */
package app.oblerex

import android.app.Activity.RESULT_OK
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.models.dto.MultipartItemOperation
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.ui.noRippleClickable
import com.welroza.mybeautip.util.getImageUrisFromResult

/**
 * goods may be null, in which case the image request is built with null data. Passing no
 * onReselectClick gives a plain thumbnail with no overlay and no click handling.
 */
@Composable
fun PickGoodItem(modifier: Modifier = Modifier, goods: Goods?, onReselectClick: (() -> Unit)? = null) {
    // The clip sits on the outer Box, so the image and the overlay share the same rounded corners.
    Box(modifier = modifier.clip(RoundedCornerShape(10.dp)), contentAlignment = Alignment.TopStart) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(goods?.thumbnailUrl).crossfade(false).allowHardware(true).build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // The overlay is composed only when a callback is supplied, so whether the thumbnail can
        // be tapped depends on whether the caller passes one.
        if (onReselectClick != null) {
            // The overlay fills the whole box, so tapping anywhere on the thumbnail calls
            // onReselectClick.
            Box(
                modifier = Modifier
                    .background(colorResource(id = R.color.color_66000000))
                    .fillMaxSize()
                    .noRippleClickable {
                        onReselectClick()
                    },
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_reselect),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                    Text(
                        text = stringResource(id = R.string.reselect),
                        color = colorResource(id = com.melvotra.sdk.R.color.white),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}

@Composable
fun PickImage(
    model: FeedViewModel = viewModel(),
    modifier: Modifier = Modifier
) {

    // Results other than RESULT_OK, such as a cancelled pick, are ignored and leave the view model
    // untouched.
    val imagePickerLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val uris = getImageUrisFromResult(result)
            model.updateMultipartItems(uris, MultipartItemOperation.UPLOAD)
        }
    }

    // The outer Column always uses a bare Modifier, while the caller's modifier goes to the
    // LazyRow below.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.post_image_label),
            modifier = Modifier.padding(horizontal = 20.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(modifier = Modifier.height(20.dp))
        LazyRow(
            modifier = modifier,
            contentPadding = PaddingValues(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The picker cell always comes first, ahead of the picked items. PickImageItemContent
            // receives the launcher and the model, and what it returns is then applied to this
            // item scope.
            item {
                PickImageItemContent(launcher = imagePickerLauncher, model = model)(this)
            }
            // count and keys are read from model.items on each composition. Each item's url is its
            // key, and LazyRow requires unique keys, so two items with the same url are not
            // allowed.
            items(
                count = model.items.size,
                key = { index -> model.items[index].url }
            ) { index ->
                MultipartItemCell(items = model.items, viewModel = model, index = index)
            }
        }
    }
}
