package unnamed

import ru.renritec.app.ui.collapsibleNavMenu.model.MainTab

/**
 * The TV menu's tabs. [tag] is the fragment tag the router gives each tab's container
 * (`Router.selectTab`) and the `TAB_TAG` argument that `TabContainerFragment` reads.
 */
enum class TabTag(private val tag: String) {
    HOME(MainTab.MAIN_TAB),
    SPORT(MainTab.SPORT_TAB),
    SEARCH(MainTab.SEARCH_TAB),
    CATALOG(MainTab.CATEGORY_TAB),
    MOVIES_AND_SERIALS(MainTab.MOVIES_AND_SERIALS_TAB),
    KIDS(MainTab.KIDS_TAB),
    TV(MainTab.TV_TAB),
    PROFILE(MainTab.PROFILE_TAB),
    MY(MainTab.MY_TAB),
    SUBSCRIPTIONS(MainTab.SUBSCRIPTIONS_TAB),
    PAID_SUBSCRIPTIONS(MainTab.PAID_SUBSCRIPTIONS_TAB),
    WATCH_LATER(MainTab.VIEW_LATER_TAB),
    LIKED_VIDEOS(MainTab.LIKED_VIDEO_TAB),
    PLAYLISTS(MainTab.PLAYLISTS_TAB),
    HISTORY(MainTab.VIEW_HISTORY_TAB),
    DEBUG_PANEL(MainTab.DEBUG_PANEL_TAB);

    fun tag(): String = tag
}
