/*
 * Contract for a favourite category cell: an optional image plus a switch for a transparent
 * background.
 */
package ru.renritec.rutubecore.ui.adapter.feed.favouriteCategory

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView

interface FavouriteCategoryCellView : BaseResourceView {

    fun setImageUrl(imageUrl: String?)

    fun useTransparentBackground(value: Boolean)
}
