/*
 * Renders one lazy-list entry as a 96 dp square tile with a rounded light border, and tapping it
 * starts the image picker through the given launcher. Inside, a centered column stacks a camera
 * icon above a counter. The counter shows how many of the view model's items are not marked
 * DELETE, followed by fixed gray text.
 */
package app.oblerex

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import com.welroza.mybeautip.models.dto.MultipartItemOperation
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.plus.app.R
import address.search.launchImagePicker

class PickImageItemContent(
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val model: FeedViewModel
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // The border below uses this same 10 dp shape, so its outline has rounded corners.
        val boarderShape = RoundedCornerShape(10.dp)
        val boarderBrush = colorResource(id = R.color.color_e8e8e8)

        // Size comes first and fixes the tile at 96 dp, so the border and the click area both
        // cover exactly that square.
        val modifier = Modifier
            .size(96.dp)
            .border(1.dp, boarderBrush, boarderShape)
            .composed {
                // Calling remember inside composed keeps one interaction source per element across
                // recompositions, so a new one is not made on each pass.
                val interactionSource = remember { MutableInteractionSource() }
                // With indication set to null there is no pressed-state visual feedback, so a tap
                // only launches the picker.
                clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) { launchImagePicker(launcher) }
            }

        // The Column's own align(Center) overrides the box's TopStart content alignment for that
        // child.
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_camera_black),
                    contentDescription = null
                )

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Counts only items whose operation is not DELETE; for example, three items
                    // with one marked DELETE display "2/".
                    Text(
                        text = "${model.items.count { it.operation != MultipartItemOperation.DELETE }}/",
                        style = MaterialTheme.typography.bodySmall
                    )

                    // This fixed text is drawn in a lighter color right after the slash of the
                    // count.
                    Text(
                        text = "10",
                        color = colorResource(id = R.color.color_c3c3c3),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}
