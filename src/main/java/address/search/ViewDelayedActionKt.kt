/*
 * Runs a block after a delay in the view tree lifecycle's coroutine scope, so the block is
 * cancelled if that lifecycle is destroyed first.
 */
package address.search

import android.view.View
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun View.launchAfterDelay(
    delayMillis: Long,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: () -> Unit
): Job? {
    // With no lifecycle owner found, nothing is scheduled and null is returned.
    findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
        return lifecycleOwner.lifecycle.coroutineScope.launch(dispatcher) {
            delay(delayMillis)
            block.invoke()
        }
    }
    return null
}
