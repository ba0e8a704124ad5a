/*
 * Contract for reporting which submenu action was chosen, together with the video, playlist and
 * shelf context.
 */
package ru.renritec.rutubecore.ui.fragment.submenu

import ru.renritec.analytics.core.ContentType
import ru.renritec.rutubecore.analytics.submenu.AnalyticsActionSubmenu

/**
 * интерфейс трекера аналитики для выбранного из подменю действия
 */
interface SubmenuAnalyticsTracker {
    /**
     * authorId has no default, so every caller must pass it explicitly, even if it is null. The
     * other context values are optional.
     */
    fun trackResult(
        analyticsActionSubmenu: AnalyticsActionSubmenu,
        videoId: String = "",
        authorId: String?,
        position: Int? = null,
        shelvePosition: Int? = null,
        shelveId: String? = null,
        playerCurrentVideoId: String? = null,
        playlistId: String? = null,
        contentType: ContentType? = null
    )
}
