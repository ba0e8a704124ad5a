package ru.renritec.multiplatform.shared.wallet.domain.exceptions

import unnamed.WalletStatus

sealed class WalletException : Exception() {
    /**
     * The status is kept private and no message is passed to Exception.
     */
    class InvalidStatus(
        private val status: WalletStatus
    ) : WalletException()
}
