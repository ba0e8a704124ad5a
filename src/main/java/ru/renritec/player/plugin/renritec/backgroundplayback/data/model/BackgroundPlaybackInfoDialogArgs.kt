/*
 * Holds the optional image, texts and link targets of a dialog, decoded from JSON keys that differ
 * from the property names.
 */
package ru.renritec.player.plugin.renritec.backgroundplayback.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any key may be absent when decoding.
 */
@Serializable
data class BackgroundPlaybackInfoDialogArgs(
    @SerialName("image")
    val imageUrl: String? = null,
    @SerialName("title")
    val title: String? = null,
    @SerialName("url_title")
    val buttonText: String? = null,
    @SerialName("url")
    val buttonDestinationUrl: String? = null,
    @SerialName("description")
    val description: String? = null,
    @SerialName("info_text")
    val infoText: String? = null,
    @SerialName("info_url")
    val infoUrl: String? = null,
) {

    companion object
}
