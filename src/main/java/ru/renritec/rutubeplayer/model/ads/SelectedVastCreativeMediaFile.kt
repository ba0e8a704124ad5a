/*
 * Holds the chosen creative index, the media file index and the ad content type.
 */
package ru.renritec.rutubeplayer.model.ads

import ru.renritec.rutubeplayer.player.ads.RtAdContentType

data class SelectedVastCreativeMediaFile(
    val selectedCreativeIndex: Int,
    val selectedMediaFile: Int,
    val adType: RtAdContentType,
)
