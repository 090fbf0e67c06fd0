package scrap.goods.ui;

import keys.ViewModelKeyProvider;
import lookup.ClassNameResolver;

public abstract class ScrapGoodsViewModelKey implements ViewModelKeyProvider {
    /**
     * Key lookup goes by the name from ScrapGoodsViewModelName, cast to String.
     */
    public static String getViewModel() {
        return (String) ClassNameResolver.resolve(ScrapGoodsViewModelName.getViewModelClassName());
    }
}
