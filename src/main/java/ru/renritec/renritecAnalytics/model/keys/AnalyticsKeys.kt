package ru.renritec.renritecAnalytics.model.keys

/**
 * stringName is the key actually sent, so constants can be renamed but changing a stringName
 * changes the reported parameter.
 */
enum class AnalyticsKeys(val stringName: String) {
    SESSION_ID("session_id"), // идентификатор сессии
    SESSION_TIME("session_time"),
    CID("cid"), // идентификатор устройства
    USER_ID("user_id"), // идентификатор пользователя
    DEVICE_MANUFACTURER("device_manufacturer"), //manufacturer
    DEVICE_MODEL("device_model"), //model
    OS_NAME("os_name"), // android
    OS_VERSION("os_version"), // Build release
    REFERER("referer"), // компонент активити
    ACTION("action"), // действие click, appear, screen_open, screen_close
    AUTH("auth"), // авторизованность пользователя
    SCREEN_NAME("screen_name"), // название экрана
    SCREEN_ID("screen_id"), // первый параметр из пути url страницы видео или трансляции
    SCREEN_TYPE("screen_type"), // тип экрана: видео, канал, плейлист
    BANNER_POSITION("banner_position"), // позиция баннера
    BANNER_ID("banner_id"), // баннер ид
    BANNER_NAME("banner_name"), // название баннера
    TAB_TITLE("tab_title"), // навзание таба
    TAB_ID("tab_id"), // ид таба
    SEARCH_WORD("search_word"),// строка поиска
    LIST_ID("list_id"), // ид плейлиста
    LIST_NAME("list_name"), // название плейлиста
    LIST_POSITION("list_position"), // какой по счету ролик в плейлисте
    RESULT("result"), // -1 -  ошибка 0 - отмена успех
    VIDEO_ID("video_id"), // ид видео
    /**
     * The sent key is source_video, in the reverse word order to the constant name.
     */
    VIDEO_SOURCE("source_video"), // список возможных источников которые могут привести плеер в действие
    STREAM("stream"), // трансляция
    FROM("from"), // с чего нажали следующие
    CHANNEL_ID("channel_id"), // ид канала
    CHANNEL_NAME("channel_name"), // название канала
    PAYED("payed"), // по подписке
    /**
     * Sent keys put old or new first, unlike the constant names.
     */
    QUALITY_OLD("old_quality"), // старый квалити
    QUALITY_NEW("new_quality"), // новый квалити
    INTERVAL("interval"), // на каком интервале произошло событие
    PLAY_TIME("play_time"), // время которое прошло от начала проигрывания
    ERROR_NAME("error_name"), // error name
    ERROR_NUM("error_num"), // error code
    ITEM_ID("item_id"), // ид баннера
    ITEM_NAME("item_name"), // название баннера
    BUTTON("button"), // название кнопки
    TYPE("type"), // типа контента
    DEEPLINK_SOURCE("deeplink_source"),
    DEEPLINK_URL("deeplink_url"),
    APP_VERSION("app_version"), // версия приложения
    TAB_POSITION("tab_position"), // позиция таба
    /**
     * This key is separate from LIST_ID, though both carry a playlist id, so they are not
     * interchangeable.
     */
    PLAYLIST_ID("playlist_id"), // ид плейлиста
    USED_SUGGEST_FLG("used_suggest_flg"), // подсказка
    LINK("link"),
    REASON("reason"),
}
