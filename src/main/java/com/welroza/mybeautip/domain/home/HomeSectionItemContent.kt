/*
 * Chooses and renders the composable for one home section by its sealed type, and hands each one
 * the navigation callbacks and view models it needs. Small handler objects turn the section
 * composables' callbacks into view-model calls or navigation lambdas. The personalize branch also
 * starts an effect that may navigate to personalization.
 */
package com.welroza.mybeautip.domain.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.Placard
import com.welroza.mybeautip.models.entity.Video

@Composable
fun HomeSectionItemContent(
    homeSection: HomeSection,
    model: HomeViewModel,
    isLogin: () -> Boolean,
    onMovePlacard: (Placard) -> Unit,
    onMoveFeed: (Long?, Boolean) -> Unit,
    activityViewModel: MainActivityViewModel,
    onMoveVideoDetail: (Video, List<Long>, Boolean) -> Unit,
    onMoveGoodsDetail: (Long) -> Unit,
    onMovePersonalize: () -> Unit
) {
    when (homeSection) {
        is HomeSection.PersonalizeSection -> {
            // The effect is keyed on the required flag, so it restarts, and may navigate again,
            // whenever that flag changes.
            LaunchedEffect(key1 = model.isPersonalizeRequired) {
                HomeLoggedInEffect(model, onMovePersonalize).run(this)
            }
            Personalize(
                isLogin = model.isPersonalizeAvailable,
                personalizeState = homeSection,
                onMoveLogin = { isLogin() }
            )
        }
        is HomeSection.EventSection -> {
            Events(eventState = homeSection, onMovePlacard = onMovePlacard)
        }

        is HomeSection.VideoSection -> {
            Videos(videoState = homeSection,
                onMoveVideoDetail = { video, ids, comment -> onMoveVideoDetail(video, ids.orEmpty(), comment) },
                isLogin = isLogin,
                activityViewModel = activityViewModel)
        }
        is HomeSection.ProductSection -> {
            HomeGoods(productState = homeSection,
                onConcernChange = SkinConcernsSelectHandler(model),
                onAction = remember(onMoveGoodsDetail) { GoodsIdForwarder(onMoveGoodsDetail) },
                scrapClick = GoodsScrapToggleHandler(activityViewModel)
            )
        }
        is HomeSection.ReviewSection -> {
            Reviews(
                reviewState = homeSection,
                onMoveFeed = onMoveFeed,
                isLogin = isLogin,
                activityViewModel = activityViewModel)
        }
    }

}
