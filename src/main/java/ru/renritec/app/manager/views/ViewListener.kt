package ru.renritec.app.manager.views

/**
 * A screen item whose views ViewManager counts, as the feed's video cell presenter implements it:
 * the id of the viewed item (null when it has none), its current view count, and setViewCount to
 * show a new count.
 */
interface ViewListener {
    val viewId: String?
    val viewCount: Int

    fun setViewCount(count: Int)
}
