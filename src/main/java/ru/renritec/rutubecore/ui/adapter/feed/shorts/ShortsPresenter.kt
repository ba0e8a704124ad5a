package ru.renritec.rutubecore.ui.adapter.feed.shorts

import android.view.View
import android.widget.ImageView
import coil3.SingletonImageLoader
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.error
import resource.ResourceView
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager
import favouritestate.FavouriteState
import favouritestate.FavouritesListener
import extensions.formatDuration
import imagetarget.ViewImageTarget
import thumbnailloading.ThumbnailLoadListener
import ru.renritec.app.ui.view.TimeFormatter
import java.text.SimpleDateFormat
import java.util.Locale
import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize as ImageUrlSize
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrlConfigurator
import ru.renritec.multiplatform.shared.video.likedvideos.domain.LikedVideosChange
import ru.renritec.multiplatform.shared.video.likedvideos.domain.LikedVideosListener
import ru.renritec.multiplatform.shared.video.likedvideos.domain.LikedVideosManager
import ru.renritec.multiplatform.shared.video.likedvideos.domain.LikedVideosStore
import ru.renritec.multiplatform.shared.video.watchhistory.domain.WatchHistoryChange
import ru.renritec.multiplatform.shared.video.watchhistory.domain.WatchHistoryListener
import ru.renritec.multiplatform.shared.video.watchhistory.domain.WatchHistoryManager
import ru.renritec.multiplatform.shared.video.watchhistory.domain.WatchHistoryStore
import shortscard.ShortsViewHolderView
import ru.renritec.rutubecore.rotation.Orientation
import feedmodel.ShortsFeedItem

/**
 * Binds a shorts item. While attached, it keeps the options menu's loading state in step with
 * favourites, watch history and liked videos.
 */
class ShortsPresenter(feedItem: FeedItem) :
    BaseResourcePresenter<ShortsViewHolderView>(feedItem),
    FavouritesListener,
    WatchHistoryListener,
    LikedVideosListener,
    ls.a_2 {

    /**
     * The pattern has no zone field, so createdAt is read in the device's default zone. Text that
     * does not match makes parse throw, and that is caught in onAttachView.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

    /**
     * Each manager is resolved on first use, which happens in onAttachView.
     */
    private val favouritesManager: FavouritesManager by lazy { getKoin().get<FavouritesManager>() }
    private val watchHistoryManager: WatchHistoryManager by lazy { getKoin().get<WatchHistoryManager>() }
    private val likedVideosManager: LikedVideosManager by lazy { getKoin().get<LikedVideosManager>() }

    override fun onWatchHistoryChanged(change: WatchHistoryChange) {
        // Every change except Loading counts as READY.
        applyState(if (change is WatchHistoryChange.Loading) FavouriteState.LOADING else FavouriteState.READY)
    }

    override fun applyState(state: FavouriteState) {
        // Does nothing while no view is attached.
        view?.let {
            with(it as ShortsViewHolder) {
                binding?.optionsMenu?.setState(state)
            }
        }
    }

    /**
     * Read once at construction. getCurrentVideoId reads the item again on every call.
     */
    private val storedVideoId = getVideoId()

    override fun getCurrentVideoId(): String = getVideoId()

    override fun getStoredVideoId(): String = storedVideoId

    override fun getKoin(): ks.a_2 = ra.f_2.x()

    override fun getVideoId(): String {
        // A missing id becomes an empty string. A feedItem that is not a ShortsFeedItem throws
        // ClassCastException.
        return ((feedItem as ShortsFeedItem).data.videoId ?: "")
    }

    override fun onLikedVideosChanged(e: LikedVideosChange) {
        applyState(if (e is LikedVideosChange.Loading) FavouriteState.LOADING else FavouriteState.READY)
    }

    override fun onAttachView(view: ResourceView) {
        // The listeners registered here are removed in onDetachView, so every attach must be
        // paired with a detach.
        val item = feedItem as ShortsFeedItem

        (watchHistoryManager as WatchHistoryStore).listeners.add(this)
        (likedVideosManager as LikedVideosStore).listeners.add(this)

        val resourceData = (feedItem as ShortsFeedItem).data
        // When a broadcaster is present, forChildren is taken from it instead of the item's own
        // data.
        val data = resourceData.broadcaster ?: resourceData

        val isVerify = data.forChildren

        val imageUrl = item.data.thumbnailUrl

        val orientation = item.orientation

        with(view as ShortsViewHolder) {
            binding?.image?.let { shortsImageView ->
                shortsImageView.scaleType = if (orientation == Orientation.VERTICAL) {
                    ImageView.ScaleType.CENTER_CROP
                } else {
                    ImageView.ScaleType.CENTER_INSIDE
                }
                val size = ImageUrlSize.M
                val imageLoader = SingletonImageLoader.get(shortsImageView.context)
                val target = ViewImageTarget(shortsImageView)
                // Пустой или состоящий из пробелов адрес не загружаем
                val url2 = imageUrl?.let { url ->
                    if (url.isBlank()) null else ImageUrlConfigurator.build(url)
                }
                // A failed load shows the rounded-corner background drawable instead.
                val request = ImageRequest.Builder(shortsImageView.context)
                    .data(url2)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .listener(ThumbnailLoadListener(15))
                    .error(R.drawable.background_round_corners_10)
                val imageRequest = request.target(target).build()
                imageLoader.enqueue(imageRequest)
            }

            // Falls back from channelTitle to thumbnailId and finally to "...".
            val channelTitle: String = item.data.channelTitle ?: item.data.thumbnailId ?: "..."
            binding?.title?.text = channelTitle

            val titleText = item.data.shortTitle
            val verified = item.data.hasVerification
            binding?.channelName?.text = titleText
            binding?.verifyIcon?.visibility = if (verified) View.VISIBLE else View.GONE

            val age = item.data.ageRating

            // Для данных с признаком forChildren возрастная метка не показывается
            val finalAge = (if (isVerify) null else age) ?: ""
            binding?.age?.apply {
                visibility = if (finalAge.isNotEmpty()) View.VISIBLE else View.GONE
                text = finalAge
            }

            // The value is multiplied by 1000 before formatting, so 65 becomes 65000.
            val duration = item.data.durationMs
            // When the value is null, the duration view keeps its visibility and text from the
            // previous bind.
            if (duration != null) {
                binding?.duration?.apply {
                    visibility = View.VISIBLE
                    text = formatDuration(duration.toLong() * 1000)
                }
            }

            binding?.optionsMenu?.apply {
                visibility = View.VISIBLE
                setOnClickListener { onClickListener(it) }
            }

            // Removed again in onDetachView.
            favouritesManager.addListener(this@ShortsPresenter)

            // -1 marks a createdAt that is missing or unparseable, and then the date view is
            // hidden.
            var publishedDate: Long
            try {
                val date = item.data.createdAt?.let { dateFormat.parse(it) }
                publishedDate = date?.time ?: -1L
            } catch (e: Exception) {
                publishedDate = -1L
            }

            binding?.pubDate?.apply {
                if (publishedDate >= 0) {
                    text = TimeFormatter.formatDate(itemView.context, publishedDate)
                } else {
                    visibility = View.GONE
                }
            }

            var userLog = item.data.userLogMeta

            binding?.hitsView?.setBroadcastViewSource(userLog, true)
        }
    }

    override fun onDetachView(view: ResourceView) {
        // Undoes all three registrations made in onAttachView.
        favouritesManager.removeListener(this)
        (watchHistoryManager as WatchHistoryStore).listeners.remove(this)
        (likedVideosManager as LikedVideosStore).listeners.remove(this)
    }
}
