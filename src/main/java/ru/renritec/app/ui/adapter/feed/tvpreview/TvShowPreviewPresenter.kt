/*
 * On attach, fills a TV-show preview from a DefaultFeedItem's resource object. Any other feed item
 * type leaves the view unchanged.
 */
package ru.renritec.app.ui.adapter.feed.tvpreview

import java.util.HashMap

import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.adapter.feed.base.BaseResourcePresenter

class TvShowPreviewPresenter(feedItem: FeedItem, instanceState: HashMap<String, *>?)
    : BaseResourcePresenter<TvShowPreviewView>(feedItem, instanceState) {
    override fun onAttachView(view: TvShowPreviewView) {
        feedItem.let {
            if (it is DefaultFeedItem) {
                val resource = it.resource
                val obj = resource.`object`
                view.setTitle(obj?.name ?: "...")
                // The poster URL falls back to the resource's video picture when the object or its
                // poster URL is null.
                view.setImageUrl(obj?.posterUrl ?: resource.getVideoPicture())
                view.setDescription(obj?.description ?: "...")
                view.setAgeInfo(obj?.age ?: "")


                // Genre and country names are each joined with bullets.
                val genres = obj?.genres?.map { it.name }?.joinToString(" • ")
                val countries = obj?.countries?.map { it.name }?.joinToString(" • ")
                val years = obj?.yearStart
                // Null parts are dropped and the rest are joined with bullets. For example, genres
                // Drama and Comedy, country France and year 2010 give "Drama • Comedy • France •
                // 2010".
                val set = sequenceOf(genres, countries, years).toList().filterNotNull()
                val info = set.joinToString(" • ")
                view.setCardInfo(info)
            }
        }
    }

}
