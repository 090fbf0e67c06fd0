/*
 * Wraps a string callback as a function object that passes each text on unchanged.
 */
package app.goods.detail

private class StringCallbackAdapter(
    private val callback: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(text: String) {
        callback(text)
    }
}
