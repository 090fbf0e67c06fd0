package survey

sealed class ProfileInput {

    /**
     * error defaults to null, so a NicknameInput can be built without one.
     */
    data class NicknameInput(
        val nickname: String,
        val error: String? = null
    ) : ProfileInput()

    data class DateInput(
        val dateMillis: Long,
    ) : ProfileInput()
}
