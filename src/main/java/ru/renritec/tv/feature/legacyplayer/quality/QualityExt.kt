/*
 * Treats an unknown pixel height as 0, so height comparisons never see null.
 */
package ru.renritec.tv.feature.legacyplayer.quality

import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality

internal val RtVideoQuality.height: Int
    get() {
        return heightPixel ?: 0
    }
