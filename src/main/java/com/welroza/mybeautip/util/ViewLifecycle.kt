package com.welroza.mybeautip.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs block each time the view's lifecycle reaches state and cancels it when the lifecycle drops
 * below it; all of it ends with the view. The default, CREATED, starts block as soon as onViewCreated
 * returns (STARTED may wait for the screen's enter animation), so the answer to what the screen asks
 * for in onViewCreated reaches collectors of flows that keep no value.
 */
fun Fragment.launchOnViewLifecycle(
    state: Lifecycle.State = Lifecycle.State.CREATED,
    block: suspend CoroutineScope.() -> Unit
): Job = viewLifecycleOwner.lifecycleScope.launch {
    viewLifecycleOwner.repeatOnLifecycle(state, block)
}

@JvmName("launchOnViewLifecycleOf")
fun launchOnViewLifecycle(
    fragment: Fragment,
    state: Lifecycle.State = Lifecycle.State.CREATED,
    block: suspend CoroutineScope.() -> Unit
): Job = fragment.launchOnViewLifecycle(state, block)

/** launchOnViewLifecycle at its default state, CREATED. */
fun Fragment.launchOnViewLifecycleOrDefault(block: suspend CoroutineScope.() -> Unit): Job =
    launchOnViewLifecycle(block = block)

@JvmName("launchOnViewLifecycleOrDefaultOf")
fun launchOnViewLifecycleOrDefault(fragment: Fragment, block: suspend CoroutineScope.() -> Unit): Job =
    fragment.launchOnViewLifecycle(block = block)

fun Fragment.repeatOnViewLifecycle(
    state: Lifecycle.State = Lifecycle.State.CREATED,
    block: suspend CoroutineScope.() -> Unit
): Job = launchOnViewLifecycle(state, block)

/**
 * Like launchOnViewLifecycle, with the scope handed to doOnStart as its argument, where the
 * collectors are launched.
 */
fun Fragment.collectInViewLifecycle(
    state: Lifecycle.State = Lifecycle.State.CREATED,
    doOnStart: suspend (CoroutineScope) -> Unit
): Job = launchOnViewLifecycle(state) { doOnStart(this) }

/** collectInViewLifecycle at its default state, CREATED. */
fun Fragment.collectInViewLifecycleOrDefault(doOnStart: suspend (CoroutineScope) -> Unit): Job =
    collectInViewLifecycle(doOnStart = doOnStart)
