package app.feed.filter

/**
 * Wraps a lambda in a named function class; each invoke runs the action once.
 */
private class ActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
