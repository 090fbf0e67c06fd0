/*
 * Maps each nickname rejection case to a fixed error code string, which getError exposes.
 */
package address.search;

public enum NicknameCondition {
    ConditionNicknameUsed("already_used"),
    ConditionNicknameBanned("banned_word"),
    ConditionNicknameEmoji("contain_emoji"),
    ConditionNicknameNumber("invalid_char_only_digit"),
    ConditionNicknameChar("invalid_char");

    /**
     * Set once per constant in the constructor and never reassigned.
     */
    private final String error;

    private NicknameCondition(String error) {
        this.error = error;
    }

    public final String getError() {
        return this.error;
    }

}
