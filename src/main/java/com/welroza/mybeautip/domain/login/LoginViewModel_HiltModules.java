/*
 * Groups the Hilt modules for LoginViewModel. One binds it as a ViewModel, and the other supplies
 * its fully qualified class name as the key.
 */
package com.welroza.mybeautip.domain.login;

import androidx.lifecycle.ViewModel;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LoginViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.welroza.mybeautip.domain.login.LoginViewModel";
    }
  }
}
