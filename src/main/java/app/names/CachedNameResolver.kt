package app.names

import platform.NameTools
import resolvable.ResolvableName

// Names already resolved, kept per key for the app's lifetime
private val resolvableNameCache = NameTools.createCacheMap()

/**
 * A miss resolves the name and stores it, so later calls for this key hit the cache.
 */
fun ResolvableName.cachedName(): String = resolvableNameCache[this] ?: computeName()

fun ResolvableName.computeName(): String {
    val resolvedName = NameTools.resolveName(this)
    resolvableNameCache[this] = resolvedName
    return resolvedName
}
