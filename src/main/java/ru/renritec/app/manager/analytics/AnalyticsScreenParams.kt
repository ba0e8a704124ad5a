/*
 * Lists the analytics screens with numeric ids and type strings, and maps fragment tags or feed
 * urls to them. getAnalyticsScreenParams picks one string from an outer and an inner fragment by
 * the first rule that matches. toAnalyticsScreenParams then turns that string into a screen: first
 * by exact tag, then by url substring, and otherwise UNDEFINED.
 */
package ru.renritec.app.manager.analytics

import androidx.fragment.app.Fragment

/**
 * An entry's screenId and screenType appear in events as SCREEN_ID and SCREEN_TYPE once an
 * AnalyticsScreen built from it is recorded.
 */
enum class AnalyticsScreenParams(
    val screenId: Int,
    val screenType: String,
) {
    /**
     * Result for any unrecognised or null string, and the provider's starting screen.
     */
    UNDEFINED(-1, "undefined"),
    MAIN(1, "main"),
    SEARCH(2, "search"),
    VIDEO(3, "video"),
    CHANNEL(4, "channel"),
    PROJECT(5, "project"),
    PLAYLIST(6, "playlist"),
    CATEGORY_INDEX(7, "category_index"),
    CATEGORY(8, "category"),
    CATEGORY_COVERS(9, "category_covers"),
    KIDS(10, "kids"),
    TV(11, "tv"),
    SUBSCRIPTIONS(12, "subscriptions"),
    EXIT(13, "exit"),
    ERROR(14, "error"),
    MY_SUBSCRIPTIONS(15, "my_subscriptions"),
    MY_VIDEOS(16, "my_videos"),
    /**
     * Shares the type "category" with CATEGORY, so only screenId tells the two apart in events.
     */
    MY_PAID(17, "category"),
    MY_HISTORY(18, "my_history"),
    AUTH(19, "auth"),
    SPORT(20, "sport"),
    MY_PLAYLIST(21, "my_playlist"),
    MY_LIKED_VIDEOS(22, "moe_ponravilos"),
    ;

    /**
     * The when branches below repeat these urls as literals, so changing one here doesn't change
     * the matching.
     */
    companion object {
        /**
         * api/feeds/
         */
        const val CATEGORY_CARDS_URL = "https://renritec.ru/api/feeds/"

        /**
         * полный: https://renritec.ru/api/feeds/smart_category
         */
        const val CATEGORY_INDEX_URL = "https://renritec.ru/api/feeds/smart_category"

        /**
         * полный: https://renritec.ru/api/feeds/kids
         */
        const val KIDS_URL = "https://renritec.ru/api/feeds/kids"

        /**
         * полный: https://renritec.ru/api/feeds/live_smarttv
         */
        const val TV_LIVE_URL = "https://renritec.ru/api/feeds/live_smarttv"

        /**
         * полный: https://renritec.ru/api/video/person/
         */
        const val CHANNEL_URL = "https://renritec.ru/api/video/person/"

        /**
         * плейлист, без id
         * https://renritec.ru/api/metainfo/playlist/favorite/
         */
        const val MY_PLAYLIST_URL = "https://renritec.ru/api/metainfo/playlist/favorite/"

        /**
         * проект, без id
         */
        const val PROJECT_URL = "https://renritec.ru/api/metainfo/tv/"
    }
}

/**
 * Exact tag names are checked first, so a tag like "search_results" never reaches the substring
 * checks. A null receiver falls through to UNDEFINED.
 */
