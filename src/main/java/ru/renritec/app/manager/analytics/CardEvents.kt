/*
 * Each class here fixes one event name and packs its fields as key/value pairs for CommonEvent;
 * the base is abstract and the subclasses internal, so callers inside the module build one
 * specific event and hand it on.
 */
package ru.renritec.app.manager.analytics

import cards.CardItem
import ru.renritec.app.manager.analytics.AnalyticsEvents.CommonAction

/**
 * The video card and catalog events, written from the app analytics logger's calls. A card list
 * is sent as its size.
 */
abstract class CardEvents(
    event: String,
    action: String?,
    vararg pairs: Pair<String, Any?>,
) : CommonEvent(event, action, *pairs) {

    /**
     * Carries the same three fields as CountsUpdated; only the event name differs.
     */
    internal class ClosePreload(
        userId: String?,
        cid: String?,
        videoId: String,
    ) : CardEvents(
        "close_preload",
        null,
        "user_id" to userId,
        "cid" to cid,
        "video_id" to videoId,
    )

    internal class CountsUpdated(
        userId: String?,
        cid: String?,
        videoId: String,
    ) : CardEvents(
        "counts_updated",
        null,
        "user_id" to userId,
        "cid" to cid,
        "video_id" to videoId,
    )

    /**
     * The action goes out by its actionName, so CLICK gives "click"; a null card list gives a null
     * cards_count.
     */
    internal class ToggleCatalog(
        action: CommonAction,
        userId: String?,
        cid: String?,
        cards: List<CardItem>?,
    ) : CardEvents(
        "toggle_catalog",
        action.actionName,
        "user_id" to userId,
        "cid" to cid,
        "cards_count" to cards?.size,
    )

    internal class InitStore(
        userId: String?,
        cid: String?,
        cards: List<CardItem>,
    ) : CardEvents(
        "init_store",
        null,
        "user_id" to userId,
        "cid" to cid,
        "cards_count" to cards.size,
    )
}
