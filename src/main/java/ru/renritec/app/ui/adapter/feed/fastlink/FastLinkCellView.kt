/*
 * Contract for a cell that displays one picture URL, which may be null.
 */
package ru.renritec.app.ui.adapter.feed.fastlink

import ru.renritec.app.ui.adapter.feed.base.BaseResourceView

interface FastLinkCellView : BaseResourceView {
    fun setImageUrl(url: String?)
}
