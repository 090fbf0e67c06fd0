package com.welroza.mybeautip.domain.myPage.withdrawal

import address.search.LoadState2 as LoadState

sealed class WithdrawalAction {
    /**
     * SUCCESS once the account is deleted, ERROR when the deletion failed.
     */
    data class DeleteAccountAction(val status: LoadState): WithdrawalAction()
}
