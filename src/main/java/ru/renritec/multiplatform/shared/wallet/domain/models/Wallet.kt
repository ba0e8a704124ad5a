/*
 * Holds a mutable wallet status and donation-selection flag, plus optional links defaulting to
 * null.
 */
package ru.renritec.multiplatform.shared.wallet.domain.models

import ru.renritec.main.feature.videostreaming.core.domain.model.WalletStatus

data class Wallet(
    var status: WalletStatus,
    var isLivestreamDonateSelected: Boolean,
    val links: WalletLinks? = null,
)
