package ru.renritec.rutubecore.manager.analytics

import java.io.Serializable
import unnamed.VideoSourceFrom

sealed class SourceFrom : Serializable, VideoSourceFrom {

    object Main : SourceFrom()
    object Catalog : SourceFrom()
    object Streams : SourceFrom()
    object TVBroadcasts : SourceFrom()
    object Subscriptions : SourceFrom()
    object WatchLater : SourceFrom()
    object Own : SourceFrom()
    object Search : SourceFrom()
    object Profile : SourceFrom()
    class Unknown : SourceFrom()
    object Top : SourceFrom()
    object OwnerVideos : SourceFrom()
    object Notifications : SourceFrom()
    object History : SourceFrom()
    object Playlist : SourceFrom()
    // Written from their callers: the shorts and liked-videos screens (analytics loggers), the
    // minidrama and slug screens (the root presenter's shorts opening).
    object Shorts : SourceFrom()
    object LikedVideo : SourceFrom()
    object Minidrama : SourceFrom()
    data class Slug(val slug: String) : SourceFrom()
    // Written from its caller, the analytics logger's watch-later source for the search's
    // "for you" block.
    object SearchForYou : SourceFrom()

    data class Channel(
        val tab: ChannelTab
    ) : SourceFrom() {

        /**
         * Needed because data classes generate their own toString with fields. This keeps
         * "channel" and leaves out the tab.
         */
        override fun toString() =
            Channel::class.simpleName?.lowercase().toString()

        enum class ChannelTab {
            // Главная
            MAIN,

            // Видео
            VIDEOS,

            // Плейлисты
            PLAYLISTS,

            //О канале
            INFO,

            // Shorts (written from its callers, the feed's channel tab checks)
            SHORTS
        }
    }

    sealed class Player() : SourceFrom() {
        object Description : Player()
        object Playlist : Player()
        data class Recommendation(val isInline: Boolean) : Player()
    }

    data class Deeplink(val url: String, val fromPush: Boolean) : SourceFrom()
    data class Bubble(val bubbleName: String) : SourceFrom()

    /**
     * The analytics name is the lowercase class name, e.g. WatchLater gives "watchlater".
     * Player.Playlist and the top-level Playlist both give "playlist".
     */
    override fun toString() =
        this::class.simpleName?.lowercase().toString()
}
