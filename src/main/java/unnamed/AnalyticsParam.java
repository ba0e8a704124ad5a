/*
 * Enumerates analytics parameter keys. Each constant carries the exact string sent as the
 * parameter name and exposes it through getStringName.
 */
package unnamed;

public enum AnalyticsParam {
    SESSION_ID("session_id"),
    SESSION_TIME("session_time"),
    CID("cid"),
    USER_ID("user_id"),
    DEVICE_MANUFACTURER("device_manufacturer"),
    DEVICE_MODEL("device_model"),
    OS_NAME("os_name"),
    OS_VERSION("os_version"),
    REFERER("referer"),
    ACTION("action"),
    AUTH("auth"),
    SCREEN_NAME("screen_name"),
    SCREEN_ID("screen_id"),
    SCREEN_TYPE("screen_type"),
    BANNER_POSITION("banner_position"),
    BANNER_ID("banner_id"),
    BANNER_NAME("banner_name"),
    TAB_TITLE("tab_title"),
    TAB_ID("tab_id"),
    SEARCH_WORD("search_word"),
    LIST_ID("list_id"),
    LIST_NAME("list_name"),
    LIST_POSITION("list_position"),
    RESULT("result"),
    VIDEO_ID("video_id"),
    /**
     * The key string does not always match the constant name. This one is source_video,
     * QUALITY_OLD and QUALITY_NEW put the quality word last, and PAGE_LOAD_ID drops an underscore,
     * so callers must use getStringName rather than name().
     */
    VIDEO_SOURCE("source_video"),
    VIDEO_SOURCE_ID("source_video_id"),
    STREAM("stream"),
    FROM("from"),
    CHANNEL_ID("channel_id"),
    CHANNEL_NAME("channel_name"),
    PAYED("payed"),
    QUALITY_OLD("old_quality"),
    QUALITY_NEW("new_quality"),
    INTERVAL("interval"),
    PLAY_TIME("play_time"),
    ERROR_NAME("error_name"),
    ERROR_NUM("error_num"),
    ITEM_ID("item_id"),
    ITEM_NAME("item_name"),
    BUTTON("button"),
    BUTTON_NAME("button_name"),
    TYPE("type"),
    DEEPLINK_SOURCE("deeplink_source"),
    DEEPLINK_URL("deeplink_url"),
    APP_VERSION("app_version"),
    TAB_POSITION("tab_position"),
    PLAYLIST_ID("playlist_id"),
    USED_SUGGEST_FLG("used_suggest_flg"),
    LINK("link"),
    REASON("reason"),
    CLICKED_VIDEO("clicked_video"),
    SEASON("season"),
    EPISODE("episode"),
    SUB_NAME("sub_name"),
    PAGE_LOAD_ID("pageload_id");

    /**
     * Fixed per constant at construction; this string, not the enum name, is the key that gets
     * sent.
     */
    private final String stringName;

    AnalyticsParam(String str) {
        this.stringName = str;
    }

    public final String getStringName() {
        return this.stringName;
    }
}
