/*
 * Turns a screen's URL, numeric id and optional slug into a typed analytics screen whose
 * screenName is a path-like string for tracking. resolve in the companion is the entry point: it
 * tests channel slugs first, then URL substrings, and falls back to SimpleScreen. Most subtypes
 * build screenName once from constructor values, while SimpleScreen computes it on each read from
 * its slug or child screens.
 */
package ru.renritec.multiplatform.core.analytics.screentracker

import ru.renritec.analytics.core.utils.parseChannelId
import ru.renritec.analytics.core.utils.parseFeedId
import ru.renritec.analytics.core.utils.parsePlaylistId

sealed class AnalyticsScreen {

    abstract val screenName: String?

    class Playlist(private val playlistId: String, private val isFromChannel: Boolean=false) : AnalyticsScreen() {
        private val screenId = "Playlist"
        override val screenName: String = "/plst/$playlistId"
    }

    object WatchHistory : AnalyticsScreen() {
        private val screenId = "WatchHistory"
        override val screenName: String = "/history"
    }

    class Playlists(private val channelId: String? = null) : AnalyticsScreen() {
        private val screenId = "Playlists"
        /**
         * With no channel the name is "/profile/playlists"; with channelId "42" it is
         * "/channel/42/playlists".
         */
        override val screenName: String = channelId?.let { "/channel/$it/playlists" } ?: "/profile/playlists"
        companion object
    }

    class Videos(private val contentListId: String) : AnalyticsScreen() {
        private val screenId = "Videos"
        override val screenName: String = "/tags/video/$contentListId"
    }

    object Own : AnalyticsScreen() {
        private val screenId = "Own"
        override val screenName: String = "/moe"
    }

    /**
     * Channel itself does not extend AnalyticsScreen; only its three nested classes do, so it
     * serves to group them under one name.
     */
    object Channel {

        /**
         * Экран "Главная канала"
         *
         * @param channelId идентификатор канала
         */
        class Main(
            private val channelId: String?
        ) : AnalyticsScreen() {
            private val screenId = "ChannelMain"
            override val screenName: String = "/channel/$channelId"
        }

        /**
         * Экран "Видео канала"
         *
         * @param channelId идентификатор канала
         */
        class Video(
            private val channelId: String?
        ) : AnalyticsScreen() {
            private val screenId = "ChannelVideo"
            override val screenName: String = "/channel/$channelId/videos"
        }

        /**
         * Экран о канале
         *
         * @param channelId идентификатор канала
         */
        class About(
            private val channelId: String?
        ) : AnalyticsScreen() {
            private val screenId = "ChannelAbout"
            override val screenName: String = "/channel/$channelId/about"
        }
    }

    /**
     * Starts as an empty list and is exposed as a read-only List type unless a subclass overrides
     * it.
     */
    open val childScreens: List<AnalyticsScreen> = mutableListOf()

    class SimpleScreen(private val screenId: String, private val screenSlug: String? = null, private val isFromCatalog: Boolean = false) : AnalyticsScreen() {
        // Recomputed on every read: the slug wins, otherwise the last child's screenName, and with
        // no slug and no children the result is null.
        override val screenName: String?
            get() = screenSlug ?: childScreens.lastOrNull()?.screenName
    }

    companion object {

        fun resolve(url: String, screenId: Long, slug: String? = null, parentScreen: AnalyticsScreen? = null): AnalyticsScreen {
            // Branch order matters: a slug containing "/channel/" with screenId 0 to 3 picks a
            // channel screen before the URL is checked, so slug "/channel/x" with screenId 2 gives
            // Playlists even if the URL contains "/playlist/custom/"; any other screenId falls
            // through to the URL checks.
            return when {
                slug?.contains("/channel/") == true && screenId == 0L -> Channel.Main(slug.parseChannelId())
                slug?.contains("/channel/") == true && screenId == 1L -> Channel.Video(slug.parseChannelId())
                slug?.contains("/channel/") == true && screenId == 2L -> Playlists(slug.parseChannelId())
                slug?.contains("/channel/") == true && screenId == 3L -> Channel.About(slug.parseChannelId())
                url.contains("/playlist/custom/") -> Playlist(url.parsePlaylistId())
                url.contains("/playlist/user/") -> Playlists()
                // A missing feed id becomes an empty string, giving the name "/tags/video/".
                url.contains("/tags/video/") -> Videos(url.parseFeedId().orEmpty())
                url.contains("/video/history") -> WatchHistory
                else -> SimpleScreen(screenId = screenId.toString(), slug)
            }
        }
    }
}
