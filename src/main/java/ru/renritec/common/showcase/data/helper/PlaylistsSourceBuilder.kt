/*
 * Builds the feed URL for a playlist list from the host's API path plus a query string. The path
 * is either the favorites endpoint or one user's playlists. The constructor picks the path,
 * withAllowEmpty adds an optional query entry, and build or buildUrl appends the query and then
 * wraps or returns the URL.
 */
package ru.renritec.common.showcase.data.helper

import android.text.TextUtils
import ru.renritec.common.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.common.showcase.data.model.feed.RtFeedSource
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider

class PlaylistsSourceBuilder(renritecHostProvider: RenritecHostProvider, sourceType: PlaylistSourceType) {
    private val builder: StringBuilder = when (sourceType) {
        is PlaylistSourceType.Favorite -> StringBuilder(renritecHostProvider.hostWithApiPath + "metainfo/playlist/favorite/")
        is PlaylistSourceType.User -> StringBuilder(renritecHostProvider.hostWithApiPath + "playlist/user/" + sourceType.userId + "/")
    }
    /**
     * Every URL carries limit=20; other entries join it, and a repeated key overwrites the earlier
     * value.
     */
    private val queryMap: HashMap<String, String> = hashMapOf("limit" to "20")

    fun withAllowEmpty(allowEmpty: Boolean): PlaylistsSourceBuilder {
        // True is sent as 1 and false as 0.
        queryMap["allow_owner_empty"] = allowEmpty.toInt().toString()
        return this
    }

    fun build(): RtFeedSource = RtFeedSource(
        urlSource = buildUrl(),
        extraParams = RtFeedExtraParams(),
        needToRefresh = false,
    )

    /**
     * Mutates the shared builder, so call this or build only once per instance; for Favorite with
     * allowEmpty true it yields ".../metainfo/playlist/favorite/?" plus limit=20 and
     * allow_owner_empty=1, joined by "&" in HashMap order.
     */
    fun buildUrl(): String {
        builder.append("?")
        val query = TextUtils.join("&", queryMap.map { (key, value) -> key + "=" + value })
        return builder.append(query).toString()
    }

    fun Boolean.toInt(): Int = if (this) 1 else 0

    companion object

    sealed interface PlaylistSourceType {
        object Favorite : PlaylistSourceType

        @JvmInline
        value class User(val userId: String) : PlaylistSourceType
    }
}
