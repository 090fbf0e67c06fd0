package survey

sealed class ProfileInput {

    /**
     * error defaults to null, so a Nickname can be built without one.
     */
    data class Nickname(
        val nickname: String,
        val error: String? = null
    ) : ProfileInput()

    data class Date(
        val dateMillis: Long,
    ) : ProfileInput()
}
