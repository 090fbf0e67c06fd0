/*
 * Returns the class name from GoodsRequestViewModelRef as a key, passed through Dagger's non-null
 * check.
 */
package app.goods.detail;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class GoodsRequestViewModelLookup implements Factory {

    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(GoodsRequestViewModelRef.getClassName());
    }
}
