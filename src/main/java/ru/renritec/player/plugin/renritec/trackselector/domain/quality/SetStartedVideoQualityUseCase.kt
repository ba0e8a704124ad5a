/*
 * Stores the given quality as the repository's last video quality, the property the other quality
 * use cases here read.
 */
package ru.renritec.player.plugin.renritec.trackselector.domain.quality

import ru.renritec.player.plugin.renritec.trackselector.data.PlayerTrackSelectorRepository
import ru.renritec.player.plugin.renritec.trackselector.domain.model.VideoQuality

internal class SetStartedVideoQualityUseCase(
    private val repository: PlayerTrackSelectorRepository,
) : (VideoQuality) -> Unit {

    override fun invoke(quality: VideoQuality) {
        repository.lastVideoQuality = quality
    }
}
