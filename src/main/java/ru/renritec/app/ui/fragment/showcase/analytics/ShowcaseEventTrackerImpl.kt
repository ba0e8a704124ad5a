/*
 * Implements the showcase tracker by building a ShowcaseEvent per callback and handing it to the
 * analytics manager, stamped with the screen name the shared screen holder reports at that moment.
 * onContentShown is the one method that changes shared state. It classifies the showcase url into
 * an analytics screen, stores it in the holder, and only then sends the screen-shown event, so the
 * name is read after the screen is set. Channel and person urls also yield a numeric channel id
 * taken from the url path.
 */
package ru.renritec.app.ui.fragment.showcase.analytics

// The screens and holder under the names of the build's shared screen tracker (this file named another generation's).
import ru.renritec.rutubecore.config.AppConfig
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen.Catalog as SmartCategoryScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen.Channel.About as ChannelAboutScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen.Channel.Main as ChannelMainScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen.ChannelSearchResults as ChannelSearchScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen.Channel.Video as ChannelVideosScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen.SimpleScreen as GenericScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen.WatchHistory as HistoryScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen.LikedVideosTv as LikedVideosScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen.MainTv as MainFeedScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen.Playlists as PlaylistScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder as ScreenHolder
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen.WatchLater as WatchLaterScreen
import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager

// Joins to the build's names: the main feed's name is the app config's feed platform, the holder's screen its
// current screen, dispatch the manager's trackEvent; the championship page has no screen of its own (a simple one).
private val AppConfig.feedName get() = feedPlatrorm
/**
 * Setting null is ignored, so the holder keeps its previous screen; reading goes straight to
 * currentScreen.
 */
private var ScreenHolder.screen: AnalyticsScreen? get() = currentScreen; set(value) { value?.let(::setScreen) }
private val ScreenHolder.screenName get() = getCurrentScreenName()
private fun AnalyticsManager.dispatch(event: AnalyticsEvent) = trackEvent(event)
private val ChampionshipScreen get() = GenericScreen("Championship", "/chempionat-mira-po-futbolu-2026")

internal class ShowcaseEventTrackerImpl(
    private val appConfig: AppConfig,
    private val screenHolder: ScreenHolder,
    private val analyticsManager: AnalyticsManager,
) : ShowcaseEventTracker {
    // Read fresh on every access, so each event carries the holder's name at dispatch time rather
    // than at construction.
    private val screenName: String
        get() = screenHolder.screenName

    // Leading digits after the prefix; the whole string is used when the prefix is absent.
    private fun String.getChannelId(prefix: String): String = substringAfter(prefix, this).takeWhile { it.isDigit() }

    // Each of the five known tab names maps to a screen built from the channel id. Any other tab
    // falls back to a simple screen named and addressed by the slug.
    private fun getAnalyticsScreenForChannel(
        channelId: String,
        slug: String,
        tabName: String,
    ): AnalyticsScreen =
        when (tabName) {
            "Главная" -> ChannelMainScreen(channelId)
            "Видео" -> ChannelVideosScreen(channelId)
            "Плейлисты" -> PlaylistScreen(channelId)
            "Поиск" -> ChannelSearchScreen(channelId)
            "О канале" -> ChannelAboutScreen(channelId)
            else -> GenericScreen(slug, slug)
        }

    override fun onChannelReportClick(channelId: String) {
        analyticsManager.dispatch(
            event =
                ShowcaseEvent.ChannelReportClick(
                    channelId = channelId,
                    screenName = screenName,
                ),
        )
    }

    override fun onChannelSubscribeClick(channelId: String) {
        analyticsManager.dispatch(
            event =
                ShowcaseEvent.ChannelSubscribeClick(
                    channelId = channelId,
                    screenName = screenName,
                ),
        )
    }

    override fun onChannelSubscribeClickNotAuthorized() {
        analyticsManager.dispatch(
            event =
                ShowcaseEvent.ChannelSubscribeClickNotAuthorized(
                    screenName = screenName,
                ),
        )
    }

    override fun onChannelUnsubscribeClick(channelId: String) {
        analyticsManager.dispatch(
            event =
                ShowcaseEvent.ChannelUnsubscribeClick(
                    channelId = channelId,
                    screenName = screenName,
                ),
        )
    }

    override fun onContentShown(
        showcaseUrl: String,
        slug: String,
        tabName: String,
    ) {
        // Checked first, so a url holding both the feed path and, say, /channel/ counts as the
        // main page.
        val isMainPage = showcaseUrl.contains("/feeds/${appConfig.feedName}")

        // Declared without a value and assigned exactly once in every when branch, which Kotlin's
        // definite assignment check enforces. Only channel and person urls set a non-null id.
        val channelId: String?
        screenHolder.screen =
            when {
                isMainPage -> {
                    channelId = null

                    MainFeedScreen
                }

                // Branches are tested top to bottom by substring, and the first match wins, so
                // order matters wherever one path can contain another.
                showcaseUrl.contains("/feeds/smart_category") -> {
                    channelId = null

                    SmartCategoryScreen
                }

                showcaseUrl.contains("/playlist/favorite") -> {
                    channelId = null

                    PlaylistScreen()
                }

                showcaseUrl.contains("/playlist/future") -> {
                    channelId = null

                    WatchLaterScreen
                }

                showcaseUrl.contains("/video/history") -> {
                    channelId = null

                    HistoryScreen
                }

                // This fixed page has no dedicated screen type and uses the simple screen defined
                // at the top of the file.
                showcaseUrl.contains("/chempionat-mira-po-futbolu-2026") -> {
                    channelId = null

                    ChampionshipScreen
                }

                showcaseUrl.contains("/channel/") -> {
                    // For example, /api/channel/12345/videos gives 12345. If no digits follow the
                    // prefix, the id is an empty string, which is still passed on.
                    channelId = showcaseUrl.getChannelId(prefix = "/channel/")

                    getAnalyticsScreenForChannel(channelId, slug, tabName)
                }

                showcaseUrl.contains("/video/person/") -> {
                    // Person pages are treated as channel pages, with the id read after the person
                    // prefix in the same way.
                    channelId = showcaseUrl.getChannelId(prefix = "/video/person/")

                    getAnalyticsScreenForChannel(channelId, slug, tabName)
                }

                // Unlike the other patterns, this one has no leading slash, so it also matches
                // inside a longer path segment.
                showcaseUrl.contains("v2/reactions/videos/liked") -> {
                    channelId = null

                    LikedVideosScreen
                }

                else -> {
                    // Unrecognised urls become a simple screen named and addressed by the slug,
                    // with no channel id.
                    channelId = null

                    GenericScreen(slug, slug)
                }
            }

        // Sent after the screen is stored, so screenName is read from the holder once it holds the
        // new screen.
        analyticsManager.dispatch(
            event =
                ShowcaseEvent.ScreenShown(
                    channelId = channelId,
                    screenName = screenName,
                ),
        )
    }

    // Success callbacks mirror the click ones but send the success events, again with the holder's
    // current name.
    override fun onSuccessChannelSubscribe(channelId: String) {
        analyticsManager.dispatch(
            event =
                ShowcaseEvent.SuccessChannelSubscribe(
                    channelId = channelId,
                    screenName = screenName,
                ),
        )
    }

    override fun onSuccessChannelUnsubscribe(channelId: String) {
        analyticsManager.dispatch(
            event =
                ShowcaseEvent.SuccessChannelUnsubscribe(
                    channelId = channelId,
                    screenName = screenName,
                ),
        )
    }
}
