package app.oblerex

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyListStateKt
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnitKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.ViewModelKt

import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.models.entity.EvaluationInfo
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.formatPrice

import app.comment.LoadState2

/**
 * Shows one row of a 10dp rating icon, the rating and the review count for a goods item. A missing
 * modifier falls back to Modifier.
 */
fun GoodsCountView(modifier: Modifier, goods: Goods, composer: Composer, changed: Int, defaults: Int) {
    val restartComposer = composer.startRestartGroup(1290934565)
    val actualModifier: Modifier
    if ((defaults and 1) != 0) {
        actualModifier = Modifier.Companion;
    } else {
        actualModifier = modifier
    }
    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(
            1290934565,
            changed,
            -1,
            "com.welroza.mybeautip.domain.community.post.GoodsCountView (ObleRex.kt:2464)"
        )
    }
    val centerVertically = Alignment.Companion.getCenterVertically()
    val rowChanged: Int = (changed and 14) or 384
    restartComposer.startReplaceableGroup(693286680)
    val start = Arrangement.INSTANCE.getStart()
    val policyChanged = rowChanged shr 3
    val policy: MeasurePolicy =
        RowKt.rowMeasurePolicy(start, centerVertically, restartComposer, (policyChanged and 14) or (policyChanged and 112))
    restartComposer.startReplaceableGroup(-1323940314)
    val density: Density = restartComposer
        .consume(CompositionLocalsKt.getLocalDensity())
    val direction: LayoutDirection = restartComposer
        .consume(CompositionLocalsKt.getLocalLayoutDirection())
    val configuration: ViewConfiguration = restartComposer
        .consume(CompositionLocalsKt.getLocalViewConfiguration())
    val companion = ComposeUiNode.Companion
    val constructor = companion.getConstructor()
    val materializer = LayoutKt.materializerOf(actualModifier)
    val contentChanged: Int = ((rowChanged shl 3) and 112) shl 9 and 7168 or 6
    if (restartComposer.getApplier() !is Applier<*>) {
        ComposablesKt.invalidApplier()
    }
    restartComposer.startReusableNode()
    // A new layout node is created only while inserting. Otherwise the node already in the slot
    // table is reused.
    if (restartComposer.getInserting()) {
        restartComposer.createNode(constructor)
    } else {
        restartComposer.useNode()
    }
    restartComposer.disableReusing()
    // Measure policy, density, layout direction and view configuration must be set on the node
    // before its modifier content is materialized.
    val nodeComposer: Composer = Updater.constructor_impl(restartComposer)
    Updater.set_impl_2(nodeComposer, policy, companion.getSetMeasurePolicy())
    Updater.set_impl_2(nodeComposer, density, companion.getSetDensity())
    Updater.set_impl_2(nodeComposer, direction, companion.getSetLayoutDirection())
    Updater.set_impl_2(nodeComposer, configuration, companion.getSetViewConfiguration())
    restartComposer.enableReusing()
    materializer.invoke(
        SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(restartComposer)),
        restartComposer,
        (contentChanged shr 3) and 112
    )
    restartComposer.startReplaceableGroup(2058660585)
    val rowScope = RowScopeInstance.INSTANCE
    val painter: Painter = PainterResources_androidKt
        .painterResource(R.drawable.ic_rating_on, restartComposer, 0)
    val baseModifier = Modifier.Companion
    ImageKt.Image(
        painter,
        null as String?,
        SizeKt.size_3ABfNKs(baseModifier, Dp.constructor_impl(10)),
        null as Alignment?,
        null,
        0.0f,
        null,
        restartComposer,
        440,
        120
    )
    val ratingArgs = arrayOfNulls<Any>(1)
    val evaluation: EvaluationInfo? = goods.getEvaluation()
    // Goods without evaluation info show a rating of 0.
    val rating: Float = evaluation?.getRating() ?: 0.0f
    ratingArgs[0] = rating
    val ratingText: String = StringResources_androidKt.stringResource(
        R.string.rating_count,
        ratingArgs,
        restartComposer,
        64
    )
    val theme = MaterialTheme.INSTANCE
    val themeStable: Int = MaterialTheme.`$stable`
    TextKt.Text__4IGK_g(
        ratingText, null as Modifier?, ColorResources_androidKt.colorResource(
            R.color.primaryOrange,
            restartComposer,
            0
        ), 0L, null, null, null, 0L,
        null, null, 0L, 0, false, 0, 0,
        null,
        theme.getTypography(restartComposer, themeStable).getBodySmall(),
        restartComposer,
        0,
        0,
        65530
    )
    val reviewText: String = StringResources_androidKt.stringResource(
        R.string.review_count,
        arrayOf<Any>(formatPrice(goods.getReviewCount())),
        restartComposer,
        64
    )
    // Padding puts 5dp before the review text only.
    TextKt.Text__4IGK_g(
        reviewText, PaddingKt
            .`padding_qDBjuR0$default`(
                baseModifier,
                Dp.constructor_impl(5),
                0.0f,
                0.0f,
                0.0f,
                14,
                null
            ),
        ColorResources_androidKt.colorResource(
            R.color.color_999999,
            restartComposer,
            0
        ), TextUnitKt.getSp(10), null, null,
        null, 0L, null, null, 0L,
        0, false, 0, 0, null,
        theme.getTypography(restartComposer, themeStable).getLabelSmall(),
        restartComposer,
        3120,
        0,
        65520
    )
    // Groups close in reverse order of opening: the inner content group, the node, then the two
    // replaceable groups opened before the node.
    restartComposer.endReplaceableGroup()
    restartComposer.endNode()
    restartComposer.endReplaceableGroup()
    restartComposer.endReplaceableGroup()
    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd()
    }
    val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()
    if (scope != null) {
        // The restart call reuses the resolved modifier with the original defaults, so a defaulted
        // modifier stays Modifier.
        scope.updateScope { nextComposer, _ ->
            GoodsCountView(
                actualModifier,
                goods,
                nextComposer,
                RecomposeScopeImplKt.updateChangedFlags(changed or 1),
                defaults
            )
        }
    }
}

