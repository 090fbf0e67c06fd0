/*
 * Renders a labeled one-line review field whose text lives in the FeedViewModel's
 * obleRexItem.content rather than in local state, so the field, its hint and the counter below all
 * read the same model value. Each edit reaches the model through updateContent only when the new
 * text has 200 characters or fewer. A longer edit is dropped and a toast shows the limit message,
 * so the field keeps its previous text.
 */
package app.oblerex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.formatPrice
import com.welroza.mybeautip.util.showToast

// One-line review input with its hint, character counter and a 200 character limit.
@Composable
fun OneLineReview(
    modifier: Modifier = Modifier,
    model: FeedViewModel = viewModel()
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The fixed 140dp height bounds the input area, and the text field's fillMaxSize fills
        // this box rather than the whole screen.
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .height(140.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            RequiredLabel(text = stringResource(id = R.string.oneline_review))
            Spacer(modifier = Modifier.height(20.dp))
            // This is resolved here during composition because stringResource is composable and
            // cannot be called inside the onValueChange callback.
            val maxLengthAlert =
                stringResource(R.string.max_post_len_alert, 200.formatPrice())
            BasicTextField(
                value = model.obleRexItem.content,
                onValueChange = {
                    if (it.length <= 200) {
                        // The check is on the whole new value, so pasting text that would make 210
                        // characters rejects the entire paste instead of cutting it to 200.
                        model.updateContent(it)
                    } else {
                        // 200자 초과 입력 방지
                        showToast(maxLengthAlert)
                    }

                },
                modifier = Modifier
                    .fillMaxSize(),
                textStyle = TextStyle(Color.Black),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                decorationBox = { innerTextField ->
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The hint shows only while the model's content is empty and disappears as
                        // soon as the first accepted character is stored.
                        if (model.obleRexItem.content.isEmpty()) {
                            Text(
                                text = stringResource(R.string.oneline_review_hint),
                                color = colorResource(id = R.color.color_c3c3c3),
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                    innerTextField()
                }
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        // The counter shares the 200 limit with the length check and the alert text, so changing
        // the limit means changing all three.
        PostLengthView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            itemLen = model.obleRexItem.content.length,
            notifyLimit = 200
        )
    }
}
