package ru.renritec.app.manager.analytics

import ru.renritec.app.manager.analytics.AnalyticsEvents.ChannelPinnedPlaylistsAction

/*
 * The app analytics logger's remaining named events, written from its calls (the logger sends each
 * through sendEvent under the name it calls it by).
 */

/** A resource card shown or clicked ("show"/"click"): its type, channel and video. */
internal class PreloadLooper(
    userId: String?,
    cid: String?,
    action: String,
    type: String,
    channelId: String?,
    videoId: String,
) : CommonEvent(
    "video_card",
    action,
    "user_id" to userId,
    "cid" to cid,
    "type" to type,
    "channel_id" to channelId,
    "video_id" to videoId,
)

/** The default event, with no parameters. */
internal class FeedItemToPreloadMapper : CommonEvent("default", null)

/** A video opened, and whether it was found by a successful search. */
internal class ProcessorManager(
    videoId: String,
    isSuccessSearch: Boolean,
) : CommonEvent(
    "video",
    null,
    "video_id" to videoId,
    "is_success_search" to isSuccessSearch,
)

/** A click on a channel's pinned playlists: the subscription button, the block or a card. */
internal class PromoController(
    sub: String,
    action: ChannelPinnedPlaylistsAction,
    playlistTitle: String? = null,
    playlistPosition: Int? = null,
    playlistId: String? = null,
    playlistBlockPosition: String? = null,
    playlistCardPosition: Int? = null,
) : CommonEvent(
    "channel_pinned_playlists",
    action.actionName,
    "sub" to sub,
    "playlist_title" to playlistTitle,
    "playlist_position" to playlistPosition,
    "playlist_id" to playlistId,
    "playlist_block_position" to playlistBlockPosition,
    "playlist_card_position" to playlistCardPosition,
)
