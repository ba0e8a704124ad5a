package ru.renritec.rutubecore.manager.analytics

/**
 * The analytics events' source and sub values (written from their callers: the app analytics
 * logger, its navigation events, the player presenter and mapToPlayVideoSource). A sub or source
 * value sent in an event is the entry's name without its prefix, in lower case.
 */
object CoreAnalyticsEvents {

    object Sources {

        /** Where a video was started from. */
        enum class PlayVideoSource {
            PLAY_VIDEO_BUBBLE,
            PLAY_VIDEO_CATALOG,
            PLAY_VIDEO_CHANNEL_MAIN,
            PLAY_VIDEO_CHANNEL_MAIN_NOT_SUB,
            PLAY_VIDEO_CHANNEL_MAIN_SUB,
            PLAY_VIDEO_CHANNEL_PLAYLISTS,
            PLAY_VIDEO_CHANNEL_VIDEO,
            PLAY_VIDEO_CHROME_CAST,
            PLAY_VIDEO_CURRENT_VIDEO,
            PLAY_VIDEO_DEEPLINK,
            PLAY_VIDEO_HISTORY,
            PLAY_VIDEO_NOTIFICATIONS,
            PLAY_VIDEO_OWN_VIDEOS,
            PLAY_VIDEO_PLAYER,
            PLAY_VIDEO_PLAYER_NEXT,
            PLAY_VIDEO_PLAYER_PREV,
            PLAY_VIDEO_PLAYLIST,
            PLAY_VIDEO_PUSH,
            PLAY_VIDEO_SEARCH,
            PLAY_VIDEO_SHORTS,
            PLAY_VIDEO_SUBSCRIPTIONS,
            PLAY_VIDEO_TAB_MAIN,
            PLAY_VIDEO_TAB_TOP,
            PLAY_VIDEO_TV_POROG,
            PLAY_VIDEO_WATCH_LATER
        }

        /** The sub of a channel screen's navigation event (no entry is named by the callers yet). */
        enum class ChannelNavigationSub {
            ;

            val subName: String
                get() = name.lowercase()
        }

        /** The sub of a stream's main navigation event. */
        enum class StreamNavigationSub {
            BROADCAST,
            LIVE;

            val subName: String
                get() = name.lowercase()
        }

        /** Where a channel was opened from. */
        enum class ToChannelNavigateSource {
            SOURCE_CURRRENT,
            SOURCE_RECCOMENDED,
            SOURCE_SEARCH,
            SOURCE_SUBSCRIBTIONS,
            SOURCE_TOP,
            SOURCE_UNKNOWN;

            val sourceName: String
                get() = name.removePrefix("SOURCE_").lowercase()
        }

        /** Where a submenu screen (watch later, history, shorts...) was opened from. */
        enum class SubmenuEventSource {
            LIKED_VIDEO,
            SHORTS,
            SUBSCRIPTIONS,
            WATCH_HISTORY,
            WATCH_LATER;

            val sourceName: String
                get() = name.lowercase()
        }

        /** Where a channel was subscribed to or unsubscribed from. */
        enum class SubscriptionsSource {
            SUBSCRIPTION_FROM_PLAYLIST,
            SUBSCRIPTION_FROM_SEARCH;

            val sourceName: String
                get() = name.lowercase()
        }

        /** Where a video was added to or removed from watch later. */
        enum class WatchLaterSource {
            OTHER,
            WATCH_LATER_CHANNEL,
            WATCH_LATER_LIKED,
            WATCH_LATER_PLAYLIST,
            WATCH_LATER_SEARCH,
            WATCH_LATER_SEARCH_FOR_YOU,
            WATCH_LATER_SHORTS,
            WATCH_LATER_SUBSCRIPTIONS,
            WATCH_LATER_VIDEO_LIST,
            WATCH_LATER_VIDEO_MAIN;

            val sourceName: String
                get() = name.removePrefix("WATCH_LATER_").lowercase()
        }
    }
}
