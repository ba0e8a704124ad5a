package ru.renritec.player.cast.managers

import androidx.media3.common.C
import ru.renritec.player.cast.managers.base.PlaybackManager

internal class PlaybackSeekManager : PlaybackManager() {

    /**
     * Number of currently pending seek operations
     */
    var pendingSeekCount = 0

    /**
     * Position of currently pending seekTo operation, otherwise it's [C.TIME_UNSET]
     */
    var pendingSeekPositionMs: Long = C.TIME_UNSET

    /**
     * A seek counts as pending while the counter is non-zero.
     */
    val isPendingSeeking: Boolean get() = pendingSeekCount != 0

    val pendingSeekPositionMsIfExist: Long?
        get() {
            val seekPosition = pendingSeekPositionMs
            // Returns null unless a seek is pending and a concrete position is set; a pending seek
            // with an unset position also yields null.
            return seekPosition.takeIf {
                isPendingSeeking && it != C.TIME_UNSET
            }
        }
}
