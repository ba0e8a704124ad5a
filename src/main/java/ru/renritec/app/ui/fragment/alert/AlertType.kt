package ru.renritec.app.ui.fragment.alert

/**
 * Back press acts only on DELETE_CARD, GENERAL_ERROR and PAID_SUBSCRIPTIONS_ERROR; close click
 * only on ENSURE_LOGOUT.
 */
enum class AlertType {
    SUBSCRIPTIONS_EMPTY,
    HISTORY_EMPTY,
    HISTORY_CLEAR,
    WATCH_LATER_EMPTY,
    LIKED_VIDEOS_EMPTY,
    ENSURE_UNSUBSCRIBE,
    ENSURE_LOGOUT,
    ENSURE_REMOVE_FAVORITE_PLAYLIST,
    NO_INTERNET,
    GENERAL_ERROR,
    GENERAL_ERROR_WITH_BACK_NAVIGATION_SUPPORT,
    UNEXPECTED_LOGOUT,
    PLAYLISTS_EMPTY,
    DELETE_CARD,
    CANCEL_SUBSCRIPTION,
    PAID_SUBSCRIPTIONS_ERROR,
    // Ordinal 16: the search history clear confirmation (its back press and buttons run the
    // fragment's quinary/quaternary actions).
    SEARCH_HISTORY_CLEAR,
}
