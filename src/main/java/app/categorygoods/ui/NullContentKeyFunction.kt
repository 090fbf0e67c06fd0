/*
 * A function object that ignores its argument and always returns null.
 */
package app.categorygoods.ui

internal object NullContentKeyFunction : (Any?) -> Nothing? {
    override operator fun invoke(function: Any?): Nothing? {
        return null
    }
}
