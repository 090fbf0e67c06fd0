/*
 * Supplies LoginRepository instances through a Provider. Each get pulls an ApiService from the
 * held provider and passes it to newInstance, so every get returns a new repository. create only
 * wraps the provider and does not resolve it.
 */
package com.welroza.mybeautip.domain.login;

import com.welroza.mybeautip.api.ApiService;

import javax.inject.Provider;

public final class LoginRepository_Factory implements Provider {
  private final Provider serviceProvider;

  public LoginRepository_Factory(Provider serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LoginRepository get() {
    return newInstance((ApiService) serviceProvider.get());
  }

  public static LoginRepository_Factory create(Provider serviceProvider) {
    return new LoginRepository_Factory(serviceProvider);
  }

  public static LoginRepository newInstance(ApiService service) {
    return new LoginRepository(service);
  }
}
