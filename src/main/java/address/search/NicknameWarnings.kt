/*
 * Turns a nickname validation error into a localized warning text for a profile section. The
 * section chooses which lookup runs, and the lookup matches the error against the error values of
 * the NicknameCondition entries.
 */
package address.search

import android.content.Context
import com.welroza.mybeautip.plus.app.R

class NicknameWarnings {

    fun getWarningMessage(warningType: ProfileSection, error: String?, context: Context): String {
        // There is no else branch, so each new ProfileSection needs its own branch here.
        return when (warningType) {
            ProfileSection.PROFILE -> getNicknameErrorMessage(error, context)
        }
    }

    private fun getNicknameErrorMessage(error: String?, context: Context): String {
        // The match is by string equality with each condition's error value. A null error or one
        // matching none of them gives an empty string, so callers get no warning text.
        return when (error) {
            NicknameCondition.ConditionNicknameUsed.error -> context.getString(R.string.nickNameAlready)
            NicknameCondition.ConditionNicknameBanned.error -> context.getString(R.string.nickNameBanned)
            NicknameCondition.ConditionNicknameEmoji.error -> context.getString(R.string.nickNameEmoji)
            NicknameCondition.ConditionNicknameNumber.error -> context.getString(R.string.nickNameNumber)
            NicknameCondition.ConditionNicknameChar.error -> context.getString(R.string.nickNameSpecial)
            else -> ""
        }
    }
}
