/*
 * Returns null for any item, so it yields no key at all.
 */
package app.categorygoods.ui

internal object NullKeyFunction : (Any?) -> Nothing? {
    override operator fun invoke(item: Any?): Nothing? {
        return null
    }
}