/**
 * Lists the empty-state header followed by all loaded goods, and asks the model for more when
 * scrolling nears the end.
 */
fun GoodsEmptyView(
    selectedGoods: List<Goods>, selectLimit: Int, onSelect: (Goods) -> Unit,
    onUnSelect: (Goods) -> Unit, isLogin: () -> Boolean,
    model: FeedViewModel, composer: Composer, changed: Int, defaults: Int
) {
    val restartComposer = composer.startRestartGroup(2035736935)
    // If this defaults bit is set, the selection limit falls back to 1.
    val limit: Int = if ((defaults and 2) != 0) 1 else selectLimit
    val viewModel: FeedViewModel
    val dirty: Int
    // When this defaults bit is set, the model comes from the nearest ViewModelStoreOwner.
    // Composing with no owner throws.
    if ((defaults and 32) != 0) {
        restartComposer.startReplaceableGroup(1729797275)
        val current: ViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(restartComposer, 6)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        // Owners without a default factory get empty creation extras.
        val extras: CreationExtras =
            if (current is HasDefaultViewModelProviderFactory) current.getDefaultViewModelCreationExtras() else CreationExtras.Empty.INSTANCE;
        val createdModel: ViewModel = ViewModelKt.viewModel(
            FeedViewModel::class.java,
            current,
            null,
            null,
            extras,
            restartComposer,
            36936,
            0
        )
        restartComposer.endReplaceableGroup();
        viewModel = createdModel as FeedViewModel;
        // The model was resolved here rather than passed in, so its bits are cleared from the
        // change flags passed on.
        dirty = changed and 458752.inv();
    } else {
        viewModel = model;
        dirty = changed;
    }
    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(
            2035736935,
            dirty,
            -1,
            "com.welroza.mybeautip.domain.community.post.GoodsEmptyView (ObleRex.kt:747)"
        )
    }
    val listState: LazyListState = LazyListStateKt.rememberLazyListState(0, 0, restartComposer, 0, 3)
    restartComposer.startReplaceableGroup(-492369756)
    // The derived state is stored without keys, so it keeps the viewModel and listState from the
    // first composition. A different model passed in later is not seen by this check.
    var remembered: Any? = restartComposer.rememberedValue();
    if (remembered === Composer.Companion.getEmpty()) {
        // true while more pages exist and the last visible item is within six items of the end
        remembered = SnapshotStateKt.derivedStateOf {
            val nearEnd: Boolean
            if (viewModel.hasNextPage()) {
                val info: LazyListItemInfo? = listState.getLayoutInfo().getVisibleItemsInfo().lastOrNull()
                // With no visible items the index is -9, and since the total count is never
                // negative, -9 >= total - 6 is always false. Example: with 20 items, a last
                // visible index of 14 gives true and 13 gives false.
                val index: Int = if (info != null) info.getIndex() else -9
                nearEnd = index >= listState.getLayoutInfo().getTotalItemsCount() - 6
            } else {
                nearEnd = false
            }
            nearEnd
        };
        restartComposer.updateRememberedValue(remembered);
    }
    restartComposer.endReplaceableGroup();
    val shouldLoadMore: State<Boolean> = remembered as State<Boolean>;
    // This key combines near-end with an IDLE load state. The effect below restarts each time the
    // key flips, but its body checks only near-end.
    val loadMoreKey: Boolean = shouldLoadMore.getValue() && viewModel.loadState() == LoadState2.IDLE
    EffectsKt.LaunchedEffect(java.lang.Boolean.valueOf(loadMoreKey), {
        if (shouldLoadMore.getValue()) {
            viewModel.loadMoreGoods()
        }
    }, restartComposer, 64);
    val content: (LazyListScope) -> Unit =
        { lazy ->
            lazy.item {
                GoodsEmptyContent(isLogin, dirty)
            }
            lazy.item {
                GoodsListHeader()
            }
            val list: List<Goods> = viewModel.goodsResult().list()
            lazy.items(list, key = { goods -> goods.getId() }) { goods ->
                GoodsListItem(goods, limit, selectedGoods, onSelect, dirty, onUnSelect)
            }
        }
    LazyDslKt.LazyColumn(
        null as Modifier?,
        listState,
        null as PaddingValues?,
        false,
        null as Arrangement.Vertical?,
        null as Alignment.Horizontal?,
        null,
        false,
        content,
        restartComposer,
        0,
        253
    )
    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd()
    }
    val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()
    if (scope != null) {
        // The restart call passes the resolved limit and viewModel but the same defaults, so
        // defaulted values are resolved again on each recomposition.
        scope.updateScope { nextComposer, _ ->
            GoodsEmptyView(
                selectedGoods,
                limit,
                onSelect,
                onUnSelect,
                isLogin,
                viewModel,
                nextComposer,
                RecomposeScopeImplKt.updateChangedFlags(changed or 1),
                defaults
            )
        }
    }
}

