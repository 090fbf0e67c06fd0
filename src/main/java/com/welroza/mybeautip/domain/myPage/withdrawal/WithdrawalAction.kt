package com.welroza.mybeautip.domain.myPage.withdrawal

import address.search.LoadState2 as LoadState

sealed class WithdrawalAction {
    /**
     * The view model shown only ever sends this with SUCCESS.
     */
    data class DeleteAccountAction(val status: LoadState): WithdrawalAction()
}
