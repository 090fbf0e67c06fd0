/*
 * Renders each attached file of a feed as a 320dp rounded square in a padded column, chosen by
 * item type: videos play muted in an embedded ExoPlayer view, and images load through Coil,
 * cropped to fill. Taps on the box or on the player view report the file's list index through
 * onClick. Each player is created once per composition slot with remember and released by
 * DisposableEffect when that slot leaves composition. composeFiles extends LazyItemScope, so it is
 * called from inside a lazy list item.
 */
package app.feed.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import coil.compose.AsyncImage
import app.binding.CommunityVideoItemBinding
import com.welroza.mybeautip.models.dto.MultipartItemType
import com.welroza.mybeautip.models.entity.Feed
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import coil.request.ImageRequest

/**
 * Holds the feed whose files are shown and the callback that receives the tapped file's zero-based
 * index.
 */
internal class FeedDetailFiles(
    private val feed: Feed,
    private val onClick: (Int) -> Unit
) {

    /**
     * The context is read here because the remember block below is not a composable scope and
     * cannot read LocalContext itself.
     */
    @Composable
    fun LazyItemScope.composeFiles() {
        val context = LocalContext.current

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(horizontal = 20.dp)
        ) {
            // Null files render nothing, and an empty list gives an empty column; index is the
            // zero-based position, so the third file reports 2.
            feed.files?.forEachIndexed { index, item ->
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .size(320.dp)
                        .clip(shape = RoundedCornerShape(10.dp))
                        .composed {
                            // Click without ripple indication
                            val interactionSource = remember { MutableInteractionSource() }

                            // The interaction source is remembered so that the same instance
                            // survives recomposition.
                            clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                enabled = true
                            ) {
                                onClick(index)
                            }
                        }
                ) {

                    // Types other than VIDEO and IMAGE leave the box empty, but it still takes its
                    // 320dp size and is followed by the spacer.
                    when (item.type) {
                        MultipartItemType.VIDEO -> {
                            // Built once per composition slot; the media is prepared at once and
                            // starts by itself at zero volume, with no user action.
                            val exoPlayer = remember {
                                ExoPlayer.Builder(context).build()
                                    .apply {
                                        setMediaItem(MediaItem.fromUri(item.url))
                                        prepare()

                                        setPlayWhenReady(true)
                                        setRepeatMode(2)

                                        setVolume(0f)
                                    }
                            }

                            // The player view comes from an XML binding; this block runs on each
                            // update and attaches the same remembered player again.
                            AndroidViewBinding(CommunityVideoItemBinding::inflate) {
                                playerView.apply {
                                    useController = false

                                    player = exoPlayer

                                    // The Android view receives touches over the video, so it
                                    // reports the same index itself, as the Box would.
                                    setOnClickListener { onClick(index) }
                                }
                            }

                            // The Unit key makes the effect run once; release frees the player's
                            // resources when the item leaves composition.
                            DisposableEffect(Unit) {
                                onDispose {
                                    exoPlayer.release()
                                }
                            }
                        }

                        MultipartItemType.IMAGE -> {
                            // allowHardware(false) asks Coil for a software bitmap; crossfade
                            // fades the image in once it has loaded.
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(item.url)
                                    .allowHardware(false)
                                    .crossfade(true)
                                    .build(),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                        }

                        else -> {}
                    }
                }

                // An 8dp gap follows every file, including the last.
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}
