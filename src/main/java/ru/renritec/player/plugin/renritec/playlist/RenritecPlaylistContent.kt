package ru.renritec.player.plugin.renritec.playlist

import android.os.Parcel
import android.os.Parcelable
import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentSource
import unnamed.CurrentUser
import unnamed.FutureIdentity
import unnamed.LikedVideosSource
import unnamed.OfflineMode
import unnamed.OfflinePlaylistSource
import unnamed.ParcelableCreator
import unnamed.PlaylistPlayerContent
import unnamed.PlaylistSourceFactory

public class RenritecPlaylistContent(
    public val playlistId: String,
    public val startedVideo: String?,
    public val startedVideoPepper: String?,
) : MediaSessionPlayerContentSource, PlaylistPlayerContent {

    /**
     * Exact ids are matched before the "offline$" prefix check, so a bare "offline" maps to
     * OfflineMode rather than OfflinePlaylistSource.
     */
    public val source: CurrentUser = when {
        playlistId == "future" -> FutureIdentity
        playlistId == "offline" -> OfflineMode
        playlistId == "liked_videos" -> LikedVideosSource
        // Ids of the form "offline$..." point to a saved offline playlist
        playlistId.split('$').first() == "offline" -> OfflinePlaylistSource(playlistId)
        else -> PlaylistSourceFactory.create(playlistId)
    }

    /**
     * True both for plain offline mode and for any saved offline playlist.
     */
    public val isOffline: Boolean = source == OfflineMode || source is OfflinePlaylistSource

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<RenritecPlaylistContent> = ParcelableCreator(21.toByte())
    }

    public override val pluginName: String
        get() = "RenritecPlaylistPlayerContentPlugin"

    public override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the three constructor values count, since source and isOffline are derived from
     * playlistId.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RenritecPlaylistContent) return false
        if (playlistId != other.playlistId) return false
        if (startedVideo != other.startedVideo) return false
        if (startedVideoPepper != other.startedVideoPepper) return false
        return true
    }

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
     * Strings are written in constructor order, and reading must follow the same order; null
     * values are allowed for the two started fields.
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
