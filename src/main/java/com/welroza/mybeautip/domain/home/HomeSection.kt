/*
 * Models the kinds of blocks the home screen shows, and each block carries the data its composable
 * renders. Callers branch on the sealed type to choose a view.
 */
package com.welroza.mybeautip.domain.home

import androidx.compose.ui.text.AnnotatedString
import com.welroza.mybeautip.domain.feed.SkinConcerns
import com.welroza.mybeautip.models.entity.Feed
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.models.entity.Placard
import com.welroza.mybeautip.models.entity.Video

sealed class HomeSection {
    data class PersonalizeSection(val personalize: AnnotatedString) : HomeSection()
    /**
     * Product carries its skin concern alongside its goods.
     */
    data class ProductSection(val skinConcerns: SkinConcerns, val goods: List<Goods>) : HomeSection()
    data class EventSection(val events: List<Placard>) : HomeSection()
    data class ReviewSection(val reviews: List<Feed>) : HomeSection()
    /**
     * Unlike the other sections, videos is a var and can be reassigned on the same instance.
     */
    data class VideoSection(var videos: List<Video>) : HomeSection()
}
