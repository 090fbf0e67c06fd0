/*
 * Applies transform to the item at the given index; an index outside items throws
 * IndexOutOfBoundsException.
 */
package app.order

private class IndexedListMapperB(
    private val transform: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = transform(items[index])
}
