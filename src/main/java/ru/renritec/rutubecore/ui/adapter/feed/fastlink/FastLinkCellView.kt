/*
 * Contract for a fast link cell that shows only an optional image.
 */
package ru.renritec.rutubecore.ui.adapter.feed.fastlink

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView

interface FastLinkCellView : BaseResourceView {
    fun setImageUrl(imageUrl: String?)
}
