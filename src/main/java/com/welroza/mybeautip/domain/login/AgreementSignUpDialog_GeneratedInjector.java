/*
 * Declares one method that injects members into a given AgreementSignUpDialog.
 */
package com.welroza.mybeautip.domain.login;

public interface AgreementSignUpDialog_GeneratedInjector {
  void injectAgreementSignUpDialog(AgreementSignUpDialog agreementSignUpDialog);
}
