/*
 * Assembles the feed source for a list of playlists. The constructor picks the base path from the
 * source type, and setters add query parameters to a shared map. build then joins that map onto
 * the path to form the RtFeedSource URL.
 */
package ru.renritec.showcase.data.model.helper

import android.text.TextUtils
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * Билдер для источника плейлистов.
 */
class PlaylistsSourceBuilder(
    renritecHostProvider: RenritecHostProvider,
    sourceType: PlaylistSourceType,
) {

    /**
     * A User source puts its userId into the path as a segment.
     */
    private val builder: StringBuilder = when (sourceType) {
        is PlaylistSourceType.Favorite -> StringBuilder(renritecHostProvider.hostWithApiPath + "metainfo/playlist/favorite/")
        is PlaylistSourceType.User -> StringBuilder(renritecHostProvider.hostWithApiPath + "playlist/user/${sourceType.userId}/")
    }

    /**
     * Every URL carries limit=20, and HashMap iteration leaves the order of parameters in the
     * query unfixed.
     */
    private val queryMap = hashMapOf("limit" to "20")

    /**
     * Разрешить пустые плейлисты владельца.
     */
    fun withAllowEmpty(allowEmpty: Boolean) = apply {
        // Stored as 1 or 0, and a repeated call replaces the earlier value.
        queryMap["allow_owner_empty"] = allowEmpty.toInt().toString()
    }

    fun build(): RtFeedSource {
        return RtFeedSource(
            extraParams = RtFeedExtraParams(),
            url = buildUrl()
        )
    }

    private fun buildUrl(): String {
        // Appends to the shared builder itself, so each build call extends the same text.
        val query = builder.append("?")
        // With allowEmpty true, the entries become "limit=20" and "allow_owner_empty=1", joined
        // with "&".
        val s = queryMap.map { (key, value) -> "$key=$value" }
        val queryString = TextUtils.join("&", s)
        return query.append(queryString).toString()
    }

    private fun Boolean.toInt() = if (this) 1 else 0

    sealed interface PlaylistSourceType {
        object Favorite: PlaylistSourceType
        @JvmInline value class User(val userId: String) : PlaylistSourceType
    }

    companion object
}
