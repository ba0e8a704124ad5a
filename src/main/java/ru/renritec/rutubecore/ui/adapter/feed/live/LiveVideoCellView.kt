/*
 * A live video cell that takes an image, a title, details and a live mark.
 */
package ru.renritec.rutubecore.ui.adapter.feed.live

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView

interface LiveVideoCellView : BaseResourceView {
    fun setImageUrl(url: String?)
    fun setTitle(title: String)
    fun setDetails(details: String)
    fun setLiveMarkVisibility(visible: Boolean)
}
