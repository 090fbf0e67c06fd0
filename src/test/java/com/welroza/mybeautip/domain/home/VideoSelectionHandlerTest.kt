/*
 * Checks the two callbacks built from one video section's state. Each hands the shared callback a
 * video, the ids of every video in the section in order, and a flag for whether comments open.
 */
package com.welroza.mybeautip.domain.home

import androidx.compose.runtime.mutableStateOf
import com.welroza.mybeautip.models.entity.Video
import org.junit.Assert.assertEquals
import org.junit.Test

class VideoSelectionHandlerTest {

    private val videos = listOf(Video(id = 3), Video(id = 7), Video(id = 9))
    private val bannerState = mutableStateOf(HomeSection.VideoSection(videos))

    @Test
    fun thumbnailTapPassesTheTappedVideoAllRowIdsAndNoComment() {
        var result: Triple<Video, List<Long>?, Boolean>? = null
        // The expected video is videos[1], the one given when the handler is built, not videos[0]
        // passed to invoke. The ids 3, 7 and 9 come from bannerState's list as Longs.
        VideoSelectionHandler({ v, ids, comment -> result = Triple(v, ids, comment) }, videos[1], bannerState)
            .invoke(videos[0])
        assertEquals(Triple(videos[1], listOf(3L, 7L, 9L), false), result)
    }

    @Test
    fun commentTapPassesTheSameIdsAndOpensComments() {
        var result: Triple<Video, List<Long>?, Boolean>? = null
        // Takes no argument, so the video can only come from construction.
        VideoIdsTrueAction({ v, ids, comment -> result = Triple(v, ids, comment) }, videos[2], bannerState)
            .invoke()
        assertEquals(Triple(videos[2], listOf(3L, 7L, 9L), true), result)
    }
}
