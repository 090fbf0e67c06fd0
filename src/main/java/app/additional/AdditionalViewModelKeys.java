package app.additional;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class AdditionalViewModelKeys implements Provider {
  public static String resolveViewModelName() {
    // The key is the class name string from AdditionalViewModelNames.
    return (String) Preconditions.checkNotNullFromProvides(AdditionalViewModelNames.getViewModelClassName());
  }
}
