/*
 * Empty abstract class with no fields or methods beyond its constructor.
 */
package com.melvotra.sdk.presentation.activity;

public abstract class ActivitySupport {

    public ActivitySupport() {
        super();
    }
}
