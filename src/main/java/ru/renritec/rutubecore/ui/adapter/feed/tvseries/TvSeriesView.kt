/*
 * Declares the setters a TV series card exposes: a nullable image URL, a title and age info, on
 * top of BaseResourceView.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tvseries

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView

interface TvSeriesView : BaseResourceView {
    fun setImageUrl(url: String?)
    fun setTitle(title: String)
    fun setAgeInfo(ageInfo: String)
}
