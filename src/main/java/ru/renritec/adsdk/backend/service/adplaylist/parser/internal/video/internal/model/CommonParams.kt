/*
 * Holds per-rule settings, and AdPlaylistBuilder.build copies ruleId, postrollWindow (as ms) and
 * the pause flag into the playlist params.
 */
package ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.model

import ru.renritec.adsdk.common.clazz.lightweight.time.Sec
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdType

internal class CommonParams(
    val ruleId: Int,
    val midrollTypes: AdType,
    val isCountWatchTimeOnPlayerPause: Boolean,
    val postrollWindow: Sec,
)
