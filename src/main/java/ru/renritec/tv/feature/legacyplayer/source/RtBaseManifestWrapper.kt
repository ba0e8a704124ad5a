/*
 * A format-neutral view of a player manifest: each new manifest is pushed in, then URLs, duration
 * and per-track height and width are queried by track index.
 */
package ru.renritec.tv.feature.legacyplayer.source

abstract class RtBaseManifestWrapper {

    abstract val baseUrl: String?

    abstract val liveTs: Long?

    abstract fun onManifestUpdated(manifest: Any?)

    abstract fun getQualityOf(trackIndex: Int): Int?

    abstract val videoDurationMillis: Long?

    abstract val qualityCount: Int?

    abstract val lowestQualityUrl: String?

    abstract fun getWidthOf(trackIndex: Int): Int?
}
