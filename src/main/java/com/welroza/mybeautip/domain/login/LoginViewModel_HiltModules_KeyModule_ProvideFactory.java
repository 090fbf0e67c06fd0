package com.welroza.mybeautip.domain.login;

import vf.b_2;

import zh.a_2;

public final class LoginViewModel_HiltModules_KeyModule_ProvideFactory implements a_2 {
  @Override
  public String get() {
    return provide();
  }

  public static LoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the same shared instance.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return (String) b_2.d(LoginViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The instance is created lazily and once, on first use, through class initialisation, which the
   * JVM makes thread-safe.
   */
  private static final class InstanceHolder {
    private static final LoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
