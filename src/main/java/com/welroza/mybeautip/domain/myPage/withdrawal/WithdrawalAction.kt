package com.welroza.mybeautip.domain.myPage.withdrawal

import model.LoadState

sealed class WithdrawalAction {
    /**
     * The view model shown only ever sends this with SUCCESS.
     */
    data class DeleteAccountAction(val status: LoadState): WithdrawalAction()
}
