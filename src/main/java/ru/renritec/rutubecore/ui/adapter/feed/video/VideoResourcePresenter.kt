/*
 * Binds a feed cell's video to a VideoView and keeps the cell in step with shared watch-history,
 * playback-progress and liked-videos managers. The video comes from getVideo, which unwraps the
 * DefaultFeedItem's resource. onAttachView registers with the three managers and then pushes the
 * title, images, marks and details to the view, and onDetachView unregisters again. While
 * attached, progress callbacks update the seen bar, and state callbacks from the other two
 * managers put the more button back to READY. The view's more button calls bindActionSubmenu,
 * which calls back into the view's showActionSubmenu.
 */
package ru.renritec.rutubecore.ui.adapter.feed.video

import org.koin.core.component.KoinComponent

import ru.renritec.analytics.core.ContentType
import ru.renritec.showcase.data.model.resource.RtResourceResult
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.utils.parseTimestampFromMoscowDate

import loadingstate.LoadingState

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.common.showcase.ui.common.feed.ViewHolderFetchException
import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger as CrashReporter
import ru.renritec.multiplatform.shared.video.likedvideos.domain.LikedVideosDeletionListener as LikedVideosListener
import ru.renritec.multiplatform.shared.video.likedvideos.domain.LikedVideosManager
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressListener as ProgressListener
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager as ProgressManager
import ru.renritec.multiplatform.shared.video.watchhistory.domain.WatchHistoryDeletionListener as WatchHistoryListener
import ru.renritec.multiplatform.shared.video.watchhistory.domain.WatchHistoryManager

/** The cell's video: the resource's own video when it wraps one (as the older model's origin video). */
typealias Video = RtResourceResult

/**
 * Each attach registers this presenter with three managers, and onDetachView removes it from all of
 * them. A view must therefore always be detached before it is attached again.
 */
