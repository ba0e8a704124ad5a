/*
 * Picks the playback quality from a stream's available qualities according to the stored
 * preference, falling back to auto.
 */
package ru.renritec.rutubeplayer.quality

import android.content.Context
import ru.renritec.tv.feature.legacyplayer.model.RtQualitiesInfo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality

internal class QualityManager(private val qualityHolder: QualityHolder) {

    fun getQuality(info: RtQualitiesInfo?): RtVideoQuality {
        val fav = qualityHolder.get()
        // Qualities are sorted from lowest to highest, and auto entries are removed so that only
        // concrete heights remain.
        val available = info?.availableQualities
            ?.sortedBy { it.heightPixel }?.toMutableList()
            ?.apply { removeAll { it.auto } }

        // An auto preference, missing info or no concrete qualities all yield AUTO.
        return if (fav.auto || available.isNullOrEmpty())
            RtVideoQuality.AUTO else {
            // first quality not lower than the preferred one, or the highest available
            val index = available
                .indexOfFirst { it.height >= fav.height }
                .takeIf { it >= 0 } ?: available.lastIndex
            val selected = available[index]

            // Steps down when the match is higher than preferred. With 360, 720 and 1080 and a
            // preference of 480, 720 is found and 360 is returned. With a preference of 2160, 1080
            // is kept.
            if (selected.height > fav.height && index > 0) {
                available[index - 1]
            } else {
                selected
            }
        }
    }

    companion object {

        fun create(context: Context): QualityManager {
            return QualityManager(
                QualityHolderImpl(context)
            )
        }
    }
}
