package app.goods.detail;

import keysupport.ClassNameResolver;

import viewmodelkeys.ViewModelKeyProvider;

public abstract class GoodsDetailViewModelLookup implements ViewModelKeyProvider {

    public static String getViewModelKey() {
        // The key is the resolved form of GoodsDetailViewModelRef's class name.
        return ClassNameResolver.resolve(GoodsDetailViewModelRef.getClassName());
    }
}
