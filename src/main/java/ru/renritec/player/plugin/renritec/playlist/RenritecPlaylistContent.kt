/*
 * Describes a playlist to play through the media session, given by a string id plus an optional
 * starting video and its pepper. The id is mapped once at construction to a typed playlist source,
 * and the offline flag is derived from that source. Equality, hashing and text form use only the
 * three constructor strings, and parceling writes them in order.
 */
package ru.renritec.player.plugin.renritec.playlist

import android.os.Parcel
import android.os.Parcelable
import ru.renritec.multiplatform.shared.video.playlist.domain.PlaylistId
import ru.renritec.multiplatform.shared.video.playlist.domain.impls.custom.CustomRenritecPlaylistId
import ru.renritec.multiplatform.shared.video.playlist.domain.impls.feature.FutureRenritecPlaylistId
import ru.renritec.multiplatform.shared.video.playlist.domain.impls.liked.VideoLikedRenritecPlaylistId
import ru.renritec.player.downloadmanager.domain.playlistutils.DownloadVideosPlaylistId
import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentSource
import unnamed.OfflinePlaylistSource
import unnamed.ParcelableCreator
import unnamed.PlaylistPlayerContent

public class RenritecPlaylistContent(
    public val playlistId: String,
    public val startedVideo: String?,
    public val startedVideoPepper: String?,
) : MediaSessionPlayerContentSource, PlaylistPlayerContent {

    /**
     * Exact ids are matched before the "offline$" prefix check, so a bare "offline" maps to
     * the downloaded videos' playlist rather than OfflinePlaylistSource.
     */
    public val source: PlaylistId = when {
        // For example, "offline$42" skips the exact matches and splits to "offline", selecting
        // OfflinePlaylistSource, while "offline42" splits to itself and becomes a custom playlist
        // id.
        playlistId == "future" -> FutureRenritecPlaylistId
        playlistId == "offline" -> DownloadVideosPlaylistId
        playlistId == "liked_videos" -> VideoLikedRenritecPlaylistId
        // Ids of the form "offline$..." point to a saved offline playlist
        playlistId.split('$').first() == "offline" -> OfflinePlaylistSource(playlistId)
        else -> CustomRenritecPlaylistId(playlistId)
    }

    /**
     * True for the downloaded videos' playlist and any saved offline playlist; future, liked and
     * custom playlists give false.
     */
    public val isOffline: Boolean = source == DownloadVideosPlaylistId || source is OfflinePlaylistSource

    public companion object {

        /**
         * Parcel creation is delegated to a shared ParcelableCreator, cast unchecked to this
         * class's creator type.
         */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        public val CREATOR: Parcelable.Creator<RenritecPlaylistContent> =
            ParcelableCreator(21.toByte()) as Parcelable.Creator<RenritecPlaylistContent>
    }

    public override fun pluginName(): String = "RenritecPlaylistPlayerContentPlugin"

    public override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the constructor strings are compared; source and isOffline follow from playlistId, so
     * they need no separate check.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RenritecPlaylistContent) return false
        if (playlistId != other.playlistId) return false
        if (startedVideo != other.startedVideo) return false
        if (startedVideoPepper != other.startedVideoPepper) return false
        return true
    }

    /**
     * Combines fields with the 31 multiplier, counting null fields as 0, consistent with equals.
     */
    public override fun hashCode(): Int {
        var result = playlistId.hashCode()
        result = 31 * result + (startedVideo?.hashCode() ?: 0)
        result = 31 * result + (startedVideoPepper?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String {
        return "RenritecPlaylistContent(playlistId=$playlistId, startedVideo=$startedVideo, startedVideoPepper=$startedVideoPepper)"
    }

    /**
     * Writes playlistId, startedVideo and startedVideoPepper in this order; the derived source and
     * offline flag are not written.
     */
    public override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(playlistId)
        parcel.writeString(startedVideo)
        parcel.writeString(startedVideoPepper)
    }
}
