package app.feed.detail

// Content type of a list item: the item is looked up, the type is always null.
private class ListItemAccessor(private val list: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Throws IndexOutOfBoundsException for an out-of-range index even though the value is
        // discarded.
        list[index]
        return null
    }
}
