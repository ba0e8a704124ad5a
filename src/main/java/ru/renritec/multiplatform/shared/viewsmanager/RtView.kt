/*
 * Deprecated data holder for a non-null id and its mutable view count.
 */
package ru.renritec.multiplatform.shared.viewsmanager

@Deprecated("Use updateViews and getViewsCountChangeEvent")
data class RtView(
    val viewId: String,
    var viewCount: Long,
)
