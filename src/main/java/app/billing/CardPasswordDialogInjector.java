/*
 * Lets the base dialog inject a CardPasswordDialog through its component.
 */
package app.billing;

import app.billing.CardPasswordDialog;

public interface CardPasswordDialogInjector {
    void injectCardPasswordDialog(CardPasswordDialog cardPasswordDialog);
}
