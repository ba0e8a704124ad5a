/*
 * Supplies the saved video quality that QualityManager matches against a stream's tracks.
 */
package ru.renritec.tv.feature.legacyplayer.quality

import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality

internal interface QualityHolder {

    fun get(): RtVideoQuality
}
