/*
 * Picks the concrete video quality to play by comparing the saved quality from a QualityHolder
 * with the qualities a stream offers. create wires this to the SharedPreferences-backed holder.
 */
package ru.renritec.tv.feature.legacyplayer.quality

import android.content.Context

import ru.renritec.tv.feature.legacyplayer.model.RtQualitiesInfo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality

internal class QualityManager(private val qualityHolder: QualityHolder) {

    companion object {

        fun create(context: Context): QualityManager {
            return QualityManager(QualityHolderImpl(context))
        }
    }

    fun getQuality(info: RtQualitiesInfo?): RtVideoQuality {
        val quality = qualityHolder.get()
        // Sorted by ascending heightPixel, with null heights first, and with auto entries removed,
        // so the loop below only compares concrete sizes.
        val list: MutableList<RtVideoQuality>? = info?.availableQualities?.sortedBy { it.heightPixel }?.toMutableList()?.apply {
            removeAll(RtVideoQuality::auto)
        }
        return when {
            quality.auto -> RtVideoQuality.AUTO
            list.isNullOrEmpty() -> RtVideoQuality.AUTO
            else -> {
                val requiredQuality = quality.height
                // Находим самый больший размер, которое меньше нашего целевого значения
                var index = 0
                while (index < list.size) {
                    if (list[index].height >= requiredQuality) {
                        break
                    }
                    index += 1
                }
                if (index >= list.size) {
                    // Не нашли ничего, возьмём самый большой размер
                    index -= 1
                }
                val foundedQuality = list[index]
                // The result is the exact height or the next smaller one, or else the smallest
                // available. For example, with 360, 720 and 1080 available: a saved 480 gives 360,
                // 720 gives 720, 2160 gives 1080 and 240 gives 360.
                if (foundedQuality.height > requiredQuality && index > 0) {
                    return list[index - 1]
                }
                return foundedQuality
            }
        }
    }
}
