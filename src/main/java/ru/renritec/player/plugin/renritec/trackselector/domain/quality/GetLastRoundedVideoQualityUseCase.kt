/*
 * Reads the last stored video quality from the repository and turns it into one Int: Int.MIN_VALUE
 * for auto, otherwise the stored height passed through getRoundedQuality.
 */
package ru.renritec.player.plugin.renritec.trackselector.domain.quality

import ru.renritec.multiplatform.shared.video.utils.getRoundedQuality
import ru.renritec.player.plugin.renritec.trackselector.data.PlayerTrackSelectorRepository

internal class GetLastRoundedVideoQualityUseCase(
    private val repository: PlayerTrackSelectorRepository,
) : () -> Int {

    override fun invoke(): Int {
        return with(repository.lastVideoQuality) {
            if (isAuto) {
                // Int.MIN_VALUE обозначает автоматическое качество
                Int.MIN_VALUE
            } else {
                getRoundedQuality(heightPixel)
            }
        }
    }
}
