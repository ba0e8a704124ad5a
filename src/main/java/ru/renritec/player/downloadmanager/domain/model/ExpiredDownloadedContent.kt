/*
 * Describes downloaded items found to be expired, in three cases: a playlist's metadata, a video
 * file and a video's metadata. Each case writes its own equality, hashing and text form, and
 * because the interface is sealed, a when over it can cover every case without an else branch.
 */
package ru.renritec.player.downloadmanager.domain.model

sealed interface ExpiredDownloadedContent {

    /**
     * Marks whether the expired item is the one playing now; Video and Metadata fix it at
     * construction.
     */
    val isNowPlaying: Boolean

    class PlaylistMetadata(
        val userId: Long,
        val playlistId: String,
    ) : ExpiredDownloadedContent {

        /**
         * Mutable and left out of equals and hashCode, so setting it after the object is stored in
         * a hash set or used as a map key does not lose the entry.
         */
        override var isNowPlaying = false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PlaylistMetadata) return false

            if (userId != other.userId) return false
            if (playlistId != other.playlistId) return false

            return true
        }

        /**
         * Uses the same 31-multiplier scheme as the other cases, but over userId and playlistId
         * only.
         */
        override fun hashCode(): Int {
            var result = userId.hashCode()
            result = 31 * result + playlistId.hashCode()
            return result
        }

        override fun toString(): String {
            return "PlaylistMetadata(userId=$userId, playlistId=$playlistId)"
        }
    }

    class Video(
        val videoId: String,
        val playlistId: String?,
        override val isNowPlaying: Boolean,
    ) : ExpiredDownloadedContent {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Video) return false

            if (videoId != other.videoId) return false
            if (playlistId != other.playlistId) return false
            // Unlike in PlaylistMetadata, the playing flag counts here, so two videos that differ
            // only in it are separate set entries.
            if (isNowPlaying != other.isNowPlaying) return false

            return true
        }

        override fun hashCode(): Int {
            var result = videoId.hashCode()
            // A null playlistId contributes 0, so a video outside any playlist still hashes
            // consistently with equals.
            result = 31 * result + (playlistId?.hashCode() ?: 0)
            result = 31 * result + isNowPlaying.hashCode()
            return result
        }

        override fun toString(): String {
            return "Video(videoId=$videoId, playlistId=$playlistId, isNowPlaying=$isNowPlaying)"
        }
    }

    class Metadata(
        val userId: Long,
        val videoId: String,
        val playlistId: String?,
        override val isNowPlaying: Boolean,
    ) : ExpiredDownloadedContent {

        /**
         * Two records match only when user, video, playlist and playing flag all agree.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Metadata) return false

            if (userId != other.userId) return false
            if (videoId != other.videoId) return false
            if (playlistId != other.playlistId) return false
            if (isNowPlaying != other.isNowPlaying) return false

            return true
        }

        override fun hashCode(): Int {
            var result = userId.hashCode()
            result = 31 * result + videoId.hashCode()
            result = 31 * result + (playlistId?.hashCode() ?: 0)
            result = 31 * result + isNowPlaying.hashCode()
            return result
        }

        override fun toString(): String {
            return "Metadata(userId=$userId, videoId=$videoId, playlistId=$playlistId, isNowPlaying=$isNowPlaying)"
        }
    }

}
