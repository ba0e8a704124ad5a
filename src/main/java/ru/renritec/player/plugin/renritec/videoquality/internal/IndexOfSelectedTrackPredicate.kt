package ru.renritec.player.plugin.renritec.videoquality.internal

import androidx.media3.common.s_2

/**
 * Matches the track whose height equals the height of the given quality.
 */
internal class IndexOfSelectedTrackPredicate(private val quality: VideoQuality) : Function1<s_2, Boolean> {
    /**
     * Only quality.height() is compared against u, so several tracks can match.
     */
    override fun invoke(track: s_2): Boolean {
        return quality.height() == track.u
    }
}
