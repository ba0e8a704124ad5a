package ru.renritec.rutubecore.ui.adapter.feed.rentcard

import android.view.View
import android.widget.ImageView
import coil3.SingletonImageLoader
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import resource.ResourceView
import ru.renritec.rutubecore.model.feeditems.FeedItem
import feed.RentFeedItem
import extensions.applyImageSize
import imagetarget.ViewImageTarget
import org.slf4j.helpers.m
import posterloading.PosterLoadListener
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize as ImageUrlSize
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrlConfigurator
import ru.renritec.rutubecore.ui.adapter.feed.rentcard.RentCellView
import ru.renritec.app.ui.view.TimeFormatter

/**
 * Binds a rental feed item to its card. If the item is not a RentFeedItem, nothing on the card is
 * changed.
 */
internal class RentCellPresenter(feedItem: FeedItem) : BaseResourcePresenter<RentCellView>(feedItem) {

    override fun onAttachView(view: ResourceView) {
        // The view must be a RentCellViewHolder, or this cast throws ClassCastException.
        with(view as RentCellViewHolder) {
            (feedItem as? RentFeedItem)?.let {
                title?.setText(it.data.name)
                val url = it.data.poster
                if (image != null) {
                    // The property is mutable, so its value is copied into a local before the
                    // image is configured and loaded.
                    val nonNullImage = image!!
                    nonNullImage.scaleType = ImageView.ScaleType.CENTER_CROP
                    m.N(nonNullImage, isBlackDesign)
                    val size = ImageUrlSize.M
                    val imageLoader = SingletonImageLoader.get(nonNullImage.context)

                    val target = ViewImageTarget(nonNullImage)

                    // Пустой или состоящий из пробелов адрес не загружаем
                    val url2 = url?.let { poster ->
                        if (poster.isBlank()) null else ImageUrlConfigurator.build(poster)
                    }

                    val request = ImageRequest.Builder(nonNullImage.context)
                        .data(url2)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .listener(PosterLoadListener(4))
                    request.applyImageSize(nonNullImage)

                    val imageRequest = request.target(target).build()
                    imageLoader.enqueue(imageRequest)
                }
                // A missing rating becomes empty, which hides the badge.
                val ageRating = it.data.ageRating ?: ""
                age?.apply {
                    visibility = if (ageRating.isNotEmpty()) View.VISIBLE else View.GONE
                    text = ageRating
                }
                val finishTime = it.data.toTime
                val startTime = it.data.fromTime
                // timeToWatch is multiplied by 60 before formatting, so 90 becomes 5400.
                val timeInterval = it.data.offer?.timeToWatch
                // A positive finish time wins. A null or zero finish time falls back to the start
                // time plus the watch window. If neither applies, the start and finish views keep
                // whatever a previous bind left in them.
                if ((finishTime ?: -1L) > 0) {
                    showFinishTime(TimeFormatter.formatTime(finishTime!!))
                } else if (startTime != null && timeInterval != null) {
                    val startAt = TimeFormatter.formatTime(startTime)
                    // An empty formatted start hides the label, the value and the separator
                    // together.
                    if (startAt.isEmpty()) {
                        startView?.visibility = View.GONE
                        this.startTime?.visibility = View.GONE
                        separator?.visibility = View.GONE
                    } else {
                        this.startTime?.text = startAt
                        startView?.visibility = View.VISIBLE
                        this.startTime?.visibility = View.VISIBLE
                        separator?.visibility = View.VISIBLE
                    }
                    // Время на просмотр задано в минутах
                    showFinishTime(TimeFormatter.formatTime(timeInterval.toLong() * 60))
                }
            }
        }
    }
}
