/*
 * Maps a stored quality height to the QualityResolution entry with exactly that height.
 */
package ru.renritec.player.plugin.renritec.trackselector.data

import ru.renritec.player.core.engine.tracks.model.QualityResolution

internal class QualityHeightLambda : Function1<Int?, QualityResolution?> {
    override fun invoke(height: Int?): QualityResolution? {
        return when {
            // Null or zero means nothing is stored; a height with no matching entry also gives
            // null.
            height == null || height == 0 -> null
            else -> {
                QualityResolution.entries.find { it.height == height }
            }
        }
    }

}
