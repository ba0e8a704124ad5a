/*
 * Declares the setters a TV show preview card exposes: a nullable image URL plus non-null title,
 * description, card info and age info strings, on top of BaseResourceView.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tvpreview

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView

interface TvShowPreviewView : BaseResourceView {
    fun setImageUrl(url: String?)
    fun setTitle(title: String)
    fun setDescription(description: String)
    fun setCardInfo(cardInfo: String)
    fun setAgeInfo(ageInfo: String)
}
