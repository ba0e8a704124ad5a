/*
 * Maps a tab to an AnalyticsScreen from its URL, optional site URL, index screenId and slug. The
 * cases are checked in order and the first match wins. Channel slugs choose a screen by index 0 to
 * 3, and the other cases test URL substrings. The result then gets parentScreen.
 */
package ru.renritec.multiplatform.shared.analytics.screentracker.resolvers

import ru.renritec.analytics.core.utils.containsSubstring
import ru.renritec.analytics.core.utils.parseChannelId
import ru.renritec.analytics.core.utils.parseFeedId
import ru.renritec.analytics.core.utils.parsePlaylistId
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.isShortsUrl
import ru.renritec.multiplatform.shared.analytics.screentracker.isSubscriptionsUrl

object TabScreenResolver {

    fun resolve(
        url: String,
        siteUrl: String?,
        screenId: Long,
        slug: String? = null,
        parentScreen: AnalyticsScreen? = null,
    ): AnalyticsScreen {

        // A null siteUrl is dropped, and then the substring checks look only at url.
        val urls = listOfNotNull(url, siteUrl)

        val analyticsScreen = when {

            // For a channel slug with an index other than 0 to 3, the URL checks run next, and the
            // fallback is SimpleScreen, so index 7 gives "7".
            slug != null && slug.contains("/channel/") && screenId == 0L -> AnalyticsScreen.Channel.Main(slug.parseChannelId())

            slug != null && slug.contains("/channel/") && screenId == 1L -> AnalyticsScreen.Channel.Video(slug.parseChannelId())

            slug != null && slug.contains("/channel/") && screenId == 2L -> AnalyticsScreen.Playlists(slug.parseChannelId())

            slug != null && slug.contains("/channel/") && screenId == 3L -> AnalyticsScreen.Channel.About(slug.parseChannelId())

            // The playlist id is parsed from url even when only siteUrl matched.
            urls.containsSubstring("/playlist/custom/") ->
                AnalyticsScreen.Playlist(url.parsePlaylistId())

            urls.containsSubstring("/playlist/user/", "/playlist/favorite/") ->
                AnalyticsScreen.Playlists()

            urls.containsSubstring("/tags/video/") ->
                AnalyticsScreen.Videos(url.parseFeedId().orEmpty())

            // These three cases check url only. The history check with the shorts parameter must
            // come before plain history, so "/video/history?origin_type=rshorts" gives
            // FeedsShorts.
            url.isSubscriptionsUrl() && url.isShortsUrl() -> AnalyticsScreen.FeedsShorts
            url.contains("/video/history") && url.isShortsUrl() -> AnalyticsScreen.FeedsShorts
            url.contains("/video/history") -> AnalyticsScreen.WatchHistory

            else -> AnalyticsScreen.SimpleScreen(screenId.toString(), slug)
        }
        // This is assigned even when null, which replaces any parent already on that instance.
        analyticsScreen.parentScreen = parentScreen
        return analyticsScreen

    }

}
