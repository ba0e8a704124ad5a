/*
 * Builds the feed source for a playlist's videos. The URL is assembled once, at construction, and
 * build wraps it with default extra params.
 */
package ru.renritec.rutubeapi.network.request.playlist

import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource

class PlaylistVideosSourceBuilder(playlistId: String, endpoint: Endpoint) {

    /**
     * For playlistId "42" this is the endpoint URL followed by "playlist/custom/42/videos/".
     */
    private val url = endpoint.getUrl() + PLAYLIST_PATH_ONE + playlistId + PLAYLIST_PATH_TWO

    fun build(): RtFeedSource {
        return RtFeedSource(
            url = url,
            extraParams = RtFeedExtraParams(),
        )
    }

    companion object {
        private const val PLAYLIST_PATH_ONE = "playlist/custom/"
        private const val PLAYLIST_PATH_TWO = "/videos/"
    }
}
