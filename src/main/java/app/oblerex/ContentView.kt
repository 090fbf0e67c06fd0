/*
 * Builds the post-body editing section and a back-arrow search header. ContentView keeps no text
 * state of its own: the field shows viewModel.obleRexItem.content, and accepted edits go back
 * through updateContent. The length counter reads the same content, so it changes with the field.
 * The hashtag section below is given the same FeedViewModel. SearchBackView holds no state and
 * only passes its callbacks and text on to SearchBar.
 */
package app.oblerex

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.formatPrice
import com.welroza.mybeautip.util.showToast

/**
 * Text input for a post body limited to maxLength characters, followed by a length counter and the
 * hashtag section.
 */
@Composable
fun ContentView(modifier: Modifier = Modifier, title: String, hint: String, maxLength: Int, viewModel: FeedViewModel) {
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {

        // The fixed 110dp height holds the label, the 20dp spacer and the field, so the field
        // fills only the space left after them and does not grow with its text.
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .height(110.dp)
        ) {
            RequiredLabel(text = title)
            Spacer(modifier = Modifier.height(20.dp))

            // Resolved here during composition because stringResource is composable and cannot be
            // called inside the onValueChange callback.
            val maxCountMsg =
                stringResource(id = R.string.max_post_len_alert, formatPrice(maxLength))

            // The field is controlled by the view model. When an edit is not stored, the next
            // composition shows the old content again, so a rejected edit never appears on screen.
            BasicTextField(
                value = viewModel.obleRexItem.content,
                onValueChange = {
                    if (it.length <= maxLength) {
                        // Accepts an edit only when its whole length fits, including an edit that
                        // lands exactly on maxLength. An over-long paste is not cut down: with
                        // maxLength 10 and 8 characters already typed, pasting 5 more gives 13,
                        // and the whole paste is rejected.
                        viewModel.updateContent(it)
                    } else {
                        // Each rejected edit shows the toast again, so holding a key past the
                        // limit can show it many times.
                        showToast(maxCountMsg)
                    }
                },
                modifier = Modifier.fillMaxSize(),
                textStyle = TextStyle(color = Color.Black),
                decorationBox = { innerTextField ->
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Placeholder shown while the content is empty
                        if (viewModel.obleRexItem.content.isEmpty()) {
                            // The hint is drawn in the decoration next to the real text field,
                            // which is empty at that moment, so tapping still focuses the field.
                            Text(
                                text = hint,
                                color = colorResource(R.color.color_c3c3c3),
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                    innerTextField()
                },
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        // Reads the same obleRexItem.content as the field, so the counter follows each accepted
        // edit and never shows more than maxLength.
        PostLengthView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 0.dp),
            viewModel.obleRexItem.content.length,
            maxLength
        )
        Spacer(modifier = Modifier.height(20.dp))
        SectionDivider()

        // Evaluation also ends with HashTagView, so the review screen and this screen share one
        // hashtag section built from the view model.
        HashTagView(viewModel)
    }
}

/**
 * Back arrow followed by a search bar. Text and search events are passed straight through to
 * SearchBar.
 */
@Composable
fun SearchBackView(
    searchState: String,
    onSearch: () -> Unit,
    hint: String,
    onValueChanged: (String) -> Unit,
    onBack: () -> Unit
) {
    // The row uses SpaceBetween to lay out the arrow, the 4dp spacer and the search bar.
    Row(
        modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_back_arrow), contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .composed {
                    // indication = null removes the ripple on the back arrow; the tap still calls
                    // onBack.
                    clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() }) {
                        onBack()
                    }
                }
        )
        Spacer(modifier = Modifier.width(4.dp))

        // The search text and both callbacks are passed positionally, in the same order that
        // SearchBackView declares them.
        SearchBar(searchState, onSearch, hint, onValueChanged)
    }
}

