/*
 * View contract for a feed cell showing an image URL and a nullable title.
 */
package ru.renritec.app.ui.adapter.feed.video

import ru.renritec.app.ui.adapter.feed.base.BaseResourceView

interface ImageTitleCellView : BaseResourceView {
    fun setImageUrl(url: String?)

    fun setTitle(title: String?)
}
