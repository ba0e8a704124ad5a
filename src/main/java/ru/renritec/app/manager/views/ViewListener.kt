package ru.renritec.app.manager.views

/**
 * Something whose views ViewManager counts: the id of the viewed item (null when it has none) and
 * its current view count.
 */
interface ViewListener {
    val viewId: String?
    val viewCount: Int
}
