/*
 * Builds an RtFeedSource whose URL lists playlists for either a given user or the favorites. The
 * constructor picks the path from the sealed source type, withAllowEmpty adds an entry to a query
 * map, and build joins the path with that query. withAllowEmpty only takes effect if it is called
 * before build.
 */
package ru.renritec.rutubeapi.network.request.playlist

import android.text.TextUtils
import ru.renritec.multiplatform.core.networkclient.utils.MSPContentSourcePreloaderPluginForClient
import ru.renritec.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource

class PlaylistsSourceBuilder(
    renritecHostProvider: MSPContentSourcePreloaderPluginForClient,
    sourceType: PlaylistSourceType,
) {

    sealed interface PlaylistSourceType {
        @JvmInline
        value class User(val userId: String) : PlaylistSourceType
        object Favorite : PlaylistSourceType
    }

    private val builder: StringBuilder

    /**
     * Starts with limit=20; because this is a HashMap, the query parameters have no fixed order in
     * the URL.
     */
    private val queryMap = hashMapOf(
        QUERY_LIMIT to DEFAULT_LIMIT.toString()
    )

    init {
        // The host and path are concatenated with no separator added, and both variants end with a
        // slash before the query.
        builder = when (sourceType) {
            is PlaylistSourceType.Favorite -> {
                StringBuilder("${renritecHostProvider.host()}$PLAYLIST_FAVORITE_PATH/")
            }
            is PlaylistSourceType.User -> {
                StringBuilder("${renritecHostProvider.host()}$PLAYLIST_USER_PATH${sourceType.userId}/")
            }
        }
    }

    /**
     * Adds the `allow_owner_empty` query parameter as 1 or 0.
     */
    fun withAllowEmpty(allowEmpty: Boolean): PlaylistsSourceBuilder {
        queryMap[QUERY_ALLOW_EMPTY] = allowEmpty.toInt().toString()
        return this
    }

    fun build(): RtFeedSource {
        val url = buildUrl()
        // The result never asks for a refresh, is never marked as cached, and always carries
        // default extra params.
        return RtFeedSource(
            url = url,
            extraParams = RtFeedExtraParams(),
            needRefresh = false,
            isFromCache = false
        )
    }

    private fun buildUrl(): String {
        builder.append(QUERY_SYMBOL)
        val parts = ArrayList<String>()
        // For User("42") with allow empty set, this yields limit=20 and allow_owner_empty=1 joined
        // by &, in map order; values are not URL-encoded.
        for ((k, v) in queryMap) {
            parts.add("$k=$v")
        }
        val query = TextUtils.join("&", parts)

        builder.append(query)

        return builder.toString()
    }

    private fun Boolean.toInt() = if (this) 1 else 0

    companion object {
        private const val PLAYLIST_USER_PATH = "playlist/user/"
        private const val PLAYLIST_FAVORITE_PATH = "metainfo/playlist/favorite"
        private const val QUERY_SYMBOL = "?"
        private const val QUERY_LIMIT = "limit"
        private const val QUERY_ALLOW_EMPTY = "allow_owner_empty"
        private const val DEFAULT_LIMIT = 20
    }
}
