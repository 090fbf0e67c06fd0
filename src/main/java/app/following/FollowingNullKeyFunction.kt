package app.following

// Yields null for every item
object FollowingNullKeyFunction : (Any) -> Any? {
    /**
     * The parameter is ignored, so every item maps to null.
     */
    override fun invoke(p: Any) = null
}
