package app.goods.detail;

import keysupport.ClassNameResolver;

import viewmodelkeys.ViewModelKeyProvider;

public abstract class GoodsRequestViewModelLookup implements ViewModelKeyProvider {

    public static String getViewModelKey() {
        // The key is the resolved form of GoodsRequestViewModelRef's class name.
        return ClassNameResolver.resolve(GoodsRequestViewModelRef.getClassName());
    }
}
