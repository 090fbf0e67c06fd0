/*
 * Returns the ScrapGoods ViewModel's fully qualified class name, and fails instead of passing on a
 * null.
 */
package scrap.goods.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ScrapGoodsViewModelKey implements Factory<String> {
    public static String getViewModel() {
        return (String) Preconditions.checkNotNullFromProvides(ScrapGoodsViewModelName.getViewModelClassName());
    }
}
