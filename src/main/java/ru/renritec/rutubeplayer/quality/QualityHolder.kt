/*
 * Supplies the stored preferred video quality used for quality selection.
 */
package ru.renritec.rutubeplayer.quality

import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality

interface QualityHolder {
    fun get(): RtVideoQuality
}
