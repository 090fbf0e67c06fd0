package app.following

// Applies the mapper to the item found at the given index
class FollowItemIndexMapper<T>(
    private val mapper: (item: T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    /**
     * An index outside items throws before the mapper runs.
     */
    override fun invoke(index: Int) = mapper(items[index])
}
