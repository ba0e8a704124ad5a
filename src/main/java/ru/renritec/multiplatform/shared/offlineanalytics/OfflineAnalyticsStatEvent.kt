/*
 * Models offline analytics events as a sealed, serializable hierarchy, so each stored event
 * decodes back into one of two variants that share cvid, uniqueId and timeSeconds.
 */
package ru.renritec.multiplatform.shared.offlineanalytics

import kotlinx.serialization.Serializable

@Serializable
sealed interface OfflineAnalyticsStatEvent {
    val cvid: String
    val timeSeconds: Long
    val uniqueId: String

    /**
     * Variant that holds a target url and a method string.
     */
    @Serializable
    data class Remote(
        override val cvid: String,
        override val uniqueId: String,
        override val timeSeconds: Long,
        val url: String,
        val method: String,
    ) : OfflineAnalyticsStatEvent

    /**
     * Variant that holds a named event whose parameters are all strings.
     */
    @Serializable
    data class Yandex(
        override val cvid: String,
        override val uniqueId: String,
        override val timeSeconds: Long,
        val eventName: String,
        val params: Map<String, String>,
    ) : OfflineAnalyticsStatEvent
}
