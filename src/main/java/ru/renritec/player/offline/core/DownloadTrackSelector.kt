package ru.renritec.player.offline.core

import android.content.Context
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks

/**
 * Chooses which tracks of a video are downloaded (Media3 variant of the legacy selector).
 */
interface DownloadTrackSelector {

    /**
     * Called once by the download service config with the application context.
     */
    fun initialize(applicationContext: Context)

    suspend fun select(
        tracks: Tracks,
        videoId: String,
        additionalData: Any?,
        hlsAudioBitrate: Int,
        contentDurationMs: Long,
    ): TrackSelectionParameters

    fun willHaveContent(tracks: Tracks): Boolean
}
