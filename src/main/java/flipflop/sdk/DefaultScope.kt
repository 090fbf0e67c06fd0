/*
 * Marker scope type that defaultScope pairs with Dispatchers.Default.
 */
package flipflop.sdk

import kotlinx.coroutines.CoroutineScope

interface DefaultScope: CoroutineScope
