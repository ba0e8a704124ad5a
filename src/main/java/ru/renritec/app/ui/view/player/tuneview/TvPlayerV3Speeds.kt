/*
 * Builds the fixed list of selectable playback speeds, ordered slowest to fastest, with NORMAL in
 * the middle.
 */
package ru.renritec.app.ui.view.player.tuneview

import ru.renritec.tv.feature.legacyplayer.model.RtVideoSpeed

fun getTvV3Speeds(): List<RtVideoSpeed> {
    return listOf(
        RtVideoSpeed(0.2, 1, false),
        RtVideoSpeed(0.5, 2, false),
        RtVideoSpeed.NORMAL,
        RtVideoSpeed(1.5, 6, false),
        RtVideoSpeed(2.0, 8, false)
    )
}
