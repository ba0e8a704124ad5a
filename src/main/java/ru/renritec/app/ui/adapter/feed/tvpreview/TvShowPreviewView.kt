/*
 * Contract for a TV-show preview card. Only setImageUrl accepts null, which the holder treats as
 * clearing the image.
 */
package ru.renritec.app.ui.adapter.feed.tvpreview

import ru.renritec.app.ui.adapter.feed.base.BaseResourceView

interface TvShowPreviewView : BaseResourceView {
    fun setImageUrl(url: String?)
    fun setTitle(str: String)
    fun setCardInfo(str: String)
    fun setDescription(str: String)
    fun setAgeInfo(ageInfo: String)
}
