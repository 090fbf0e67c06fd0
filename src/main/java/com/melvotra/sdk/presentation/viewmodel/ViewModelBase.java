/*
 * Empty abstract class; it has only a no-argument constructor and carries no state.
 */
package com.melvotra.sdk.presentation.viewmodel;

public abstract class ViewModelBase {

    public ViewModelBase() {
        super();
    }
}
