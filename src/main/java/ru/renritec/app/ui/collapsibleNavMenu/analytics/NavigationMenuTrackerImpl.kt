/*
 * Turns a menu selection tag into a NavigationMenuEvent and sends it through AnalyticsManager. The
 * screen name comes from AnalyticsScreenHolder at call time, so the event carries whichever screen
 * the holder reports at that moment. Tags with no matching branch are dropped without any call to
 * the manager.
 */
package ru.renritec.app.ui.collapsibleNavMenu.analytics

import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.ui.collapsibleNavMenu.model.MainMenuOption

class NavigationMenuTrackerImpl(
    val screenHolder: AnalyticsScreenHolder,
    val analyticsManager: AnalyticsManager,
) : NavigationMenuTracker {

    /**
     * Matches tag against MainMenuOption tags by string equality. For example, "SEARCH_TAB" yields
     * SearchClick, and "SUBSCRIPTIONS_TAB" yields SubscriptionsClick with label "moe".
     */
    override fun onMenuItemSelected(tag: String) {
        // This read happens before the match, so the screen holder is queried even when the tag
        // turns out to be untracked.
        val screenName = screenHolder.getCurrentScreenName()
        val event = when (tag) {
            MainMenuOption.SEARCH.tag -> {
                NavigationMenuEvent.SearchClick(screenName = screenName)
            }

            MainMenuOption.HOME.tag -> {
                NavigationMenuEvent.HomeClick(screenName = screenName)
            }

            MainMenuOption.CATALOG.tag -> {
                NavigationMenuEvent.CatalogClick(screenName = screenName)
            }

            MainMenuOption.MOVIES_AND_SERIALS.tag -> {
                NavigationMenuEvent.MoviesAndSerialsClick(screenName = screenName)
            }

            MainMenuOption.FIFA_WORLD_CUP_2026.tag -> {
                NavigationMenuEvent.FIFA2026(screenName = screenName)
            }

            MainMenuOption.KIDS.tag -> {
                NavigationMenuEvent.KidsClick(screenName = screenName)
            }

            MainMenuOption.TV.tag -> {
                NavigationMenuEvent.TvClick(screenName = screenName)
            }

            MainMenuOption.SPORT.tag -> {
                NavigationMenuEvent.SportClick(screenName = screenName)
            }

            MainMenuOption.MY.tag -> {
                NavigationMenuEvent.MyFocused(screenName = screenName)
            }

            MainMenuOption.PROFILE.tag -> {
                NavigationMenuEvent.ProfileClick(screenName = screenName)
            }

            MainMenuOption.SUBSCRIPTIONS.tag -> {
                NavigationMenuEvent.SubscriptionsClick(screenName = screenName)
            }

            MainMenuOption.WATCH_LATER.tag -> {
                NavigationMenuEvent.WatchLaterClick(screenName = screenName)
            }

            MainMenuOption.LIKED_VIDEOS.tag -> {
                NavigationMenuEvent.LikedVideosClick(screenName = screenName)
            }

            MainMenuOption.HISTORY.tag -> {
                NavigationMenuEvent.HistoryClick(screenName = screenName)
            }

            MainMenuOption.PLAYLISTS.tag -> {
                NavigationMenuEvent.PlaylistsClick(screenName = screenName)
            }

            else -> {
                // Unknown tags return here and nothing is sent, as do PAID_SUBSCRIPTIONS and
                // DEBUG_PANEL, which have no branch. A new MainMenuOption needs both a branch here
                // and a NavigationMenuEvent subclass before it is tracked.
                return
            }
        }

        // Reached only with a built event, since every non-else branch creates one.
        analyticsManager.trackEvent(
            event = event
        )
    }
}
