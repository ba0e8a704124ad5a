package feedcell

import availability.Availability
import progress.WatchProgress
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView

/**
 * A feed cell's view (written from its one implementation, the empty-list stub cell's holder,
 * which overrides these members, and the stub presenter, whose view type it is).
 */
interface FeedCellView : BaseResourceView {
    fun setDescription(description: String?)
    fun setBadgeVisible(b: Boolean)
    fun setAvailability(availability: Availability)
    fun setMarkerVisible(b: Boolean)
    fun showLoading()
    fun hideLoading()
    fun setPicture(picture: String?, needShowQuality: Boolean)
    fun setRating(rating: Float?)
    fun clearRating()
    fun setInfoHidden(hide: Boolean)
    fun setLiveState(state: Long, startTime: Long, hide: Boolean)
    fun setLiveStartTimestamp(liveStartTimestamp: Long)
    fun setImageUrl(imageUrl: ImageUrl)
    fun setVideoInfo(
        duration: Int?,
        saludDuration: String?,
        viewers: String?,
        author: String?,
        views: String?,
        currentProgress: WatchProgress,
    )
    fun setTitle(title: String?)
    fun setTimeHidden(hideTime: Boolean)
    fun setImageRes(imageRes: Int?)
    fun setSubtitle(text: String?)
}
