/*
 * Per-session data: the bound media item and whether it played to its end.
 */
package ru.renritec.player.plugin.renritec.analytics.mediascope.resolvers.session

import androidx.media3.common.MediaItem

data class SessionInfo(
    val mediaItem: MediaItem? = null,
    val watchedTillEnd: Boolean = false
)
