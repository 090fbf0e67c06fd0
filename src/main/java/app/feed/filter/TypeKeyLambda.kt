package app.feed.filter

/**
 * Key provider for the skin type list; an index past the end throws.
 */
class TypeKeyLambda(private val types: List<SkinType>) : (Int) -> Any? {
    // Looks up the item at the given index; the items share no content type.
    override fun invoke(key: Int): Any? {
        types[key]
        return null
    }
}
