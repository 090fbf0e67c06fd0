/*
 * Wraps collectLiveVisibility as a suspend block runnable in any CoroutineScope.
 */
package com.welroza.mybeautip.domain.live

import kotlinx.coroutines.CoroutineScope

internal fun LiveFragment.collectLiveVisibilityBlock(): suspend CoroutineScope.() -> Unit = {
    collectLiveVisibility()
}
