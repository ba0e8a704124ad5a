/*
 * Renders a placeholder feed cell that shows only a title, while meeting both the feed-cell and
 * video-cell view contracts so presenters of those cells can drive it. setupViews caches the title
 * view and setTitle fills it. Every other setter is a no-op, so any picture, rating, live state,
 * loading state or video info sent to this cell is dropped.
 */
package ru.renritec.rutubecore.ui.adapter.feed.stub

import android.view.View
import android.widget.TextView

import availability.Availability

import feedcell.FeedCellView

import progress.WatchProgress

import ru.renritec.rutubecore.ui.adapter.feed.tv.video.VideoCellView

import ru.renritec.app.R
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl

class StubHolder(view: View) : BaseResourceHolder(view), FeedCellView, VideoCellView {

    /**
     * Null until setupViews assigns it, and null when the layout has no stubTitle view; setTitle
     * then has no effect.
     */
    var titleView: TextView? = null

    override fun setupViews() {
        titleView = itemView.findViewById(R.id.stubTitle)
    }

    override fun setDescription(description: String?) {
    }

    override fun setImageHeight(imageHeight: Int) {
    }

    override fun setBadgeVisible(b: Boolean) {
    }

    override fun setAvailability(availability: Availability) {
    }

    override fun setMarkerVisible(b: Boolean) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun setPicture(picture: String?, needShowQuality: Boolean) {
    }

    override fun setRating(rating: Float?) {
    }

    override fun clearRating() {
    }

    override fun setInfoHidden(hide: Boolean) {
    }

    override fun setLiveState(
        state: Long,
        startTime: Long,
        hide: Boolean
    ) {
    }

    override fun setLiveStartTimestamp(liveStartTimestamp: Long) {
    }

    override fun setImageUrl(imageUrl: ImageUrl) {
    }

    override fun setVideoInfo(
        duration: Int?,
        saludDuration: String?,
        viewers: String?,
        author: String?,
        views: String?,
        currentProgress: WatchProgress,
    ) {
    }

    override fun setTitle(title: String?) {
        // A null title falls back to the localized empty-list stub title, while an empty string is
        // shown as it is; the resource is read on every call, even when it is not used.
        val text = itemView.context.getString(R.string.empty_list_stub_title)
        titleView?.text = title ?: text
    }

    override fun setTimeHidden(hideTime: Boolean) {
    }

    override fun setImageRes(imageRes: Int?) {
    }

    override fun setSubtitle(text: String?) {
    }

    override fun setItem(feedItem: DefaultFeedItem) {
    }
}
