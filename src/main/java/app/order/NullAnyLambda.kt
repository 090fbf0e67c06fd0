/*
 * A function object that ignores its argument and always returns null.
 */
package app.order

private object NullAnyLambda : Function1<Any?, Nothing?> {
    override fun invoke(value: Any?): Nothing? = null
}
