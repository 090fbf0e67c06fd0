/*
 * Draws two small form pieces: a counter that formats the current length and a limit into a string
 * resource, and a five-star rating picker tied to the FeedViewModel's item. Rating reads the
 * current rating from the model and sends taps back through setReviewRating. The stars show a new
 * value only when that model change causes a recomposition.
 */
package app.oblerex

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.ui.noRippleClickable

@Composable
fun PostLengthView(modifier: Modifier, itemLen: Int, notifyLimit: Int) {
    // The Box asks for TopStart, but the Text aligns itself CenterEnd. So the counter sits
    // vertically centred at the right edge of whatever size the caller's modifier gives.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Both numbers go in as format arguments without clamping. A length above the limit, such
        // as 120 of 100, is shown as it is.
        Text(
            modifier = Modifier.align(Alignment.CenterEnd),
            text = stringResource(R.string.post_length, itemLen, notifyLimit),
            color = colorResource(id = R.color.color_c3c3c3),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * The default viewModel() is scoped to the nearest ViewModelStoreOwner. Other composables under
 * that owner that call it get the same FeedViewModel instance.
 */
@Composable
fun Rating(
    modifier: Modifier = Modifier,
    model: FeedViewModel = viewModel()
) {
    // If the review or its rating is null, the value falls back to 0, so all five stars draw as off.
    val rating = model.obleRexItem.review?.rating ?: 0

    Column(
        modifier = modifier
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RequiredLabel(text = stringResource(R.string.rating_label))

        Spacer(modifier = Modifier.height(40.dp))

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Star i is drawn on when i is at most the rating. A rating of 3 gives three on stars
            // and then two off stars.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                (1..5).forEach { i ->
                    Image(
                        modifier = Modifier
                            .size(40.dp)
                            .noRippleClickable {
                                // Tapping star i sets the rating to exactly i. Tapping the star
                                // that is already the top selected one sets the same value again
                                // and does not clear it.
                                model.setReviewRating(i)
                            },
                        painter = painterResource(
                            id = if (i <= rating)
                                R.drawable.ic_rating_on
                            else
                                R.drawable.ic_rating_off
                        ),
                        contentDescription = null
                    )

                    // The spacer follows every star, the fifth included. The 4dp of trailing space
                    // shifts the centred row 2dp to the left.
                    Spacer(modifier = Modifier.width(4.dp))
                }
            }

            Text(
                modifier = Modifier.height(48.dp),
                text = stringResource(R.string.rating_msg),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
