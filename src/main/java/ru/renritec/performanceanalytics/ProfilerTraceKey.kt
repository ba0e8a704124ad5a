package ru.renritec.performanceanalytics

/**
 * Names of the profiler's trace sections (system trace sections around parsing, composition and
 * player work); [sectionName] is the name a section is recorded under.
 */
enum class ProfilerTraceKey {
    DESERIALIZATION_FEED_RESPONSE,
    DESERIALIZATION_RESOURCE_RESPONSE,
    PLAYER_ANALYTICS_HANDLERS_CREATION,
    PLAYER_ANALYTICS_MANAGER_PROCESS_EVENT,
    QR_GENERATION_FOR_TV,
    OPEN_LOGIN_FOR_SUBSCRIPTION_SCREEN_TV,
    OPEN_TV_PLAYER_OVERLAY,
    SINGLE_PLAYLIST_ITEM_TV_COMPOSITION,
    SINGLE_RECOMMENDATION_ITEM_TV_COMPOSITION,
    CONTINUE_WATCHING_STUB_COMPOSITION,
    TV_PLAYER_TIMEBAR,
    CREATE_AND_DRAW_TIMELINE,
    CALCULATE_CURRENT_PLAYING_SEGMENT,
    CALCULATE_TITLE_TEXT;

    val sectionName: String
        get() = name
}
