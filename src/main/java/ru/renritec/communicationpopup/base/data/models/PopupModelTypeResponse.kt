/*
 * Lists the popup kinds a response may carry, decoded from popup, player_banner and banner.
 */
package ru.renritec.communicationpopup.base.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PopupModelTypeResponse {
    @SerialName("popup")
    Popup,
    @SerialName("player_banner")
    PlayerBanner,
    @SerialName("banner")
    Banner,
}
