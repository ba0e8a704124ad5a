package ru.renritec.player.downloadmanager.data.model

class UniversalDownloadSubscriptionResponse {
    object AuthRequired
    /**
     * Inline wrapper around one nullable result, which is null when omitted.
     */
    @JvmInline
    value class NotRequired(
        val videoInfoResult: DownloadedVideoInfoResult? = null
    )
    data class Subscription(
        val imageUrl: String?,
        val title: String,
        val subtitle: String?,
        val url: String?,
        val urlTitle: String?,
        val description: String?,
        val productCode: String? = null,
    )
}
