/*
 * One extracted ad entry, whose break is placed at each listed start second, weighted by nameIndex
 * and repeated multiplier times.
 */
package ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.model

import ru.renritec.adsdk.backend.service.adplaylist.model.AdBreak
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdType

internal class ExtractedAdvertItem (
    val nameIndex: Int,
    val originalAdType: AdType,
    val absoluteStartSecs: List<Long>,
    val multiplier: Int,
    val adBreak: AdBreak,
)
