/*
 * Composable content that renders the feed detail app bar, with back navigating up the fragment's
 * nav controller and share building a dynamic link from the current feed.
 */
package com.welroza.mybeautip.domain.feed.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.fragment.findNavController
import app.feed.detail.FeedDetailAppBar
import com.welroza.mybeautip.models.entity.Feed
import com.welroza.mybeautip.util.shareDynamicLink

class FeedDetailAppBarContent(
    private val fragment: FeedDetailFragment,
    private val feedState: State<Feed?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FeedDetailAppBar(
            onBack = { fragment.findNavController().navigateUp() },
            onShare = {
                feedState.value?.let {
                    // feedState is read at click time, so share does nothing until a feed has
                    // loaded, and the feed's contents serve as the link title.
                    fragment.shareDynamicLink(
                        id = it.id,
                        title = it.contents,
                        type = "feed"
                    )
                }
            }
        )
    }
}
