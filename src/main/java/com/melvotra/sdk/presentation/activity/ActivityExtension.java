/*
 * Empty abstract class with only a no-argument constructor and no members.
 */
package com.melvotra.sdk.presentation.activity;

public abstract class ActivityExtension {

    public ActivityExtension() {
        super();
    }
}
