/*
 * Holds the last quality and subtitle events seen for the current video; null means none seen yet.
 */
package ru.renritec.common.optionsanalytics.common.providers

import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents

data class CachedVideoInfo(
    val quality: RenritecSourceEvents.VideoQuality?,
    val subs: RenritecSourceEvents.Subtitle?,
)
