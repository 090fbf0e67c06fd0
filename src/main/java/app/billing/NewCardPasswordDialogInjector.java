/*
 * Lets a generated component inject a NewCardPasswordDialog's dependencies.
 */
package app.billing;

import app.billing.NewCardPasswordDialog;

public interface NewCardPasswordDialogInjector {
    void injectNewCardPasswordDialog(NewCardPasswordDialog newCardPasswordDialog);
}
