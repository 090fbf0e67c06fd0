package survey

/** Returns null for every item. */
public object ListNullLambda : (Any?) -> Nothing? {
    /**
     * Ignores item; the result is always null, whatever is passed.
     */
    override fun invoke(item: Any?): Nothing? = null
}
