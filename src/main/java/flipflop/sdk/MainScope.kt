/*
 * Marker scope type that mainScope pairs with Dispatchers.Main.
 */
package flipflop.sdk

import kotlinx.coroutines.CoroutineScope

interface MainScope: CoroutineScope
