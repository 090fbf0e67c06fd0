package app.additional;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class AdditionalViewModelKeys implements Provider {
  public static String resolveViewModelName() {
    // The String cast fails at runtime if b_2.d returns another type.
    return (String) Preconditions.checkNotNullFromProvides(AdditionalViewModelNames.getViewModelClassName());
  }
}
