/*
 * A cell that shows an optional image URL and an optional title.
 */
package ru.renritec.rutubecore.ui.adapter.feed.video

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView

interface ImageTitleCellView : BaseResourceView {
    fun setImageUrl(url: String?)
    fun setTitle(title: String?)
}
