/*
 * Returns the string from OrderExchangeViewModelName after a provides-style non-null check, so
 * callers never receive null.
 */
package app.order;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public abstract class OrderExchangeViewModelKey implements Factory {
    public static String getViewModelKey() {
        return (String) Preconditions.checkNotNullFromProvides(OrderExchangeViewModelName.getViewModelName());
    }
}
