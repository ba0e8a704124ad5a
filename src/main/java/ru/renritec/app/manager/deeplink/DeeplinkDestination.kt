package ru.renritec.app.manager.deeplink

import ru.renritec.rutubecore.manager.deeplink.BaseDeeplinkDestination

/**
 * resolveDestination matches an entry by its deeplinkPath. No entry sets resourceUrl, so it is
 * always null.
 */
enum class DeeplinkDestination(
    override val deeplinkPath: String,
    val resourceUrl: String? = null
) : BaseDeeplinkDestination {
    SEARCH("/search"),
    PAID_SUBSCRIPTION("/paid-subscription"),
    CATALOG("/catalog"),
    KIDS("/kids"),
    TV_CHANNELS("/tv-channels"),
    SPORT("/sport"),
    MY_SUBSCRIPTIONS("/my/subscriptions"),
    MY_WATCH_LATER("/my/watch-later"),
    MY_PLAYLISTS("/my/playlists"),
    MY_WATCH_HISTORY("/my/watch-history"),
    PROFILE("/profile"),
    FEEDS("/feeds"),
    CHANNEL("/channel"),
    PERSON("/person"),
    TV_SHOW("/metainfo/tv"),
    VIDEO("/video"),
    /**
     * Differs from PAID_SUBSCRIPTION by path and by handler method.
     */
    PAID_SUBSCRIPTIONS("/payment_pry"),
    MAIN("/main"),
    PLAYLIST("/plst"),
    /**
     * After VIDEO, so a "/live/video/..." path still resolves to VIDEO (resolveDestination takes
     * the first entry whose path the link contains); the navigator sends both to home.
     */
    LIVE_VIDEO("/live/video"),
    AUDIO("/audio")
}
