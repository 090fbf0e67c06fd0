package app.feed.filter

/**
 * Key provider for the season list; an index past the end throws.
 */
class KindKeyLambda(private val kinds: List<Season>) : (Int) -> Any? {
    // Looks up the item at the given index; the items share no content type.
    override fun invoke(key: Int): Any? {
        kinds[key]
        return null
    }
}
