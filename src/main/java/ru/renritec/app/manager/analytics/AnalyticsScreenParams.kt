package ru.renritec.app.manager.analytics

/**
 * screenId is unique across entries, but screenType is not: MY_PAID reports the same type as
 * CATEGORY, so only the id separates them.
 */
enum class AnalyticsScreenParams(
    val screenId: Int,
    val screenType: String,
) {
    /**
     * Initial value before any screen is set.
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
    MY_PAID(17, "category"),
    MY_HISTORY(18, "my_history"),
    AUTH(19, "auth"),
    SPORT(20, "sport"),
    MY_PLAYLIST(21, "my_playlist"),
    MY_LIKED_VIDEOS(22, "moe_ponravilos"),
    ;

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
