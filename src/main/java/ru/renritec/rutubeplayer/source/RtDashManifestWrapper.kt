/*
 * Answers video quality questions from the latest DASH manifest passed to onManifestUpdated, so
 * until that call every manifest-based getter returns null. Each track query reads only period 0
 * and its first video adaptation set, and uses the track index as a position in that set's
 * representations. liveTs is fixed at 0, baseUrl at an empty string and lowestQualityUrl at null.
 */
package ru.renritec.rutubeplayer.source

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.dash.manifest.DashManifest

internal class RtDashManifestWrapper : RtBaseManifestWrapper() {

    private var dashManifest: DashManifest? = null

    override fun onManifestUpdated(manifest: Any?) {
        // A null manifest clears the stored one; an object that is not a DashManifest throws
        // ClassCastException here.
        dashManifest = manifest as DashManifest?
    }

    override val liveTs: Long? get() = 0

    /**
     * Returns the representation's height, or null when the index is out of range, e.g. index 3
     * with only three representations.
     */
    override fun getQualityOf(trackIndex: Int): Int? {
        return dashManifest
            ?.getPeriod(0)
            ?.adaptationSets
            ?.firstOrNull { it.type == C.TRACK_TYPE_VIDEO }
            ?.representations
            ?.getOrNull(trackIndex)
            ?.format
            ?.height
    }

    override fun getWidthOf(trackIndex: Int): Int? {
        return dashManifest
            ?.getPeriod(0)
            ?.adaptationSets
            ?.firstOrNull { it.type == C.TRACK_TYPE_VIDEO }
            ?.representations
            ?.getOrNull(trackIndex)
            ?.format
            ?.width
    }

    override val videoDurationMillis: Long? get() = dashManifest?.durationMs

    override val qualityCount: Int? get() {
        return dashManifest
            ?.getPeriod(0)
            ?.adaptationSets
            ?.firstOrNull { it.type == C.TRACK_TYPE_VIDEO }
            ?.representations
            ?.size
    }

    override val baseUrl: String? get() = ""

    override val lowestQualityUrl: String? get() {
        return null
    }
}
