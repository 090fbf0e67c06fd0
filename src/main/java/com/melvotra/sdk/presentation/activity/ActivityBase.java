/*
 * Empty abstract class with only a no-argument constructor; it adds no state or behavior.
 */
package com.melvotra.sdk.presentation.activity;

public abstract class ActivityBase {

    public ActivityBase() {
        super();
    }
}
