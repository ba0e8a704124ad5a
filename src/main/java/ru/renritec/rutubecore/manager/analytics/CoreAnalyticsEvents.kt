/*
 * Translates the screen or context a video was opened from into the play-video source used in
 * analytics. A single extension function runs a when over SourceFrom subtypes, and the first
 * matching branch wins. A few branches also look at a flag on the source or at the fromPinned
 * string. Sources with no branch give null.
 */
package ru.renritec.rutubecore.manager.analytics

import ru.renritec.rutubecore.manager.analytics.SourceFrom
import ru.renritec.rutubecore.manager.analytics.CoreAnalyticsEvents.Sources

/**
 * fromPinned is read only for channel sources on the MAIN tab; every other branch ignores it, so
 * callers can pass null there.
 */
internal fun SourceFrom.mapToPlayVideoSource(fromPinned: String?): Sources.PlayVideoSource? {
    return when (this) {
        is SourceFrom.Notifications -> Sources.PlayVideoSource.PLAY_VIDEO_NOTIFICATIONS
        is SourceFrom.OwnerVideos -> Sources.PlayVideoSource.PLAY_VIDEO_OWN_VIDEOS
        is SourceFrom.Player.Description -> Sources.PlayVideoSource.PLAY_VIDEO_CURRENT_VIDEO
        is SourceFrom.Search -> Sources.PlayVideoSource.PLAY_VIDEO_SEARCH
        is SourceFrom.Subscriptions -> Sources.PlayVideoSource.PLAY_VIDEO_SUBSCRIPTIONS
        is SourceFrom.TVBroadcasts -> Sources.PlayVideoSource.PLAY_VIDEO_TV_POROG
        is SourceFrom.WatchLater -> Sources.PlayVideoSource.PLAY_VIDEO_WATCH_LATER
        is SourceFrom.History, SourceFrom.Profile, SourceFrom.Own -> Sources.PlayVideoSource.PLAY_VIDEO_HISTORY
        is SourceFrom.Playlist, SourceFrom.Player.Playlist -> Sources.PlayVideoSource.PLAY_VIDEO_PLAYLIST
        is SourceFrom.Deeplink -> if (this.fromPush) {
            // The fromPush flag splits deeplinks opened from a push from ordinary deeplinks.
            Sources.PlayVideoSource.PLAY_VIDEO_PUSH
        } else {
            Sources.PlayVideoSource.PLAY_VIDEO_DEEPLINK
        }
        is SourceFrom.Player.Recommendation ->
            if (this.isInline) {
                // Inline recommendations count as player plays; non-inline ones share the
                // current-video source with Player.Description.
                Sources.PlayVideoSource.PLAY_VIDEO_PLAYER
            } else {
                Sources.PlayVideoSource.PLAY_VIDEO_CURRENT_VIDEO
            }

        is SourceFrom.Channel -> when (this.tab) {
            // For example, tab MAIN with fromPinned "sub" gives CHANNEL_MAIN_SUB, "no_sub" gives
            // CHANNEL_MAIN_NOT_SUB, and null or any other string gives plain CHANNEL_MAIN.
            SourceFrom.Channel.ChannelTab.MAIN -> when (fromPinned) {
                "sub" -> Sources.PlayVideoSource.PLAY_VIDEO_CHANNEL_MAIN_SUB
                "no_sub" -> Sources.PlayVideoSource.PLAY_VIDEO_CHANNEL_MAIN_NOT_SUB
                else -> Sources.PlayVideoSource.PLAY_VIDEO_CHANNEL_MAIN
            }

            // Any tab other than MAIN and PLAYLISTS falls through to the channel video source.
            SourceFrom.Channel.ChannelTab.PLAYLISTS ->
                Sources.PlayVideoSource.PLAY_VIDEO_CHANNEL_PLAYLISTS

            else -> Sources.PlayVideoSource.PLAY_VIDEO_CHANNEL_VIDEO
        }

        is SourceFrom.Top -> Sources.PlayVideoSource.PLAY_VIDEO_TAB_TOP
        is SourceFrom.Catalog -> Sources.PlayVideoSource.PLAY_VIDEO_CATALOG
        is SourceFrom.Main -> Sources.PlayVideoSource.PLAY_VIDEO_TAB_MAIN
        is SourceFrom.Bubble -> Sources.PlayVideoSource.PLAY_VIDEO_BUBBLE
        is SourceFrom.Shorts -> Sources.PlayVideoSource.PLAY_VIDEO_SHORTS
        else -> null
    }
}
