/*
 * Coroutine context element holding one mutable boolean flag, looked up in a context through its
 * companion Key.
 */
package coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class FlagElement() : AbstractCoroutineContextElement(Key) {

    @JvmField
    var flag: Boolean = false

    companion object Key : CoroutineContext.Key<FlagElement>

}
