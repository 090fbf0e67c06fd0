/*
 * Picks the section body by index: 0 draws GoodsPostView with the listener and view model, 1 draws
 * GoodsInformationView, and any other index draws nothing.
 */
package app.goods.detail

import androidx.compose.runtime.Composable

import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.Goods

@Composable
internal fun GoodsDetailSectionContent(index: Int, goods: Goods, listener: Function2<Long, Int, Unit>, model: MainActivityViewModel) {
    when (index) {
        0 -> GoodsPostView(goods, listener, model)
        1 -> GoodsInformationView(goods)
    }
}