open class VideoResourcePresenter(
    feedItem: FeedItem,
) : BaseResourcePresenter<VideoView>(
    feedItem
), ProgressListener, WatchHistoryListener, LikedVideosListener, KoinComponent {

    /**
     * Each manager is looked up from Koin on first use, which is normally the first attach, and is
     * then kept for the presenter's lifetime.
     */
    private val progressManager: ProgressManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<ProgressManager>() }
    private val watchHistory: WatchHistoryManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<WatchHistoryManager>() }
    private val likedVideos: LikedVideosManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<LikedVideosManager>() }

    /**
     * Registration happens before the try block, so the presenter stays registered even when
     * binding throws. onDetachView is then still needed to unregister it.
     */
    override fun onAttachView(view: VideoView) {
        // manager (the tree's favourites and views managers take other listener kinds; they are not joined)
        watchHistory.addListener(this)
        progressManager.addListener(this)
        likedVideos.addListener(this)
        try {
            getVideo().run {
                view.setTitle(title)
                view.loadImage(thumbnailImageUrl)
                view.setAuthorName(author?.name, author?.isOfficial == true)
                view.loadAuthorAvatar(author?.avatarUrl)
                view.setAge(pgRating?.age)
                view.setDescription(description)
                view.setMoreButtonVisible(rootPresenter?.isAllowRegistration == true)
                view.setDetailsVisible(rootPresenter?.isAllowVideoInfoInCard == true)
                // Paid wins over livestream. A paid livestream shows the paid mark, with no live
                // mark and no duration.
                when {
                    isPaid == true -> {
                        view.hideDuration()
                        view.setLiveMarkVisible(false)
                        view.setPaidMarkVisible(true)
                    }
                    isLivestream == true -> {
                        view.hideDuration()
                        view.setPaidMarkVisible(false)
                        view.setLiveMarkVisible(true)
                    }
                    else -> {
                        view.setLiveMarkVisible(false)
                        view.setPaidMarkVisible(false)
                        view.showDuration()
                        // A missing duration shows as 0 seconds rather than hiding the label.
                        view.setDuration(duration?.toLong() ?: 0L)
                    }
                }
                // detail
                view.setDetails(
                    hits ?: 0L,
                    parseTimestampFromMoscowDate(publicationTs) ?: System.currentTimeMillis(),
                    isOnAir()
                )
            }
        } catch (tr: Exception) {
            // Any exception while binding is reported and swallowed, so the fields bound before
            // the failure keep their values.
            CrashReporter.recordException(ViewHolderFetchException(tr, "onAttachView"))
        }
    }

    /**
     * Removes the presenter from the same three managers that onAttachView joined.
     */
    override fun onDetachView(view: VideoView) {
        // manager
        progressManager.removeListener(this)
        watchHistory.removeListener(this)
        likedVideos.removeListener(this)
    }

    /**
     * The video id argument is evaluated inside the call, so a null id returns before
     * showActionSubmenu runs and no menu appears.
     */
    open fun bindActionSubmenu() {
        val video: Video = getVideo()
        val contentType = if (video.isOnAir()) ContentType.LIVE else ContentType.VIDEO
        view?.showActionSubmenu(
            index = index,
            id = video.id ?: return,
            channel = video.author?.name ?: "",
            title = video.author?.id?.toString(),
            position = feedItem.position?.toString(),
            contentType = contentType
        )
    }

    /**
     * Read once at construction. getStoredVideoId keeps this first id while getIdentifier reads
     * the current one. The cast in videoId makes a non-DefaultFeedItem fail here with
     * ClassCastException.
     */
    private val initialVideoId: String = videoId

    /**
     * This calls the view directly, so unlike setState its exceptions are not caught. Any state
     * other than loading, null included, maps to READY.
     */
    // The managers' states are all the ends of a change (they have no loading state).
    final override fun updateState(state: WatchHistoryManager.State) {
        view?.setState(LoadingState.READY)
    }

    /**
     * Unlike the watch-history overload, this one goes through setState, so exceptions from the
     * view are reported instead of thrown.
     */
    final override fun updateState(state: LikedVideosManager.State) {
        setState(LoadingState.READY)
    }

    /**
     * Null is passed through, and VideoViewHolder turns it into READY.
     */
    fun setState(state: LoadingState?) {
        try {
            view?.setState(state)
        } catch (tr: Exception) {
            CrashReporter.recordException(ViewHolderFetchException(tr, "VideoResourcePresenter::setState"))
        }
    }

    /**
     * Takes the id from the outer resource, not from getVideo. When the resource wraps a video,
     * getItemVideoId returns the inner video's id and this returns the resource's, or "" when that
     * is null.
     */
    final override val videoId: String
        get() = (feedItem as DefaultFeedItem).resource.id ?: ""

    final override val videoDuration: Int
        get() = getVideo().duration ?: 0

    /**
     * Uses the wrapped video when there is one, otherwise the resource itself.
     */
    fun getVideo(): Video = (feedItem as DefaultFeedItem).resource.let { it.video ?: it }
    /**
     * Returns the video's hits value, or 0 when it is null.
     */
    fun getDuration(): Long = getVideo().hits ?: 0L

    fun getItemVideoId(): String? {
        return getVideo().id
    }

    /**
     * Writes the position into the video's hits, so a later onAttachView passes the same number to
     * setDetails again.
     */
    fun setPlaybackPosition(position: Long) {
        val video = getVideo()
        video.hits = position
        view?.setDetails(
            duration = position,
            publicationTime = parseTimestampFromMoscowDate(video.publicationTs) ?: System.currentTimeMillis(),
            noInfo = video.isOnAir()
        )
    }

    /**
     * For a livestream the bar is hidden whatever the percent. Otherwise a null percent also hides
     * it in VideoViewHolder.
     */
    final override fun videoProgressChanged(seenPercent: Float?) {
        if (getVideo().isLivestream == true) {
            view?.hideProgress()
        } else {
            view?.setSeenPercent(seenPercent)
        }
    }

    fun getIdentifier(): String = videoId

    fun getStoredVideoId(): String = initialVideoId

    /** A stream on air shows no publication details (the older model's isOnAir). */
    private fun Video.isOnAir(): Boolean = isLivestream == true

}
