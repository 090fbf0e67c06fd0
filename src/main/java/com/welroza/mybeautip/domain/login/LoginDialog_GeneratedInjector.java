/*
 * Declares one method that injects members into a given LoginDialog.
 */
package com.welroza.mybeautip.domain.login;

public interface LoginDialog_GeneratedInjector {
  void injectLoginDialog(LoginDialog loginDialog);
}
