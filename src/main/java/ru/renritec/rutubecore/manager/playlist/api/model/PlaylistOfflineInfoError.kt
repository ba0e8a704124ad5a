/*
 * Error body decoded from the JSON key message; it extends Exception so callers can throw it.
 */
package ru.renritec.rutubecore.manager.playlist.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlaylistOfflineInfoError(
    @SerialName("message") val messageResponse: PlaylistOfflineInfoMessageResponse
) : Exception()
