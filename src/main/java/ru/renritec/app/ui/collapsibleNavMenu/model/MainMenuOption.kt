/*
 * Enumerates every navigation menu entry with its title string, icon drawable, MainTab tag and
 * view id. The tag links an option to NavigationMenuTrackerImpl, which compares it against
 * incoming tags. The id lets the companion lookups map a view id back to a tag or a title.
 * MainMenu groups these constants into lists.
 */
package ru.renritec.app.ui.collapsibleNavMenu.model

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import ru.renritec.app.R

/**
 * Tags and ids must be unique per entry. Both lookups below and the tracker take the first match,
 * so a duplicate would make later entries unreachable.
 */
enum class MainMenuOption(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    val tag: String,
    @IdRes val idRes: Int,
) {
    SEARCH(
        R.string.main_menu_search_title,
        R.drawable.ic_menu3_search_40_selector,
        MainTab.SEARCH_TAB,
        R.id.navMenuSearchId
    ),
    HOME(
        R.string.main_menu_home_title,
        R.drawable.ic_menu3_home_40_selector,
        MainTab.MAIN_TAB,
        R.id.navMenuHomeId
    ),
    PAID_SUBSCRIPTIONS(
        R.string.main_menu_paid_subscriptions_title,
        R.drawable.ic_menu3_paidsubscription_40_selector,
        MainTab.PAID_SUBSCRIPTIONS_TAB,
        R.id.navMenuPaidSubscriptionsId
    ),
    CATALOG(
        R.string.main_menu_catalog_title,
        R.drawable.ic_menu3_category_40_selector,
        MainTab.CATEGORY_TAB,
        R.id.navMenuCategoryId
    ),
    MOVIES_AND_SERIALS(
        R.string.main_menu_movies_and_serials_title,
        R.drawable.ic_menu3_movies_40_selector,
        MainTab.MOVIES_AND_SERIALS_TAB,
        R.id.navMenuMoviesAndSerialsId
    ),
    FIFA_WORLD_CUP_2026(
        R.string.main_menu_fifa_2026,
        R.drawable.ic_menu3_football_40_selector,
        MainTab.FIFA_2026,
        R.id.fifa2026Id
    ),
    KIDS(
        R.string.main_menu_kids_title,
        R.drawable.ic_menu3_kids_40_selector,
        MainTab.KIDS_TAB,
        R.id.navMenuKidsId
    ),
    TV(
        R.string.main_menu_tv_title,
        R.drawable.ic_menu3_tv_40_selector,
        MainTab.TV_TAB,
        R.id.navMenuTvId
    ),
    SPORT(
        R.string.main_menu_sport_title,
        R.drawable.ic_menu3_sport_40_selector,
        MainTab.SPORT_TAB,
        R.id.navMenuSportId
    ),
    MY(
        R.string.main_menu_my_title,
        R.drawable.ic_menu3_my_40_selector,
        MainTab.MY_TAB,
        R.id.navMenuMyId
    ),
    PROFILE(
        R.string.main_menu_profile_title,
        R.drawable.ic_menu3_user_64_selector,
        MainTab.PROFILE_TAB,
        R.id.navMenuProfileId
    ),
    /**
     * Section entries pass 0 as the icon, a value Android never assigns as a resource id, so they
     * have no drawable.
     */
    SUBSCRIPTIONS(
        R.string.main_menu_subscriptions_title,
        0,
        MainTab.SUBSCRIPTIONS_TAB,
        R.id.navMenuSubscriptionsId
    ),
    WATCH_LATER(
        R.string.main_menu_view_later_title,
        0,
        MainTab.VIEW_LATER_TAB,
        R.id.navMenuViewLaterId
    ),
    LIKED_VIDEOS(
        R.string.main_menu_liked_videos_title,
        0,
        MainTab.LIKED_VIDEO_TAB,
        R.id.navMenuVLikedVideoId
    ),
    HISTORY(
        R.string.main_menu_view_history_title,
        0,
        MainTab.VIEW_HISTORY_TAB,
        R.id.navMenuViewHistoryId
    ),
    PLAYLISTS(
        R.string.main_menu_playlists_title,
        0,
        MainTab.PLAYLISTS_TAB,
        R.id.navMenuPlaylistsId
    ),

    /**
     * This entry is in no MainMenu list and has no tracker branch, so choosing it sends no
     * analytics event.
     */
    DEBUG_PANEL(
        R.string.debug_panel_tab_title,
        R.drawable.ic_menu3_debug_40_selector,
        MainTab.DEBUG_PANEL_TAB,
        R.id.navMenuDebugPanelId
    ),
    ;

    companion object {
        /**
         * Searches values() linearly, which builds a new array on each call, and returns null when
         * no entry has the given id.
         */
        fun getTagByResId(@IdRes idRes: Int) = values().firstOrNull { it.idRes == idRes }?.tag

        /**
         * Accepts a nullable id. Null never equals an Int idRes, so it returns null, as an unknown
         * id also does.
         */
        @StringRes
        fun getTitleResByResId(@IdRes idRes: Int?) =
            values().firstOrNull { it.idRes == idRes }?.titleRes

    }
}
