/*
 * Defines the fixed analytics payloads sent when a navigation menu entry is chosen. Each nested
 * class fixes its category, label and context strings and takes only the current screen name. It
 * then passes everything to AnalyticsEvent together with the shared leading values null,
 * "element_click" and "event". NavigationMenuTrackerImpl picks one of these classes per menu tag
 * and hands the instance to AnalyticsManager.trackEvent.
 */
package ru.renritec.app.ui.collapsibleNavMenu.analytics

import ru.renritec.analytics.core.event.AnalyticsEvent

/**
 * The class is abstract, so only the nested subclasses below can be built. The base constructor
 * forwards its four arguments by position after the three fixed leading values, so reordering them
 * here changes which AnalyticsEvent slot each string fills.
 */
abstract class NavigationMenuEvent(
    eventCategory: String,
    eventLabel: String,
    eventContext: String?,
    screenName: String,
) : AnalyticsEvent(
    null,
    "element_click",
    "event",
    eventCategory,
    eventLabel,
    eventContext,
    screenName
) {

    /**
     * Search and ProfileClick are the only entries with their own category and a null context.
     * Every other top-level option shares category "menu" and label "sidebar" and differs only by
     * its context string.
     */
    class SearchClick(screenName: String) : NavigationMenuEvent(
        eventCategory = "search",
        eventLabel = "poisk",
        eventContext = null,
        screenName = screenName
    )

    class HomeClick(screenName: String) : NavigationMenuEvent(
        eventCategory = "menu",
        eventLabel = "sidebar",
        eventContext = "glavnaya",
        screenName = screenName
    )

    class CatalogClick(screenName: String) : NavigationMenuEvent(
        eventCategory = "menu",
        eventLabel = "sidebar",
        eventContext = "kategorii",
        screenName = screenName
    )

    class MoviesAndSerialsClick(screenName: String) : NavigationMenuEvent(
        eventCategory = "menu",
        eventLabel = "sidebar",
        eventContext = "kino_i_serialy",
        screenName = screenName
    )

    class FIFA2026(screenName: String) : NavigationMenuEvent(
        eventCategory = "menu",
        eventLabel = "sidebar",
        eventContext = "chm_2026",
        screenName = screenName
    )

    class KidsClick(screenName: String) : NavigationMenuEvent(
        eventCategory = "menu",
        eventLabel = "sidebar",
        eventContext = "detyam",
        screenName = screenName
    )

    class TvClick(screenName: String) : NavigationMenuEvent(
        eventCategory = "menu",
        eventLabel = "sidebar",
        eventContext = "tv_kanaly",
        screenName = screenName
    )

    class SportClick(screenName: String) : NavigationMenuEvent(
        eventCategory = "menu",
        eventLabel = "sidebar",
        eventContext = "sport",
        screenName = screenName
    )

    class MyFocused(screenName: String) : NavigationMenuEvent(
        eventCategory = "menu",
        eventLabel = "sidebar",
        eventContext = "moe",
        screenName = screenName
    )

    /**
     * Entries of the nested section, as listed in MainMenu.SECTION_MY, use label "moe" instead of
     * "sidebar". That label is how they are told apart from the top-level item MyFocused, whose
     * context is also "moe".
     */
    class PlaylistsClick(screenName: String) : NavigationMenuEvent(
        eventCategory = "menu",
        eventLabel = "moe",
        eventContext = "playlist",
        screenName = screenName
    )

    class WatchLaterClick(screenName: String) : NavigationMenuEvent(
        eventCategory = "menu",
        eventLabel = "moe",
        eventContext = "smotret_pozzhe",
        screenName = screenName
    )

    class HistoryClick(screenName: String) : NavigationMenuEvent(
        eventCategory = "menu",
        eventLabel = "moe",
        eventContext = "istoriya_prosmotra",
        screenName = screenName
    )

    class LikedVideosClick(screenName: String) : NavigationMenuEvent(
        eventCategory = "menu",
        eventLabel = "moe",
        eventContext = "ponravilos",
        screenName = screenName
    )

    class SubscriptionsClick(screenName: String) : NavigationMenuEvent(
        eventCategory = "menu",
        eventLabel = "moe",
        eventContext = "podpiski",
        screenName = screenName
    )

    class ProfileClick(screenName: String) : NavigationMenuEvent(
        eventCategory = "profile",
        eventLabel = "vhod_v_akkaunt",
        eventContext = null,
        screenName = screenName
    )
}
