package app.commerce;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class ProductViewModelKeys implements Factory {
  public static String resolveViewModelName() {
    // The String cast fails at runtime if checkNotNullFromProvides returns another type.
    return (String) Preconditions.checkNotNullFromProvides(ProductViewModelNames.getViewModelClassName());
  }
}
