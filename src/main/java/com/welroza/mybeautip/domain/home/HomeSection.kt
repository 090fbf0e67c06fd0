package com.welroza.mybeautip.domain.home

import androidx.compose.ui.text.AnnotatedString
import com.welroza.mybeautip.domain.feed.SkinConcerns
import com.welroza.mybeautip.models.entity.Goods

/**
 * Data classes compare by value, so sections with equal content are equal.
 */
sealed class HomeSection {
    data class Personalize(val personalize: AnnotatedString) : HomeSection()
    /**
     * Only Product has a typed list, alongside its skin concern.
     */
    data class Product(val skinConcerns: SkinConcerns, val goods: List<Goods>) : HomeSection()
    data class Event(val event: List<Any>) : HomeSection()
    data class Review(val review: List<Any>) : HomeSection()
    data class VideoState(val video: List<Any>) : HomeSection()
}
