/*
 * Sealed wallet error type whose only case, InvalidStatus, holds a WalletStatus in a private
 * field.
 */
package ru.renritec.multiplatform.shared.wallet.domain.exceptions

import ru.renritec.main.feature.videostreaming.core.domain.model.WalletStatus

sealed class WalletException : Exception() {
    class InvalidStatus(
        private val status: WalletStatus
    ) : WalletException()
}
