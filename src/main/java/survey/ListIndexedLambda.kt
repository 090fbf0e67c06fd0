package survey

/** Applies [block] to the item at the given index. */
public class ListIndexedLambda(
    private val block: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when index is outside items; block receives the item.
     */
    override operator fun invoke(index: Int): Any? = block(items[index])
}
