/*
 * Height of a quality in pixels, or 0 when it is unknown.
 */
package ru.renritec.rutubeplayer.quality

import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality

val RtVideoQuality.height: Int
    get() = this.heightPixel ?: 0
