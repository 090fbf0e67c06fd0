/*
 * Returns the class name from LiveGoodsViewModelRef as a key, passed through Dagger's non-null
 * check.
 */
package app.goods;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class LiveGoodsViewModelLookup implements Factory {

    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(LiveGoodsViewModelRef.getClassName());
    }
}
