package app.feed.detail

import com.welroza.mybeautip.models.entity.Goods

/**
 * One shared instance; every call discards the goods and has no effect.
 */
object GoodsIgnoreHandler : (Goods) -> Unit {
    override fun invoke(goods: Goods) {
        // Goods selection is ignored here.
    }
}
