/*
 * Lists the button kinds, each bound through SerialName to the JSON string it decodes from.
 */
package ru.renritec.rutubeapi.network.request.feed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ButtonType : java.io.Serializable {
    @SerialName("cancel_button")
    CANCEL_BUTTON,

    @SerialName("internal_link")
    INTERNAL_LINK,

    @SerialName("external_link")
    EXTERNAL_LINK,

    @SerialName("checkbox")
    CHECKBOX,

    @SerialName("activate_button")
    ACTIVATE_BUTTON
}
