/*
 * Maps each index to the transformed element and calls transform again on every lookup.
 */
package app.oblerex

class ListItemMapperAlt(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return transform.invoke(items[index])
    }
}
