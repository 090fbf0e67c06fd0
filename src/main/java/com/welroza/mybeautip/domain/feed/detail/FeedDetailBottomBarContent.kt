/*
 * Composable content for a feed-type comment bottom bar, bound to the fragment's feed id, comment
 * view model and the focus requester held in state. Its media callback routes each source: gallery
 * hands off to the fragment's gallery launcher, camera asks for permissions in a coroutine before
 * opening, and goods navigates to goods selection. Other sources are ignored. The login check is
 * delegated to the fragment each time the bar calls it.
 */
package com.welroza.mybeautip.domain.feed.detail

import android.Manifest
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.lifecycleScope
import address.search.CameraSession
import address.search.ensurePermissions
import app.comment.MediaSource
import app.feed.detail.FeedDetailBottomBar
import com.welroza.mybeautip.models.dto.CommentType
import com.welroza.mybeautip.util.checkLogin
import kotlinx.coroutines.launch

class FeedDetailBottomBarContent(
    private val fragment: FeedDetailFragment,
    private val requesterState: MutableState<FocusRequester>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FeedDetailBottomBar(
            commentType = CommentType.FEED,
            focusRequester = requesterState.value,
            feedId = fragment.feedId,
            onMediaSelected = { source ->
                when (source) {
                    MediaSource.GALLERY -> {
                        CameraSession.launchGallery(fragment.galleryLauncher)
                    }

                    MediaSource.CAMERA -> {
                        // Runs on the view lifecycle scope, so the permission wait is cancelled
                        // when the fragment's view is destroyed.
                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            // Below API 33 the storage permission is requested along with the camera.
                            val hasPermission = if (Build.VERSION.SDK_INT < 33) {
                                ensurePermissions(
                                    *arrayOf(
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    )
                                )
                            } else {
                                ensurePermissions(*arrayOf(Manifest.permission.CAMERA))
                            }
                            // When hasPermission is false, the camera is not opened and the
                            // coroutine just ends.
                            if (hasPermission) {
                                fragment.openCamera()
                            }
                        }
                    }

                    MediaSource.GOODS -> {
                        // Goods selection is left to the fragment's own navigation.
                        fragment.navigateToGoods()
                    }

                    else -> Unit
                }
            },
            isLoggedIn = { fragment.checkLogin() },
            viewModel = fragment.feedCommentViewModel,
        )
    }
}
