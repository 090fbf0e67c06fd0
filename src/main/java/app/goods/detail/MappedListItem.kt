/*
 * Applies transform to the item at the given index; an out-of-range index throws.
 */
package app.goods.detail

class MappedListItem(private val transform: (Any?) -> Any?,
                     private val items: List<Any?>) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = transform.invoke(items[index])
}
