package app.names

import kotlin.reflect.KClass
import org.koin.mp.KoinPlatformTools

// Names already resolved, kept per key for the app's lifetime
private val resolvableNameCache = KoinPlatformTools.safeHashMap<KClass<*>, String>()

/**
 * A miss resolves the name and stores it, so later calls for this key hit the cache.
 */
fun KClass<*>.cachedName(): String = resolvableNameCache[this] ?: computeName()

fun KClass<*>.computeName(): String {
    val resolvedName = KoinPlatformTools.getClassName(this)
    resolvableNameCache[this] = resolvedName
    return resolvedName
}
