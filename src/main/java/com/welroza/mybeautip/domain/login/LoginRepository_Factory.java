package com.welroza.mybeautip.domain.login;

import com.welroza.mybeautip.api.ApiService;

import zh.a_2;

public final class LoginRepository_Factory implements a_2 {
  private final a_2 serviceProvider;

  public LoginRepository_Factory(a_2 serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LoginRepository get() {
    // Builds a new repository on every call. The cast throws ClassCastException if the provider
    // returns anything but ApiService.
    return newInstance((ApiService) serviceProvider.get());
  }

  public static LoginRepository_Factory create(a_2 serviceProvider) {
    return new LoginRepository_Factory(serviceProvider);
  }

  /**
   * Takes the service directly, bypassing the provider.
   */
  public static LoginRepository newInstance(ApiService service) {
    return new LoginRepository(service);
  }
}
