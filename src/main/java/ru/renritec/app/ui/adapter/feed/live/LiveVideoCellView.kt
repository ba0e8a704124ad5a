/*
 * The calls the live-video cell presenter uses to show title, details, thumbnail and live badge.
 */
package ru.renritec.app.ui.adapter.feed.live

import ru.renritec.app.ui.adapter.feed.base.BaseResourceView

interface LiveVideoCellView: BaseResourceView {
    fun setTitle(title: String)
    fun setDetails(details: String)
    fun setImageUrl(imageUrl: String?)
    fun setLiveMarkVisibility(isLive: Boolean)
}
