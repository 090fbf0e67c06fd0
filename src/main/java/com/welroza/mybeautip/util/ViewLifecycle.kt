package com.welroza.mybeautip.util

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Runs block each time the view's lifecycle reaches state and cancels it when the lifecycle drops
 * below it; all of it ends with the view. At INITIALIZED (the default), the view's state during
 * onViewCreated, block first runs at once, before this returns, until the view first stops, and
 * then each time the view is started again, as for STARTED: collectors launched in onViewCreated
 * are subscribed before the screen asks for its data, so its first answer reaches them on flows
 * that keep no value (the view reaches CREATED only after onViewCreated, STARTED later still).
 * A view that is not created by the end of the step that made it (its fragment removed at once)
 * gets no first run.
 */
fun Fragment.launchOnViewLifecycle(
    state: Lifecycle.State = Lifecycle.State.INITIALIZED,
    block: suspend CoroutineScope.() -> Unit
): Job = viewLifecycleOwner.lifecycleScope.launch(start = CoroutineStart.UNDISPATCHED) {
    val lifecycle = viewLifecycleOwner.lifecycle
    if (state == Lifecycle.State.INITIALIZED) {
        val first = launch(start = CoroutineStart.UNDISPATCHED, block = block)
        val stop = async(start = CoroutineStart.UNDISPATCHED) { awaitStop(lifecycle) }
        nextMainMessage()
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) stop.await()
        stop.cancel()
        first.cancel()
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block)
    } else {
        lifecycle.repeatOnLifecycle(state, block)
    }
}

/** Suspends until the lifecycle's next ON_STOP. */
private suspend fun awaitStop(lifecycle: Lifecycle) = suspendCancellableCoroutine<Unit> { stopped ->
    val observer = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event != Lifecycle.Event.ON_STOP) return
            lifecycle.removeObserver(this)
            stopped.resume(Unit)
        }
    }
    lifecycle.addObserver(observer)
    stopped.invokeOnCancellation { lifecycle.removeObserver(observer) }
}

/** Suspends until the main looper's next message, after the one running now. */
private suspend fun nextMainMessage() = suspendCancellableCoroutine<Unit> { next ->
    Handler(Looper.getMainLooper()).post { next.resume(Unit) }
}

@JvmName("launchOnViewLifecycleOf")
fun launchOnViewLifecycle(
    fragment: Fragment,
    state: Lifecycle.State = Lifecycle.State.INITIALIZED,
    block: suspend CoroutineScope.() -> Unit
): Job = fragment.launchOnViewLifecycle(state, block)

/** launchOnViewLifecycle at its default state, INITIALIZED: at once, then while the view is started. */
fun Fragment.launchOnViewLifecycleOrDefault(block: suspend CoroutineScope.() -> Unit): Job =
    launchOnViewLifecycle(block = block)

@JvmName("launchOnViewLifecycleOrDefaultOf")
fun launchOnViewLifecycleOrDefault(fragment: Fragment, block: suspend CoroutineScope.() -> Unit): Job =
    fragment.launchOnViewLifecycle(block = block)

fun Fragment.repeatOnViewLifecycle(
    state: Lifecycle.State = Lifecycle.State.INITIALIZED,
    block: suspend CoroutineScope.() -> Unit
): Job = launchOnViewLifecycle(state, block)

/**
 * Like launchOnViewLifecycle, with the scope handed to doOnStart as its argument, where the
 * collectors are launched.
 */
fun Fragment.collectInViewLifecycle(
    state: Lifecycle.State = Lifecycle.State.INITIALIZED,
    doOnStart: suspend (CoroutineScope) -> Unit
): Job = launchOnViewLifecycle(state) { doOnStart(this) }

/** collectInViewLifecycle at its default state, INITIALIZED: at once, then while the view is started. */
fun Fragment.collectInViewLifecycleOrDefault(doOnStart: suspend (CoroutineScope) -> Unit): Job =
    collectInViewLifecycle(doOnStart = doOnStart)