/**
 * Lists the search count and the matching goods. Near the end it calls searchGoods again with the
 * same query.
 */
fun GoodsSearchResultView(
    modifier: Modifier, selectedGoods: List<Goods>, searchState: String,
    selectLimit: Int, onSelect: (Goods) -> Unit, onUnSelect: (Goods) -> Unit,
    model: FeedViewModel, composer: Composer, changed: Int, defaults: Int
) {
    val restartComposer = composer.startRestartGroup(-2042655393)
    val actualModifier: Modifier = if ((defaults and 1) != 0) Modifier.Companion else modifier
    // If this defaults bit is set, the selection limit falls back to 1.
    val limit: Int = if ((defaults and 8) != 0) 1 else selectLimit
    val viewModel: FeedViewModel
    val dirty: Int
    // When this defaults bit is set, the model comes from the nearest ViewModelStoreOwner.
    // Composing with no owner throws.
    if ((defaults and 64) != 0) {
        restartComposer.startReplaceableGroup(1729797275)
        val current: ViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(restartComposer, 6)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        val extras: CreationExtras =
            if (current is HasDefaultViewModelProviderFactory) current.getDefaultViewModelCreationExtras() else CreationExtras.Empty.INSTANCE;
        val createdModel: ViewModel = ViewModelKt.viewModel(
            FeedViewModel::class.java,
            current,
            null,
            null,
            extras,
            restartComposer,
            36936,
            0
        )
        restartComposer.endReplaceableGroup();
        viewModel = createdModel as FeedViewModel;
        // The model was resolved here rather than passed in, so its bits are cleared from the
        // change flags passed on.
        dirty = changed and 3670016.inv();
    } else {
        viewModel = model;
        dirty = changed;
    }
    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(
            -2042655393,
            dirty,
            -1,
            "com.welroza.mybeautip.domain.community.post.GoodsSearchResultView (ObleRex.kt:493)"
        )
    }
    val listState: LazyListState = LazyListStateKt.rememberLazyListState(0, 0, restartComposer, 0, 3)
    restartComposer.startReplaceableGroup(-492369756)
    // The derived state is stored without keys, so it keeps the viewModel and listState from the
    // first composition. A different model passed in later is not seen by this check.
    var remembered: Any? = restartComposer.rememberedValue();
    if (remembered === Composer.Companion.getEmpty()) {
        // true while more pages exist and the last visible item is within six items of the end
        remembered = SnapshotStateKt.derivedStateOf {
            val nearEnd: Boolean
            if (viewModel.hasNextPage()) {
                val info: LazyListItemInfo? = listState.getLayoutInfo().getVisibleItemsInfo().lastOrNull()
                val index: Int = if (info != null) info.getIndex() else -9
                nearEnd = index >= listState.getLayoutInfo().getTotalItemsCount() - 6
            } else {
                nearEnd = false
            }
            nearEnd
        };
        restartComposer.updateRememberedValue(remembered);
    }
    restartComposer.endReplaceableGroup();
    val shouldLoadMore: State<Boolean> = remembered as State<Boolean>;
    // This key combines near-end with an IDLE load state. The effect below restarts each time the
    // key flips, but its body checks only near-end.
    val loadMoreKey: Boolean = shouldLoadMore.getValue() && viewModel.loadState() == LoadState2.IDLE;
    EffectsKt.LaunchedEffect(java.lang.Boolean.valueOf(loadMoreKey), {
        if (shouldLoadMore.getValue()) {
            // Fetching more here goes through searchGoods with the current query, not
            // loadMoreGoods.
            viewModel.searchGoods(searchState)
        }
    }, restartComposer, 64);
    val vertical: Arrangement.Vertical = Arrangement.INSTANCE
        .spacedBy_0680j_4(Dp.constructor_impl(10))
    // This gives 20dp top and bottom padding and no horizontal padding. Items are 10dp apart.
    val values: PaddingValues = PaddingKt.`PaddingValues_YgX7TsA$default`(
        0.0f, Dp
            .constructor_impl(20), 1, null
    )
    val content: (LazyListScope) -> Unit =
        { lazy ->
            lazy.item {
                SearchResultCountItem(viewModel)
            }
            val list: List<Goods> = viewModel.goodsResult().list()
            lazy.items(list, key = { goods -> goods.getId() }) { goods ->
                GoodsItemContent(goods, limit, selectedGoods, onSelect, dirty, onUnSelect)
            }
        }
    // The lambda is read again on recomposition, so the list always reflects the model's current
    // goodsResult.
    LazyDslKt.LazyColumn(
        actualModifier,
        listState,
        values,
        false,
        vertical,
        null as Alignment.Horizontal?,
        null,
        false,
        content,
        restartComposer,
        dirty and 14 or 24960,
        232
    )
    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd()
    }
    val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()
    if (scope != null) {
        // The restart call passes the resolved modifier, limit and viewModel but the same
        // defaults, so defaulted values are resolved again on each recomposition.
        scope.updateScope { nextComposer, _ ->
            GoodsSearchResultView(
                actualModifier,
                selectedGoods,
                searchState,
                limit,
                onSelect,
                onUnSelect,
                viewModel,
                nextComposer,
                RecomposeScopeImplKt.updateChangedFlags(changed or 1),
                defaults
            )
        }
    }
}
