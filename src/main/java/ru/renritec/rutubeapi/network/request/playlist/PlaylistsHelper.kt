/*
 * Converts between playlist ids and feed API URLs under the host provider's hostWithApiPath base.
 * There are two kinds of playlist: the fixed "future" one and custom ones addressed by id.
 * resolvePlaylistUrl builds the URL that parsePlaylistIdFromUrl reads the id back from.
 * buildFeedSource wraps that URL with default extra params, and resolvePlaylistType classifies an
 * id.
 */
package ru.renritec.rutubeapi.network.request.playlist

import android.net.Uri

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.rutubeapi.network.utils.RtUrlUtils

object PlaylistsHelper {

    private const val PLAYLIST_CUSTOM_PATH_ONE = "v2/playlist/custom/"
    private const val PLAYLIST_CUSTOM_PATH_TWO = "/videos"
    private const val PLAYLIST_FUTURE_ID = "future"
    private const val PLAYLIST_FUTURE_PATH = "/playlist/future"

    fun parsePlaylistIdFromUrl(url: String?, renritecHostProvider: RenritecHostProvider): String? {
        return when {
            // The future check runs first, so a URL containing "/playlist/future" yields "future"
            // even if it also matches the custom pattern; a null url yields null.
            url?.contains("$PLAYLIST_FUTURE_PATH") == true -> PLAYLIST_FUTURE_ID
            url?.contains("$PLAYLIST_CUSTOM_PATH_ONE") == true && url.contains(PLAYLIST_CUSTOM_PATH_TWO) -> {
                // Both custom path pieces must appear; the id is then taken by RtUrlUtils.segment6
                // against the same base used to build URLs.
                RtUrlUtils.segment6(url, renritecHostProvider.hostWithApiPath)
            }

            else -> null
        }
    }

    fun resolvePlaylistUrl(
        playlistId: String,
        renritecHostProvider: RenritecHostProvider,
        vararg queryParams: Pair<String, String>
    ): String {
        // For example, id "42" with base B gives B + "v2/playlist/custom/42/videos/".
        val url = if (playlistId == PLAYLIST_FUTURE_ID) {
            "${renritecHostProvider.hostWithApiPath}${PLAYLIST_FUTURE_PATH}/"
        } else {
            "${renritecHostProvider.hostWithApiPath}${PLAYLIST_CUSTOM_PATH_ONE}${playlistId}${PLAYLIST_CUSTOM_PATH_TWO}/"
        }

        // Each pair is appended by reparsing the accumulated string, so parameters keep their
        // order, duplicate keys repeat, and no pairs returns the URL unchanged.
        return queryParams.fold(url) { acc, (key, value) ->
            Uri.parse(acc).buildUpon().appendQueryParameter(key, value).build().toString()
        }
    }

    fun buildFeedSource(playlistId: String, renritecHostProvider: RenritecHostProvider): RtFeedSource {
        return RtFeedSource(
            url = resolvePlaylistUrl(playlistId, renritecHostProvider),
            extraParams = RtFeedExtraParams(),
        )
    }

    fun resolvePlaylistType(playlistId: String): PlaylistType {
        // Any id other than exactly "future", including an empty one, counts as custom.
        return if (playlistId == PLAYLIST_FUTURE_ID) {
            PlaylistType.FUTURE
        } else {
            PlaylistType.CUSTOM
        }
    }

    enum class PlaylistType {
        CUSTOM,
        FUTURE,
    }
}
