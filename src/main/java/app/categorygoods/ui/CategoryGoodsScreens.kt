/*
 * Supplies function objects and composable content blocks for a category goods screen laid out in
 * a lazy grid. The span objects give an item a two-column span. The header and column-content
 * classes draw a title with a sort selector, and a goods list followed by spacing and a divider.
 * The scrap callbacks read a goods' requester relation info and ask the main view model to set the
 * opposite scrap state, but only when a supplied predicate allows it. The category handler clears
 * a shared MutableState flag before forwarding the selection, and the screen-view lambda logs one
 * analytics event per call.
 */
package app.categorygoods.ui

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.preorder.SortView
import app.oblerex.SectionDivider
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.domain.store.categoryGoods.CategoryGoodsViewModel
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.models.entity.GoodsCategory
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.BaseApplication
import com.welroza.mybeautip.util.sortTypes
import kotlinx.coroutines.CoroutineScope

/**
 * 카테고리 상품 화면에서 쓰는 람다 모음.
 */
object CategoryGoodsScreens {

    /** 그리드에서 두 칸을 차지하는 스팬 */
    object FullWidthGridSpan : Function1<LazyGridItemSpanScope, GridItemSpan> {
        /**
         * 두 열에 걸쳐 배치하는 스팬.
         */
        fun fullSpan(scope: LazyGridItemSpanScope): GridItemSpan =
            GridItemSpan(2)

        /**
         * The scope argument is ignored and every item gets a span of two, which fills the row
         * only when the grid has two columns.
         */
        override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan = fullSpan(scope)
    }

    /**
     * '상품' 제목과 정렬 선택을 담은 헤더 행.
     */
    class GoodsHeaderRowContent(
        private val model: CategoryGoodsViewModel,
    ) {
        /**
         * The grid item scope is taken only to match the item content signature and is not used
         * inside.
         */
        @Composable
        fun headerContent(scope: LazyGridItemScope) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // SpaceBetween pushes the title to the start and the sort view to the end, with 20
                // dp of padding on both sides.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val s = stringResource(R.string.product)
                    Text(
                        text = s,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge,
                    )
                    // Each sort choice is pushed into the category view model, so any reordering
                    // of the list happens there rather than in this composable.
                    SortView(
                        sortTypes = sortTypes(),
                        onClick = { sortType ->
                            model.setSortType(sortType = sortType)
                        },
                    )
                }
            }
        }
    }

    /** 그리드에서 두 칸을 차지하는 스팬 */
    object FullSpanItemSpan : Function1<LazyGridItemSpanScope, GridItemSpan> {
        /**
         * 두 열에 걸쳐 배치하는 스팬.
         */
        fun fullSpan(scope: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(2)

        /**
         * Returns the same two-column span as FullWidthGridSpan, so either object can be passed
         * where a span lambda is expected.
         */
        override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan = fullSpan(scope)
    }

    /**
     * 스크랩이 가능할 때 상품의 스크랩 상태를 뒤집는다.
     */
    class GoodsScrapToggleCallback(
        private val isScrapEnabled: () -> Boolean,
        private val model: MainActivityViewModel,
    ) : Function1<Goods, Unit> {
        override fun invoke(p1: Goods) {
            // The predicate is read at click time rather than at construction, so a later change
            // in scrap availability takes effect without rebuilding the callback.
            if (!isScrapEnabled()) return
            // Goods without relation info are ignored, because there is no current scrap state to
            // invert.
            val rri = p1?.requesterRelationInfo ?: return
            // Example: goods whose info has isScrap true lead to scrapGoods with isScrap false,
            // and the reverse for false.
            model.scrapGoods(
                id = p1.id,
                isScrap = !rri.isScrap,
            )
        }
    }

    /** 스크랩이 가능할 때 상품의 스크랩 상태를 뒤집는다. */
    class GoodsScrapToggleListener(
        private val isScrapEnabled: () -> Boolean,
        private val model: MainActivityViewModel,
    ) : Function1<Goods, Unit> {
        /**
         * Applies the same predicate check, null skip and inversion as GoodsScrapToggleCallback.
         */
        override fun invoke(p1: Goods) {
            if (!isScrapEnabled()) return
            val rri = p1.requesterRelationInfo ?: return
            model.scrapGoods(
                id = p1.id,
                isScrap = !rri.isScrap,
            )
        }
    }

    /**
     * 카테고리 선택 핸들러.
     * 플래그를 끈 뒤 선택된 카테고리를 콜백에 넘긴다.
     */
    class CategorySelectHandler(
        private val onSelected: (GoodsCategory) -> Unit,
        private val flag: MutableState<Boolean>,
    ) : Function1<GoodsCategory, Unit> {
        override fun invoke(p1: GoodsCategory) {
            // The flag is cleared before the callback runs, so anything the callback reads from it
            // already sees false.
            flag.value = false
            onSelected(p1)
        }
    }

    /**
     * 시트 닫기 콜백.
     * 받은 동작을 그대로 실행한다.
     */
    class DismissForwarder(
        private val action: () -> Unit,
    ) : Function0<Unit> {
        /**
         * Runs the wrapped action once per call and adds no logic of its own; ClickForwarder below
         * behaves the same way.
         */
        override fun invoke() {
            action()
        }
    }

    /** 받은 동작을 그대로 실행한다. */
    class ClickForwarder(
        private val action: () -> Unit,
    ) : Function0<Unit> {
        override fun invoke() {
            action()
        }
    }

    /** 인덱스의 항목을 읽기만 하고 null을 돌려준다. */
    class ListIndexProbe(
        private val list: List<Any?>,
    ) : Function1<Int, Any?> {
        override fun invoke(i: Int): Any? {
            // Indexing throws IndexOutOfBoundsException when i is outside the list, before null is
            // returned.
            val item = list[i]
            return null
        }
    }

    /**
     * 상품 목록, 여백, 구분선을 세로로 놓는다.
     */
    class GoodsGridColumnContent(
        private val list: List<Goods>,
        private val onCategorySelected: (Goods) -> Unit,
        private val isScrapEnabled: () -> Boolean,
        private val model: MainActivityViewModel,
    ) {
        @Composable
        fun content(scope: LazyGridItemScope) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The scrap lambda repeats the toggle rule inline: it checks the predicate, skips
                // goods without relation info and sends the inverted state.
                PreOrderCategoryGoods(
                    goodsList = list,
                    onCategorySelected,
                    scrapClick = { gi: Goods ->
                        if (isScrapEnabled()) {
                            gi.requesterRelationInfo?.let { info ->
                                model.scrapGoods(gi.id, !info.isScrap)
                            }
                        }
                    },
                )
                // A 20 dp gap and a divider follow the goods list, separating this block from the
                // next grid item.
                Spacer(Modifier.height(20.dp))
                SectionDivider()
            }
        }
    }

    /**
     * GoodsCategoryBottomSheet 화면 조회 이벤트를 기록한다.
     */
    class GoodsCategoryScreenViewLambda {
        /**
         * The coroutine scope is not used; the function only builds a bundle and logs it.
         */
        suspend operator fun invoke(scope: CoroutineScope) {
            val b = Bundle()
            // screen_name and screen_class both get the same fixed value, and these are the
            // standard parameters of the analytics screen_view event.
            b.putString("screen_name", "GoodsCategoryBottomSheet")
            b.putString("screen_class", "GoodsCategoryBottomSheet")
            val firebaseAnalytics = BaseApplication.firebaseAnalytics
            // Each call logs one event, and nothing here removes repeats.
            firebaseAnalytics.logEvent("screen_view", b)
        }
    }
}
