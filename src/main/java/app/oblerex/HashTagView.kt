/*
 * Builds the hashtag step of the feed editor: a text field bound to the view model's hashtag text,
 * with a cap on how many tags it may hold, and a wrapping row of recommended keyword chips. The
 * field only displays viewModel.obleRexItem.hashTags and writes back through updateHashTags, so
 * the view model holds the one copy of the text. Each chip tap runs AddKeywordAction with the view
 * model and that chip's keyword. Hashtag draws a single chip and reports its taps through a
 * callback.
 */
package app.oblerex

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.models.entity.Keyword
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.showToastResource

/**
 * FlowRow needs this opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun HashTagView(
    viewModel: FeedViewModel
) {
    Column(verticalArrangement = Arrangement.Top) {
        Spacer(modifier = Modifier.height(20.dp))
        // The 20dp horizontal padding here applies to every child below, so the label, the field
        // and the chips share one inset.
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp)
        ) {
            Text(
                text = stringResource(id = R.string.hashtag),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(modifier = Modifier.height(10.dp))
            BasicTextField(
                value = viewModel.obleRexItem.hashTags ?: "",
                onValueChange = {
                    // At most 20 hashtags may be entered
                    if (viewModel.getHashTagCount(it) > 20) {
                        // The rejected value never reaches the view model, and the field only
                        // shows the view model's text, so the keystroke that would make a 21st tag
                        // is dropped.
                        showToastResource(R.string.max_hashtag_alert)
                    } else {
                        // The count is taken on the whole candidate text, not on the change. If
                        // the stored text ever held more than 20 tags, an edit that still leaves
                        // over 20, deletions included, would also be refused.
                        viewModel.updateHashTags(it)
                    }
                },
                textStyle = TextStyle(Color.Black),
                decorationBox = { innerTextField ->
                    Row(
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The hint shows for both null and empty text, and is gone once any
                        // character is entered.
                        if (viewModel.obleRexItem.hashTags.isNullOrEmpty()) {

                            // The hint sits in a Row with innerTextField drawn after it, so the
                            // typed text and the hint share the same starting position.
                            Text(
                                text = stringResource(id = R.string.hashtag_hint),
                                color = colorResource(id = R.color.color_c3c3c3),
                                style = MaterialTheme.typography.bodyMedium,
                                modifier = Modifier.align(Alignment.CenterVertically)
                            )

                        }
                    }
                    innerTextField()
                }
            )
            Spacer(modifier = Modifier.height(60.dp))
            Text(
                text = stringResource(id = R.string.recommned_hashtags),
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Chips wrap onto a new line once the full width is used. Horizontal gaps come from
            // spacedBy(4.dp), and the gap between lines comes from each chip's 8dp bottom padding.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Chips follow the list's order. An empty list leaves only the title and the
                // spacers around the row.
                viewModel.recommendedKeywords.forEach { keyword ->
                    Hashtag(
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .height(24.dp),
                        keyword = keyword,
                        onChipClicked = AddKeywordAction(viewModel, keyword)
                    )
                }
            }
            Spacer(modifier = Modifier.height(14.dp))

        }
    }
}

/**
 * Draws one keyword chip: a bordered box with 13dp rounded corners. The whole box is the tap
 * target and calls onChipClicked. selected is fixed at true, so the chip never tracks whether its
 * keyword was already added.
 */
@Composable
fun Hashtag(
    modifier: Modifier = Modifier,
    keyword: Keyword,
    onChipClicked  : () -> Unit,
) {
    // The clip comes before selectable, so the press ripple keeps the same 13.dp rounded corners
    // as the border.
    Box(modifier = modifier
        .clip(RoundedCornerShape(13.dp))
        .border(1.dp, colorResource(id = R.color.color_cccccc), RoundedCornerShape(13.dp))
        .selectable(
            selected = true,
            onClick = {
                onChipClicked()
            }
        ),
        contentAlignment = Alignment.TopStart) {
        // align(Alignment.Center) overrides the Box's TopStart default. The label is centred
        // inside the 24dp height the caller sets, with 10dp of padding on each side.
        Text(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .align(Alignment.Center),
            text = keyword.keyword,
            color = colorResource(id = R.color.color_999999),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
