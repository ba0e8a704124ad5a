/*
 * Deprecated contract for an item with a nullable id and a mutable view count.
 */
package ru.renritec.multiplatform.shared.viewsmanager

@Deprecated("Use updateViews and getViewsCountChangeEvent")
interface IViewable {

    val viewId: String?
    var viewCount: Long
}
