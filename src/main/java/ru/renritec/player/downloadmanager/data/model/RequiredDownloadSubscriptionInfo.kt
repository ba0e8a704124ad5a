package ru.renritec.player.downloadmanager.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The subscription offer that a 404 download-info response carries in its "message". Written
 * from its callers (DownloadOfflineRepositoryImpl reads these fields); the keys follow the
 * playlist offer's PlaylistOfflineInfoMessageResponse. Only the title is required.
 */
@Serializable
data class RequiredDownloadSubscriptionInfo(
    val image: String? = null,
    val title: String,
    val subtitle: String? = null,
    val description: String? = null,
    @SerialName("url_title")
    val urlTitle: String? = null,
    val url: String? = null,
    val productCode: String? = null,
)
