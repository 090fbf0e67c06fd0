package app.feed.filter

/**
 * Key provider for the skin tone list; an index past the end throws.
 */
class SortKeyLambda(private val sorts: List<SkinToneShade>) : (Int) -> Any? {
    // Looks up the item at the given index; the items share no content type.
    override fun invoke(key: Int): Any? {
        sorts[key]
        // Every index gets null, so the grid never compares item types.
        return null
    }
}
