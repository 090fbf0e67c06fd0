/*
 * Provides three stateless Compose pieces: a single-line search field with a hint and a search
 * icon, a row of ten tappable rating cells, and a thick divider. Each piece takes its displayed
 * value from the caller and reports input through callbacks. The caller therefore owns the state
 * and must pass updated values back in before anything on screen changes.
 */
package app.oblerex

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.ui.noRippleClickable

/**
 * The field is controlled. Typing calls onValueChanged, but the shown text stays the same until
 * the caller passes the new string back as searchState. onSearch fires from the keyboard's search
 * action and from tapping the icon.
 */
@Composable
fun SearchView(
    searchState: String,
    onSearch : () -> Unit,
    hint : String,
    onValueChanged: (String) -> Unit
) {
    // The border uses the same colour as the fill, so the 1dp outline blends into the background.
    Surface(
        shape = MaterialTheme.shapes.small,
        color = MaterialTheme.colorScheme.secondaryContainer,
        border = BorderStroke(
            1.dp,
            MaterialTheme.colorScheme.secondaryContainer
        )
    ) {
        Row(
            modifier = Modifier.padding(start = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the field all the row width left after the icon, which takes 40dp:
            // 24dp of size plus 8dp of padding on each side.
            BasicTextField(
                value = searchState,
                onValueChange = { query ->
                    onValueChanged(query)
                },
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                textStyle = TextStyle(color = Color.Black, fontSize = 12.sp),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = {
                    onSearch()
                }),
                singleLine = true,
                decorationBox = { innerTextField ->
                    Row(modifier = Modifier
                        .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically) {
                        // The hint appears only while the query is empty. The hint and the inner
                        // field share this Row, so the empty field and its cursor sit to the right
                        // of the hint rather than on top of it.
                        if (searchState.isEmpty()) {
                            Text(
                                text = hint,
                                style = TextStyle(
                                    color = Color.Black,
                                    fontSize = 12.sp)
                            )
                        }
                        // decorationBox must call innerTextField, or the editable text is never
                        // drawn.
                        innerTextField()
                    }
                }
            )
            // contentDescription is null, so accessibility services skip the icon.
            Image(painter = painterResource(id = R.drawable.ic_search_shortcut),
                contentDescription = null,
                modifier = Modifier
                    .padding(8.dp)
                    .size(24.dp)
                    .noRippleClickable { onSearch() })
        }
    }
}

/**
 * The bar fills every cell whose index is at most progress. For example, progress = 4 colours
 * cells 1–4 orange and prints "4" on cell 4. With progress of 0 or less, no cell is filled and no
 * number shows. With progress above 10, all cells are filled and none shows a number. A tap
 * reports the tapped cell's index.
 */
@Composable
fun EvaluationProgress(
    progress: Int,
    onClick: (Int) -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The count of 10 also appears in the rounded-corner cases and the divider check below, so
        // changing the cell count means updating all three.
        for(index in 1..10) {
            Box (
                modifier = Modifier
                    .width(32.dp)
                    .height(38.dp)
                    .then(
                        when (index) {
                            // Only the outer ends are rounded, so the ten cells read as one
                            // pill-shaped bar.
                            1 -> Modifier.clip(RoundedCornerShape(topStart = 12.dp, bottomStart = 12.dp))
                            10 -> Modifier.clip(RoundedCornerShape(topEnd = 12.dp, bottomEnd = 12.dp))
                            else -> Modifier.clip(RectangleShape)
                        }
                    )
                    .background(if (index <= progress) colorResource(id = R.color.primaryOrange) else colorResource(id = R.color.color_eeeeee_1a1a1a))
                    .noRippleClickable { onClick(index) },
                contentAlignment = Alignment.TopStart
            ) {
                // The number is drawn only on the cell that equals progress, marking the current
                // value.
                if (progress == index) {
                    Text(
                        text = "${index}",
                        modifier = Modifier.align(Alignment.Center),
                        style = MaterialTheme.typography.bodyLarge,
                        fontWeight = FontWeight.Bold,
                        color = colorResource(id = com.melvotra.sdk.R.color.white)
                    )
                }

                // A 1dp line at the right edge separates each cell from the next one. The last
                // cell gets no line because nothing follows it.
                if (index < 10) {
                    Divider(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .width(1.dp)
                            .fillMaxHeight(),
                        color = colorResource(id = R.color.color_cccccc)
                    )
                }
            }
        }
    }
}

@Composable
fun SectionDivider() {
    // Draws a full-width band 10dp thick in a light grey colour resource.
    Divider(
        thickness = 10.dp,
        color = colorResource(id = R.color.color_f3f3f3)
    )
}
