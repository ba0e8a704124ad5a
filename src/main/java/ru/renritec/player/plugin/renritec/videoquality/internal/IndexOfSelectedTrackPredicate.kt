package ru.renritec.player.plugin.renritec.videoquality.internal

import androidx.media3.common.Format
import ru.renritec.player.plugin.renritec.trackselector.domain.model.VideoQuality

/**
 * Matches the track whose height equals the height of the given quality.
 */
internal class IndexOfSelectedTrackPredicate(private val quality: VideoQuality) : Function1<Format, Boolean> {
    /**
     * Only quality.heightPixel is compared against the track height, so several tracks can match.
     */
    override fun invoke(track: Format): Boolean {
        return quality.heightPixel == track.height
    }
}
