/*
 * Supplies LoginViewModel instances from three held providers: coroutine dispatchers, the login
 * repository and the additional information source. create only stores the providers. Each get
 * resolves all three in that order and hands them to newInstance, which calls the constructor, so
 * every get yields a new view model.
 */
package com.welroza.mybeautip.domain.login;

import app.additional.AdditionalInformationDataSource;

import coroutine.dispatcher.CoroutineDispatchers;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Provider {
  private final Provider dispatchersProvider;

  private final Provider repositoryProvider;

  private final Provider additionalRepositoryProvider;

  public LoginViewModel_Factory(Provider dispatchersProvider,
      Provider repositoryProvider,
      Provider additionalRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.repositoryProvider = repositoryProvider;
    this.additionalRepositoryProvider = additionalRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // The providers are raw, so each result is cast. A provider bound to the wrong type fails here
    // with ClassCastException, not when create is called.
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (LoginRepository) repositoryProvider.get(),
        (AdditionalInformationDataSource) additionalRepositoryProvider.get());
  }

  public static LoginViewModel_Factory create(Provider dispatchersProvider,
      Provider repositoryProvider,
      Provider additionalRepositoryProvider) {
    return new LoginViewModel_Factory(dispatchersProvider, repositoryProvider, additionalRepositoryProvider);
  }

  public static LoginViewModel newInstance(CoroutineDispatchers dispatchers,
      LoginRepository repository, AdditionalInformationDataSource additionalRepository) {
    return new LoginViewModel(dispatchers, repository, additionalRepository);
  }
}
