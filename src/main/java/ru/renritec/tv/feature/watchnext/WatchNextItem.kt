/*
 * Describes a serializable watch-next entry and builds its launch deep link from the id and the
 * saved playback position.
 */
package ru.renritec.tv.feature.watchnext

import kotlinx.serialization.Serializable

@Serializable
public data class WatchNextItem(
    val id: String,
    val title: String,
    val description: String? = null,
    val imageUrl: String,
    val positionMs: Long = 0L,
    val durationMs: Long = 0L,
    val lastEngagementTimeUtcMillis: Long = 0L,
) {
    /**
     * The position is sent in whole seconds: integer division truncates, so positionMs 90_500
     * gives startPositionSec=90.
     */
    public fun launcherIntent(): String {
        return buildString {
            append(VIDEO_URL_PREFIX)
            append(id)
            append("?autoContinue=true")
            append("&startPositionSec=")
            append(positionMs / 1_000)
        }
    }

    private companion object {
        @Deprecated("")
        const val VIDEO_URL_PREFIX = "renritec://renritec.ru/video/"
    }
}
