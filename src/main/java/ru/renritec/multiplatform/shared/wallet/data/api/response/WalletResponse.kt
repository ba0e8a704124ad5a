/*
 * Wallet data decoded from JSON, where every field defaults to null, so a missing key yields null
 * instead of failing.
 */
package ru.renritec.multiplatform.shared.wallet.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WalletResponse(
    val walletStatus: String? = null,
    @SerialName("is_livestream_donate_allowed")
    val isLivestreamDonateSelected: Boolean? = null,
    val links: Links? = null
)
