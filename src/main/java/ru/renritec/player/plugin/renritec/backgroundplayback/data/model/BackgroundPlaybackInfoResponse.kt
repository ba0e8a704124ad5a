/*
 * Decodes a response whose required allow flag is read as hasSubscription, with an optional
 * message object that carries the dialog arguments.
 */
package ru.renritec.player.plugin.renritec.backgroundplayback.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BackgroundPlaybackInfoResponse(
    @SerialName("allow")
    val hasSubscription: Boolean,
    @SerialName("message")
    val dialogArgs: BackgroundPlaybackInfoDialogArgs? = null,
) {

    companion object
}
