/*
 * Holds the inputs for loading one video's description (a required video id and play result, plus
 * an optional playlist id, pepper and downloaded flag) and compares, hashes and prints them by
 * value over all five fields.
 */
package ru.renritec.player.plugin.renritec.description.core

import ru.renritec.player.playinfoprovider.PlayInfo

class RenritecDescriptionParameters {
    /**
     * Unset until assigned; equals, hashCode and toString read it and throw
     * UninitializedPropertyAccessException before then, and the same holds for playInfo.
     */
    lateinit var videoId: String
    var playlistId: String? = null
    var pepper: String? = null
    lateinit var playInfo: PlayInfo.Success
    var isDownloadedVideo: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RenritecDescriptionParameters) {
            return false
        }
        if (videoId != other.videoId) {
            return false
        }
        if (playlistId != other.playlistId) {
            return false
        }
        if (pepper != other.pepper) {
            return false
        }
        if (playInfo != other.playInfo) {
            return false
        }
        return isDownloadedVideo == other.isDownloadedVideo
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with multiplier 31, a null field adding 0, so
        // objects that are equal under equals get equal hashes.
        var result = videoId.hashCode()
        result = result * 31 + (playlistId?.hashCode() ?: 0)
        result = result * 31 + (pepper?.hashCode() ?: 0)
        result = result * 31 + playInfo.hashCode()
        result = result * 31 + isDownloadedVideo.hashCode()
        return result
    }

    override fun toString(): String =
        "RenritecDescriptionParameters(videoId=" + videoId + ", playlistId=" + playlistId + ", pepper=" + pepper +
            ", playInfo=" + playInfo + ", isDownloadedVideo=" + isDownloadedVideo + ")"
}
