/*
 * Plain string fields decoded by kotlinx.serialization; url_title, info_text and info_url map to
 * camelCase properties, while productCode keeps its camelCase JSON key.
 */
package ru.renritec.rutubecore.manager.playlist.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property is nullable or has a default, so decoding fails on any missing or null key.
 */
@Serializable
data class PlaylistOfflineInfoMessageResponse(
    val url: String,
    val lang: String,
    val image: String,
    val title: String,
    @SerialName("url_title")
    val urlTitle: String,
    val description: String,
    val productCode: String,
    @SerialName("info_text")
    val infoText: String,
    @SerialName("info_url")
    val infoUrl: String,
)
