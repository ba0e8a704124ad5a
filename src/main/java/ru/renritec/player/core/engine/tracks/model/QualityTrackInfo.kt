package ru.renritec.player.core.engine.tracks.model

/**
 * A video track's quality as the track selector plugin reads it. No file held this class; it is written from
 * the plugin's calls (`selectQualityTrackInfo`, `toVideoQuality`); `unnamed.VideoQuality4` has this shape over the
 * catch-all hash helpers (`StringBuildersKt`) and a `SavedQuality` no file holds.
 */
data class QualityTrackInfo(
    val qualityResolution: QualityResolution,
    val originalWidth: Int,
    val originalHeight: Int,
    val bitrate: Int,
    val is60fps: Boolean,
)
