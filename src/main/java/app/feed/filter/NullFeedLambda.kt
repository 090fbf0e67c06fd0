package app.feed.filter

// Content type lookup that gives every item the same (null) type.
internal object NullFeedLambda : (Any?) -> Nothing? {
    /**
     * The Nothing? return type means null is the only possible result.
     */
    override fun invoke(item: Any?): Nothing? = null
}
