package ru.renritec.player.cast.managers

import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import ru.renritec.player.cast.managers.base.PlaybackManager

@UnstableApi
internal class PlaybackMetadataManager : PlaybackManager() {

    /**
     * Current media metadata
     */
    private var metadata: MediaMetadata = MediaMetadata.EMPTY

    /**
     * Current playlist metadata
     */
    private var playlistMetadata: MediaMetadata = MediaMetadata.EMPTY

    /**
     * Exposed to the JVM as setPlaylistMetadataJvm
     */
    @JvmName("setPlaylistMetadataJvm")
    fun setPlaylistMetadata(metadata: MediaMetadata) {
        // Identical metadata queues no event, so repeated calls do not produce duplicate
        // notifications.
        if (!playlistMetadata.equals(metadata)) {
            playlistMetadata = metadata
            eventsSender.queueEvent(Player.EVENT_PLAYLIST_METADATA_CHANGED) { listener ->
                listener.onPlaylistMetadataChanged(metadata)
            }
        }
    }

    fun getMetadata(): MediaMetadata {
        return metadata
    }

    fun getPlaylistMetadata(): MediaMetadata {
        return playlistMetadata
    }

    /**
     * Updates media metadata and send the event about metadata changed if necessary
     */
    fun updateMetadataAndNotifyIfChanged() {
        // The event is only queued here and reaches listeners when eventsSender later sends its
        // queued events.
        if (updateMetadata()) {
            eventsSender.queueEvent(Player.EVENT_MEDIA_METADATA_CHANGED) { listener ->
                listener.onMediaMetadataChanged(metadata)
            }
        }
    }

    /**
     * Updates [metadata] and returns true if the metadata has changed
     */
    private fun updateMetadata(): Boolean {
        val oldMetadata = metadata
        metadata = getCurrentMediaMetadata()
        return !oldMetadata.equals(metadata)
    }

    private fun getCurrentMediaMetadata(): MediaMetadata {
        // With no current item this is EMPTY, so emptying the playlist reports one change away
        // from the previous metadata.
        return player.currentMediaItem?.mediaMetadata ?: MediaMetadata.EMPTY
    }
}
