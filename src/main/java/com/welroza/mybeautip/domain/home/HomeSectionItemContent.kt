package com.welroza.mybeautip.domain.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.Video

@Composable
fun LazyItemScope.renderSection(
    section: HomeSection,
    model: HomeViewModel,
    onAction: () -> Unit,
    onEventClick: (event: Any) -> Unit,
    onReviewClick: (review: Any, position: Int) -> Unit,
    mainModel: MainActivityViewModel,
    videoContent: (Video, Boolean, MutableState<Boolean>) -> Unit,
    onGoodsClick: (id: String) -> Unit,
    onLoggedIn: () -> Unit
) {
    // Any section without a branch here renders nothing.
    when (section) {
        is HomeSection.Personalize -> {
            // The effect is keyed on the required flag, so it restarts and checks again whenever
            // that value changes.
            LaunchedEffect(key1 = model.isPersonalizeRequired()) {
                HomeLoggedInEffect(model, onLoggedIn).run(this)
            }
            personalize(
                item = model.isPersonalizeAvailable(),
                section = section,
                onAction = onAction
            )
        }
        is HomeSection.Event -> {
            showEventSection(section = section, onEventClick = onEventClick)
        }

        is HomeSection.VideoState -> {
            showVideoList(section = section,
                content = videoContent,
                onAction = onAction,
                mainModel = mainModel)
        }
        is HomeSection.Product -> {
            homeGoods(section = section,
                action = SkinConcernsSelectHandler(model),
                onItemClick = remember(onGoodsClick) { GoodsIdForwarder(onGoodsClick) },
                onScrapClick = GoodsScrapToggleHandler(mainModel)
            )
        }
        is HomeSection.Review -> {
            Reviews(
                reviews = section,
                onReviewClick = onReviewClick,
                onAction = onAction,
                mainModel = mainModel)
        }
        else -> {}
    }

}
