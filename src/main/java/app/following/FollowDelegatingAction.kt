package app.following

/**
 * Wraps a no-argument callback so each invocation runs it and returns Unit.
 */
class FollowDelegatingAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action().let {}
}
