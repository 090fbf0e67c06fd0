/*
 * Marker scope type that ioScope pairs with Dispatchers.IO.
 */
package flipflop.sdk

import kotlinx.coroutines.CoroutineScope

interface IoScope: CoroutineScope
