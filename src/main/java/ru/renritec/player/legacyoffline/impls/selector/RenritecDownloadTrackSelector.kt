/*
 * Chooses which video tracks to download by resolution. It caps the smaller frame dimension at
 * 1080 and prefers a device-dependent target of 1080 for tablets or 720 otherwise. It falls back
 * to higher resolutions, then to whatever remains, before handing the survivors to
 * toMaxQualityOverrides.
 */
package ru.renritec.player.legacyoffline.impls.selector

import android.content.Context
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import kotlin.math.min
import ru.renritec.player.legacyoffline.core.PlayerDownloadException

class RenritecDownloadTrackSelector(
    applicationContext: Context,
    isTablet: Boolean
) : SimpleDownloadTrackSelector(applicationContext) {

    private val recommendedDownloadQuality = if (isTablet) 1080 else 720

    override fun toVideoOverrides(infos: ArrayList<TrackInfo>): Map<TrackGroup, TrackSelectionOverride> {
        // Throws when no track is at most 1080; for example, a 2160-only stream yields
        // TracksForDownloadingNotFoundException.
        val notMoreHD = infos.filter { it.getSmallestHeight() <= 1080 }
        if (notMoreHD.isEmpty()) {
            throw PlayerDownloadException.TracksForDownloadingNotFoundException()
        }

        var filteredInfos = notMoreHD

        //Отдаём рекомендованное качество если оно есть
        if (filteredInfos.isNotEmpty() && filteredInfos.any { it.getSmallestHeight() == recommendedDownloadQuality }) {
            filteredInfos = filteredInfos.filter { it.getSmallestHeight() == recommendedDownloadQuality }
            return toMaxQualityOverrides(ArrayList(filteredInfos))
        }

        // Если не оставили сразу рекомендованное - оставляем в приоритете лучшее качество
        if (filteredInfos.isNotEmpty() && filteredInfos.any { it.getSmallestHeight() > recommendedDownloadQuality }) {
            filteredInfos = filteredInfos.filter { it.getSmallestHeight() > recommendedDownloadQuality }
        }

        return toMaxQualityOverrides(ArrayList(filteredInfos))
    }

    /**
     * Using the smaller side makes portrait video comparable; for example, 1080x1920 counts as
     * 1080.
     */
    private fun TrackInfo.getSmallestHeight() = min(format.height, format.width)
}
