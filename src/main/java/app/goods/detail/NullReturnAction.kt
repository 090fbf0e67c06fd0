/*
 * A function that ignores its argument and always returns null.
 */
package app.goods.detail

object NullReturnAction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
