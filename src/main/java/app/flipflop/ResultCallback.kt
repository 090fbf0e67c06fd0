package app.flipflop

/** Hands back the result of one asynchronous SDK request, or why it failed. */
interface ResultCallback<T> {
    fun onSuccess(response: T)
    fun onFailure(t: Throwable)
}
