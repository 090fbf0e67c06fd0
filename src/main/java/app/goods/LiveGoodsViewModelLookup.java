package app.goods;

import keysupport.ClassNameResolver;

import viewmodelkeys.ViewModelKeyProvider;

public abstract class LiveGoodsViewModelLookup implements ViewModelKeyProvider {

    public static String getViewModelKey() {
        // The key is the resolved form of LiveGoodsViewModelRef's class name.
        return ClassNameResolver.resolve(LiveGoodsViewModelRef.getClassName());
    }
}
