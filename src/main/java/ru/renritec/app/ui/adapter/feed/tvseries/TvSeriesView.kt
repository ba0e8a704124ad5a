/*
 * View contract for a tv-series cell: a title and a nullable image URL.
 */
package ru.renritec.app.ui.adapter.feed.tvseries

import ru.renritec.app.ui.adapter.feed.base.BaseResourceView

interface TvSeriesView : BaseResourceView {
    fun setTitle(title: String)

    fun setImageUrl(url: String?)
}