fun String?.toAnalyticsScreenParams(): AnalyticsScreenParams {
    return when (this) {
        "MAIN_TAB" -> AnalyticsScreenParams.MAIN
        "SEARCH_TAB" -> AnalyticsScreenParams.SEARCH
        "CATEGORY_TAB" -> AnalyticsScreenParams.CATEGORY_INDEX
        "KIDS_TAB" -> AnalyticsScreenParams.KIDS
        "TV_TAB" -> AnalyticsScreenParams.TV
        "SPORT_TAB" -> AnalyticsScreenParams.SPORT
        "SUBSCRIPTIONS_TAB" -> AnalyticsScreenParams.MY_SUBSCRIPTIONS
        "PAID_SUBSCRIPTIONS_TAB" -> AnalyticsScreenParams.MY_PAID
        "VIEW_LATER_TAB" -> AnalyticsScreenParams.MY_VIDEOS
        "LIKED_VIDEO_TAB" -> AnalyticsScreenParams.MY_LIKED_VIDEOS
        "VIEW_HISTORY_TAB" -> AnalyticsScreenParams.MY_HISTORY
        "PROFILE_TAB" -> AnalyticsScreenParams.AUTH
        "PLAYLISTS_TAB" -> AnalyticsScreenParams.MY_PLAYLIST
        "exit" -> AnalyticsScreenParams.EXIT
        "error" -> AnalyticsScreenParams.ERROR
        "player" -> AnalyticsScreenParams.VIDEO
        "search_results" -> AnalyticsScreenParams.SEARCH
        "search" -> AnalyticsScreenParams.SEARCH
        "playlist_panel" -> AnalyticsScreenParams.PLAYLIST
        else -> when {
            // Checks run top down and the first substring hit wins. For example,
            // ".../api/video/person/42" gives CHANNEL, and ".../api/feeds/kids" gives CATEGORY
            // because only the tab tag maps to KIDS.
            this?.contains("https://renritec.ru/api/video/person/") == true -> AnalyticsScreenParams.CHANNEL
            this?.contains("https://renritec.ru/api/metainfo/tv/") == true -> AnalyticsScreenParams.PROJECT
            this?.contains("https://renritec.ru/api/feeds/") == true -> AnalyticsScreenParams.CATEGORY
            this?.contains("https://renritec.ru/api/feeds/smart_category") == true -> AnalyticsScreenParams.CATEGORY_INDEX
            this?.contains("https://renritec.ru/api/metainfo/playlist/favorite/") == true -> AnalyticsScreenParams.MY_PLAYLIST
            "showcase" == this -> AnalyticsScreenParams.MAIN
            else -> AnalyticsScreenParams.UNDEFINED
        }
    }
}

// Picks the screen key from the outer fragment's tag, the inner fragment's tag or its "url" argument.
fun getAnalyticsScreenParams(outer: Fragment?, inner: Fragment?): AnalyticsScreenParams {
    // The first true branch yields a tag or url, possibly null, which is then mapped by
    // toAnalyticsScreenParams.
    return when {
        // An outer player fragment wins regardless of the inner fragment.
        outer?.tag == "player" -> {
            "player"
        }

        // A showcase without a url is named by its tab, e.g. outer "MAIN_TAB" gives MAIN.
        inner?.arguments?.getString("url") == null && inner?.tag == "showcase" -> {
            outer?.tag
        }

        // Gives AUTH for the profile tab.
        inner?.arguments?.getString("url") == null && outer?.tag == "PROFILE_TAB" -> {
            outer.tag
        }

        // A tab's own root feed counts as the tab itself. This branch gives KIDS, where the url
        // alone would give CATEGORY; the TV and category branches below work the same way.
        inner?.arguments?.getString("url") == "https://renritec.ru/api/feeds/kids" && outer?.tag == "KIDS_TAB" -> {
            outer.tag
        }

        inner?.arguments?.getString("url") == "https://renritec.ru/api/feeds/live_smarttv" && outer?.tag == "TV_TAB" -> {
            outer.tag
        }

        inner?.arguments?.getString("url") == "https://renritec.ru/api/feeds/smart_category" && outer?.tag == "CATEGORY_TAB" -> {
            outer.tag
        }

        // A null inner fragment also lands here, since its url is null and its tag isn't
        // "showcase". Its null tag then maps to UNDEFINED.
        inner?.arguments?.getString("url") == null && inner?.tag != "showcase" -> {
            inner?.tag
        }

        else -> {
            // Only reached with a non-null url, which is then classified by substring.
            inner?.arguments?.getString("url") ?: outer?.tag
        }
    }.toAnalyticsScreenParams()
}
