package ru.renritec.rutubecore.analytics.submenu

/**
 * The actions of the video action submenu (`VideoActionSubmenu`), as its analytics tracker
 * (`SubmenuAnalyticsTracker.trackResult`) receives them; written from those callers, with one
 * constant for each row the submenus build.
 */
enum class AnalyticsActionSubmenu {
    ADD_TO_WATCH_LATER,
    REMOVE_FROM_WATCH_LATER,
    DOWNLOAD_VIDEO,
    SHARE,
    COMPLAIN_VIDEO,
    REMOVE_FROM_HISTORY,
    REMOVE_FROM_LIKED_VIDEOS,
}
