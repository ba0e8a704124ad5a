/*
 * Contract for a grid cell with an optional title and an optional image.
 */
package ru.renritec.rutubecore.ui.adapter.feed.grid

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView

interface ImageTitleCellView : BaseResourceView {

    fun setTitle( title: String?)

    fun setImageUrl(imageUrl: String?)
}
