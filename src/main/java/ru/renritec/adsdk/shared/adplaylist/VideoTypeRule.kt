/*
 * Pairs a video type with the mask of real ad types it supports.
 */
package ru.renritec.adsdk.shared.adplaylist

import ru.renritec.adsdk.shared.clazz.lightweight.type.AdTypeMask
import ru.renritec.adsdk.shared.clazz.lightweight.type.VideoType

interface VideoTypeRule {
    val applicableForType: VideoType
    val supportedRealAdTypes: AdTypeMask
}
