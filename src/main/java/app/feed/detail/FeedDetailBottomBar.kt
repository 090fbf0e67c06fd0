/*
 * Keeps the comment text as local state and reads the reply target, attached goods, edit target
 * and bar mode from the comment view model. Choosing a comment to edit copies its text into the
 * field. Reply and goods labels appear above the field while they are set. The attach button
 * switches the view model to ACTION mode, which reveals the media row. The send button passes the
 * text state itself to SendCommentAction.
 */
package app.feed.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.comment.BottomBarMode
import app.comment.MediaSource
import com.welroza.mybeautip.domain.feed.comment.FeedCommentViewModel
import com.welroza.mybeautip.models.dto.CommentType
import com.welroza.mybeautip.plus.app.R

/**
 * Comment input bar of the feed detail and the video comment dialog: the text field, the send
 * button, and in ACTION mode the row that attaches a photo from the gallery or camera, or goods.
 */
@Composable
fun FeedDetailBottomBar(
    commentType: CommentType,
    focusRequester: FocusRequester,
    feedId: Long,
    onMediaSelected: (MediaSource) -> Unit,
    isLoggedIn: () -> Boolean,
    viewModel: FeedCommentViewModel,
) {
    // Cleared when the attach row opens, so the text field loses focus.
    val focusManager = LocalFocusManager.current
    // Held only in this composable, not in the view model, so the typed text is lost if the bar
    // leaves composition.
    val text = remember { mutableStateOf("") }

    // A comment picked for editing puts its text in the field.
    LaunchedEffect(viewModel.editingComment) {
        // A null editing comment leaves the text as it is; null contents set the field to an empty
        // string.
        viewModel.editingComment?.let { text.value = it.contents ?: "" }
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        // Shown only while a reply target is set: the writer's username after '@'.
        viewModel.replyComment?.let { reply ->
            Text(
                text = "@${reply.writerInfo.username}",
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Name of the attached goods, shown only while the view model holds one.
        viewModel.goods?.let { goods ->
            Text(
                text = goods.name,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // NONE or KEYBOARD opens the attach row and drops focus; in ACTION the field takes focus.
            TextButton(onClick = {
                if (!isLoggedIn()) return@TextButton
                if (viewModel.bottomBarMode == BottomBarMode.ACTION) {
                    focusRequester.requestFocus()
                } else {
                    // Only logged-in members get here. The mode change goes through the view
                    // model, so the attach row below reads the same value.
                    viewModel.onBottomBarModeChanged(BottomBarMode.ACTION)
                    focusManager.clearFocus()
                }
            }) {
                Text(text = stringResource(R.string.comment_attach))
            }
            Column(modifier = Modifier.weight(1f)) {
                // The hint sits above the field in the column rather than over it, and disappears
                // with the first typed character.
                if (text.value.isEmpty()) {
                    Text(
                        text = stringResource(R.string.comment_hint),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                // Bound to the shared focus requester, which the attach button uses to move focus
                // back here.
                BasicTextField(
                    value = text.value,
                    onValueChange = { text.value = it },
                    modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                    textStyle = MaterialTheme.typography.bodyMedium,
                )
            }
            // A fresh action on each composition, holding the state object rather than its string,
            // so it sees the text current at tap time.
            TextButton(
                onClick = SendCommentAction(isLoggedIn, viewModel, focusManager, commentType, feedId, text)
            ) {
                Text(text = stringResource(R.string.comment_send))
            }
        }
        // Driven by the view model's mode, so the row also disappears whenever the mode leaves
        // ACTION elsewhere.
        if (viewModel.bottomBarMode == BottomBarMode.ACTION) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                // Each button only reports its MediaSource; what happens next is up to
                // onMediaSelected.
                TextButton(onClick = { onMediaSelected(MediaSource.GALLERY) }) {
                    Text(text = stringResource(R.string.comment_attach_gallery))
                }
                TextButton(onClick = { onMediaSelected(MediaSource.CAMERA) }) {
                    Text(text = stringResource(R.string.comment_attach_camera))
                }
                TextButton(onClick = { onMediaSelected(MediaSource.GOODS) }) {
                    Text(text = stringResource(R.string.comment_attach_goods))
                }
            }
        }
    }
}
