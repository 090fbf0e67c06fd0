/*
 * Returns the class name from GoodsDetailViewModelRef as a key, passed through Dagger's non-null
 * check.
 */
package app.goods.detail;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class GoodsDetailViewModelLookup implements Factory {

    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(GoodsDetailViewModelRef.getClassName());
    }
}
