package ru.renritec.player.mediasession.plugins.content.player

import androidx.media3.common.MediaItem
import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentSource

/**
 * Builds a content plugin's media item outside the plugin's own add and start calls (written from
 * the shorts content plugin's calls): the content's item with the plugin metadata and the given
 * playing session id, as [MediaSessionPlayerContentClientPlugin] builds its items.
 */
object MediaItemUtils {

    fun createMediaItem(content: MediaSessionPlayerContentSource, sessionId: String?): MediaItem =
        content.toMediaItemWithPluginConfiguration(playingSessionId = sessionId)
}
