/*
 * Serialized reply to a wallet settings update; each donation flag stays null when its JSON field
 * is absent.
 */
package ru.renritec.multiplatform.shared.wallet.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class WalletUpdateSettingsResponse(
    @SerialName("is_channel_donate_allowed")
    val isChannelDonateAllowed: Boolean? = null,
    @SerialName("is_livestream_donate_allowed")
    val isLiveStreamDonateAllowed: Boolean? = null
)
