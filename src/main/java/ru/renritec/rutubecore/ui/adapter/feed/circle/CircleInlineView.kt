/*
 * Contract for an inline circle cell showing a title and an optional image.
 */
package ru.renritec.rutubecore.ui.adapter.feed.circle

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView

interface CircleInlineView : BaseResourceView {
    fun setTitle(title: String)
    fun setImageUrl(imageUrl: String?)
}
