/*
 * Common contract for reading playback details from a player manifest (duration, quality variants,
 * live timestamp and URLs), refreshed through onManifestUpdated.
 */
package ru.renritec.rutubeplayer.source

internal abstract class RtBaseManifestWrapper {
    abstract val videoDurationMillis: Long?
    abstract val qualityCount: Int?
    abstract val liveTs: Long?
    abstract val baseUrl: String?
    abstract fun getQualityOf(trackIndex: Int): Int?
    abstract fun getWidthOf(trackIndex: Int): Int?
    abstract fun onManifestUpdated(manifest: Any?)
    abstract val lowestQualityUrl: String?
}
