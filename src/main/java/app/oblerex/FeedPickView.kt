/*
 * Defines the Compose UI for a feed pick screen and a sheet of selected goods. FeedPickView stacks
 * a scrolling list of two sections above a fixed bottom button, and logs a screen view when it
 * first composes. Both list sections share one FeedViewModel, and the button reads its enabled
 * flag from a state object that the label section receives. SelectedGoodsBottomSheet wraps the
 * selected goods content in a white card with rounded top corners. SelectedGoodsBottomSheetItem
 * draws one 76dp tile and shows a thumbnail and a checked mark only when it is given goods.
 */
package app.oblerex

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.sheet.ui.ActionButton
import app.theme.ApplyTheme
import com.welroza.mybeautip.models.entity.FeedCategory
import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.BaseApplication

/**
 * Wires callers' callbacks into the sections: onBack becomes the category area action,
 * onMoveSelectGoods the item done action, and onRegister the button click. The default model comes
 * from viewModel(), so callers that pass none share the instance held by the current
 * ViewModelStoreOwner.
 */
@Composable
fun FeedPickView(
    feedCategories: List<FeedCategory>?,
    model: FeedViewModel = viewModel(),
    onMoveSelectGoods: () -> Unit,
    onRegister: () -> Unit,
    onBack: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Starts true and only PickLabelContent changes it through its state, so the button
        // gets true until the label content reports otherwise.
        val isDirty = remember { mutableStateOf(true) }
        // The Unit key never changes, so the event fires once per entry into composition, not on
        // each recomposition.
        LaunchedEffect(Unit) {
            val bundle = Bundle()
            bundle.putString("screen_name", "FeedPickView")
            bundle.putString("screen_class", "FeedPickView")
            // Sends the standard Firebase screen_view event, with the screen name and class both
            // set to FeedPickView.
            BaseApplication.firebaseAnalytics.logEvent("screen_view", bundle)
        }
        // weight(1f) gives the list only the height the button leaves, so the button stays pinned
        // below the list while the list scrolls.
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(vertical = 20.dp),
        ) {
            item {
                PickItemsContent(
                    list = feedCategories,
                    model = model,
                    onCategoryArea = onBack,
                    onItemDone = onMoveSelectGoods,
                )
            }

            item {
                // Passes the MutableState object itself, not its value, so writes made inside this
                // section recompose the button's enabled flag.
                PickLabelContent(
                    model = model,
                    state = isDirty,
                )
            }
        }

        // 하단 완료 버튼
        ActionButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
                .height(50.dp),
            enabled = isDirty.value,
            onClick = { onRegister() }
        ) {
            Text(text = "완료")
        }
    }
}

/**
 * The shadow modifier uses the same top-rounded shape as the card, so the shadow follows its
 * corners. Card elevation is zero, so only this shadow is drawn.
 */
@Composable
fun SelectedGoodsBottomSheet(
    modifier: Modifier = Modifier,
    selectedGoods: List<Goods>,
    title: String,
    maxCount: Int,
    count: Int,
    onNext: () -> Unit,
) {
    ApplyTheme {
        Card(
            modifier = modifier
                .fillMaxWidth()
                .shadow(
                    elevation = 15.dp,
                    shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
                ),
            shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            // Arguments are positional, so their order must match the parameter order of
            // SelectedGoodsCardContent.
            SelectedGoodsCardContent(title, selectedGoods, count, maxCount, onNext).renderContent()
        }
    }
}

@Composable
fun SelectedGoodsBottomSheetItem(goods: Goods? = null) {
    // clip comes before background, so the grey fill keeps the 10dp corners. The border is orange
    // with goods and transparent without, so empty and filled slots are the same size.
    Box(
        modifier = Modifier
            .width(76.dp)
            .height(76.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(colorResource(id = R.color.color_f3f3f3))
            .border(
                width = 1.dp,
                color = colorResource(id = if (goods != null) R.color.primaryOrange else R.color.transparent),
                shape = RoundedCornerShape(10.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        if (goods != null) {
            // FillBounds stretches the thumbnail to the square tile and ignores its aspect ratio.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(goods.thumbnailUrl)
                    .crossfade(false)
                    .allowHardware(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
            )
            // Always checked. Declared after the image inside the Box, so it draws on top of it,
            // in the top end corner with a 6dp inset.
            CircularCheckbox(
                modifier = Modifier
                    .padding(6.dp)
                    .size(16.dp)
                    .align(Alignment.TopEnd),
                checked = true
            )
        }
    }
}
