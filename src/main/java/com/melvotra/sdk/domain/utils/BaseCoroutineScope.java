/*
 * A CoroutineScope that also exposes its Job, through which its work can be cancelled, and a
 * releaseCoroutine method that implementers define.
 */
package com.melvotra.sdk.domain.utils;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public interface BaseCoroutineScope extends CoroutineScope {
    @Override
    CoroutineContext getCoroutineContext();

    Job getJob();

    void releaseCoroutine();
}
