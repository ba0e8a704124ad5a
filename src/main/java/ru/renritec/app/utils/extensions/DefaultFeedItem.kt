/*
 * Extension helpers on DefaultFeedItem: one builds a Playlist from its resource, turning missing
 * flags into false and a missing video count into 0; the others classify the item by its feed
 * source or related URL.
 */
package ru.renritec.app.utils.extensions

import java.util.Locale
import ru.renritec.app.model.feeditems.DefaultFeedItem
import unnamed.Playlist

fun DefaultFeedItem.toPlaylist() = Playlist(
    id = resource.id,
    title = resource.title,
    author = resource.author,
    createdTs = resource.createdTs,
    isOfficial = resource.isOfficial ?: false,
    videosCount = resource.videosCount ?: 0L,
    thumbnailUrl = resource.thumbnailImageUrl,
    lastModifiedTs = resource.lastModifiedTs,
    kindSignForUser = resource.kindSignForUser ?: false
)

/**
 * True if the source name, lowercased in the device locale, contains the catalogue word or the
 * style is "catalog"; a null source gives false.
 */
fun DefaultFeedItem.isCategoryItem(): Boolean =
    (feedSource?.name?.lowercase(Locale.getDefault())?.contains("каталог") ?: false) || feedSource?.extraParams?.style == "catalog"

fun DefaultFeedItem.isSubscriptionItem(): Boolean =
    feedSource?.url?.contains("subscription") == true

/**
 * A missing related URL gives false.
 */
fun DefaultFeedItem.isPangolinUrl() = (resource.related?.url ?: "").contains("pangolin/api/tv/")
