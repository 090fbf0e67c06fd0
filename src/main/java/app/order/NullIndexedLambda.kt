/*
 * A function object that ignores its argument and always returns null.
 */
package app.order

internal object NullIndexedLambda : Function1<Any?, Nothing?> {
    override fun invoke(value: Any?): Nothing? = null
}
