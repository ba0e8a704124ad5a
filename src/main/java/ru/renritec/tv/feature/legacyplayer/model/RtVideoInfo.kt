package ru.renritec.tv.feature.legacyplayer.model

import ru.renritec.tv.feature.legacyplayer.player.RtVideoStreamSpec

/**
 * Represents Video model.
 *
 * @property videoStreamSpec Contains all required information to provide particular video stream.
 * @property videoTracksCountFromManifest number of video tracks taken from the video manifest
 * @property availableQualities list of available qualities
 */
class RtVideoInfo(
    val videoStreamSpec: RtVideoStreamSpec,
    var videoTracksCountFromManifest: Int? = null,
    var availableQualities: List<RtVideoQuality>? = null,
) {

    /**
     * availableQualities are compared as lists using RtVideoQuality.equals, which checks only
     * bitrate and auto, so lists differing in height or selection still match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RtVideoInfo) return false

        if (videoStreamSpec != other.videoStreamSpec) return false
        if (videoTracksCountFromManifest != other.videoTracksCountFromManifest) return false
        if (availableQualities != other.availableQualities) return false

        return true
    }

    /**
     * Both var properties feed the hash, so reassigning them changes the hash of an object already
     * stored in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = videoStreamSpec.hashCode()
        result = 31 * result + (videoTracksCountFromManifest?.hashCode() ?: 0)
        result = 31 * result + (availableQualities?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RtVideoInfo(" +
            "videoStreamSpec=$videoStreamSpec, " +
            "videoTracksCountFromManifest=$videoTracksCountFromManifest, " +
            "availableQualities=$availableQualities" +
            ")"
    }
}
