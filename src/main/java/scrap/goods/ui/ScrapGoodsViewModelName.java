/*
 * Supplies the ScrapGoods ViewModel's fully qualified class name as a fixed string.
 */
package scrap.goods.ui;

public abstract class ScrapGoodsViewModelName {
    public static String getViewModelClassName() {
        return "com.welroza.mybeautip.domain.scrap.goods.ScrapGoodsViewModel";
    }
}
