/*
 * Gives the three possible outcomes of a download subscription check, so a when over them needs no
 * else branch.
 */
package ru.renritec.player.downloadmanager.data.model

sealed interface UniversalDownloadSubscriptionResponse {
    object AuthRequired : UniversalDownloadSubscriptionResponse
    /**
     * The one optional field lets this case be returned with or without a video info result.
     */
    @JvmInline
    value class NotRequired(
        val videoInfoResult: DownloadedVideoInfoResult? = null
    ) : UniversalDownloadSubscriptionResponse
    data class Subscription(
        val imageUrl: String?,
        val title: String,
        val subtitle: String?,
        val url: String?,
        val urlTitle: String?,
        val description: String?,
        val productCode: String? = null,
    ) : UniversalDownloadSubscriptionResponse
}
