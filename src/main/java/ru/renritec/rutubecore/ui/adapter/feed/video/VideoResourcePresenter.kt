package ru.renritec.rutubecore.ui.adapter.feed.video

import android.graphics.Rect

import androidx.work.f0_2

import appsupport.AppSupport

import clickanalytics.ClickAnalyticsImpl
import clickanalytics.ClickEvent

import dicomponent.DiComponent
import dicontainer.DiContainer

import eventtracking.EventTracking

import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager

import feedanalytics.FeedClickAnalytics

import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem

import links.LinkUtils

import loadingstate.LoadingState
import loadingstate.LoadingStateListener

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.common.showcase.ui.common.feed.ViewHolderFetchException
import ru.renritec.multiplatform.core.crashlytics.CrashReporter
import ru.renritec.multiplatform.shared.video.likedvideos.domain.LikedVideosListener
import ru.renritec.multiplatform.shared.video.likedvideos.domain.LikedVideosLoading
import ru.renritec.multiplatform.shared.video.likedvideos.domain.LikedVideosManager
import ru.renritec.multiplatform.shared.video.likedvideos.domain.LikedVideosState
import ru.renritec.multiplatform.shared.video.progressmanager.manager.ProgressListener
import ru.renritec.multiplatform.shared.video.progressmanager.manager.ProgressManager
import ru.renritec.multiplatform.shared.video.watchhistory.domain.WatchHistoryListener
import ru.renritec.multiplatform.shared.video.watchhistory.domain.WatchHistoryLoading
import ru.renritec.multiplatform.shared.video.watchhistory.domain.WatchHistoryManager
import ru.renritec.multiplatform.shared.video.watchhistory.domain.WatchHistoryState
import ru.renritec.multiplatform.shared.viewsmanager.ViewsManager

import submenu.ActionSubmenuOptions

import utils.DateFormatting

import ru.renritec.app.ui.view.VideoView

import videomodel.Video

import viewsupdates.ViewsListener

/**
 * Each attach registers this presenter with five managers, and onDetachView removes it from all of
 * them. A view must therefore always be detached before it is attached again.
 */
open class VideoResourcePresenter(
    feedItem: FeedItem,
) : BaseResourcePresenter<VideoView>(
    feedItem
), LoadingStateListener, ProgressListener, ViewsListener, WatchHistoryListener, LikedVideosListener, DiComponent {

    private val favouritesManager: FavouritesManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<FavouritesManager>() }
    private val progressManager: ProgressManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<ProgressManager>() }
    private val viewsManager: ViewsManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<ViewsManager>() }
    private val analytics: FeedClickAnalytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<FeedClickAnalytics>() }
    private val watchHistory: WatchHistoryManager by f0_2.H(WatchHistoryManager::class.java)
    private val likedVideos: LikedVideosManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<LikedVideosManager>() }

    override fun onAttachView(view: VideoView) {
        // manager
        watchHistory.listeners.add(this)
        favouritesManager.addListener(this)
        progressManager.addListener(this)
        val viewsListeners = viewsManager.listeners
        // Only the views listener list is checked, so this presenter appears there at most once.
        if (!viewsListeners.contains(this)) {
            viewsListeners.add(this)
        }
        likedVideos.listeners.add(this)
        // Listeners are registered before this block, so they stay registered even when binding
        // throws. Binding failures are reported rather than rethrown. A throw skips every later
        // setter, including requestViews.
        try {
            getVideo().run {
                view.setTitle(title)
                view.loadImage(thumbnailUrl)
                view.setAuthorName(authorName, isAuthorVerified)
                view.loadAuthorAvatar(author?.avatarUrl)
                view.setAge(ageRestriction?.age)
                view.setDescription(description)
                view.setMoreButtonVisible(rootPresenter?.isAllowRegistration == true)
                view.setDetailsVisible(rootPresenter?.isAllowVideoInfoInCard == true)
                // Paid wins over live: a paid livestream shows only the paid mark. A null
                // isLivestream counts as not live.
                when {
                    isPaid -> {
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
                        // A missing duration is shown as 0 seconds.
                        view.setDuration(durationSeconds?.toLong() ?: 0L)
                    }
                }
                // detail
                view.setDetails(
                    hits,
                    DateFormatting.toEpochMillis(publishedAt) ?: System.currentTimeMillis(),
                    isOnAir
                )
                viewsManager.requestViews(this@VideoResourcePresenter)
            }
        } catch (tr: Exception) {
            CrashReporter.report(ViewHolderFetchException("onAttachView", tr))
        }
    }

    override fun onDetachView(view: VideoView) {
        // manager
        favouritesManager.removeListener(this)
        progressManager.removeListener(this)
        watchHistory.listeners.remove(this)
        viewsManager.listeners.remove(this)
        likedVideos.listeners.remove(this)
    }

    open fun bindActionSubmenu() {
        val video: Video = getVideo()
        val actionSubmenuOptions =
            ActionSubmenuOptions.create(
                video.contentType,
                video.category,
                video.isOriginal,
                video.isOnAir
            )
        // With no video ID the menu is not shown at all. A channelId whose text is "0" counts as
        // absent, so channelSlug is used instead.
        view?.showActionSubmenu(
            index = index,
            id = video.id ?: return,
            channel = video.author?.name ?: "",
            title = video.channelId.toString().takeIf { it != "0" } ?: video.channelSlug,
            position = feedItem.meta?.position?.toInt()?.toString(),
            options = actionSubmenuOptions
        )
    }

    final override fun onClick(containerViewRect: Rect?) {
        super.onClick(containerViewRect)
        // The link comes from the wrapper video, while channelId comes from getVideo(), which is
        // originVideo when present. With no author, channelId is the text "null". The cast throws
        // unless analytics is a ClickAnalyticsImpl.
        val video = (feedItem as? DefaultFeedItem)?.video
        val link = video?.link
        if (link != null && LinkUtils.isValidLink(link)) {
            val clickAnalytics = analytics as ClickAnalyticsImpl
            val channelId = getVideo().author?.id.toString()
            val videoId = getVideoId()
            val tracker = clickAnalytics.tracker
            EventTracking.send(
                tracker,
                ClickEvent(tracker.screen, tracker.section, "click", link, channelId, videoId)
            )
        }
    }

    final override fun setImageSize(width: Int) {
        val data = feedItem.meta
        // A null meta or a flag that is not true keeps the current image size.
        if (data != null && data.imageResizable == true) {
            super.setImageSize(width)
        }
    }

    /**
     * This runs during construction, after the base class has stored feedItem. getVideoId casts to
     * DefaultFeedItem without a check, so building this presenter with any other FeedItem throws
     * here. The value is kept as the ID at creation, even if the item's video changes later.
     */
    private val initialVideoId: String = getVideoId()

    /**
     * This calls the view directly, so unlike setState its exceptions are not caught. Any state
     * other than loading, null included, maps to READY.
     */
    final override fun onWatchHistoryChanged(event: WatchHistoryState?) {
        view?.setState(if (event is WatchHistoryLoading) LoadingState.LOADING else LoadingState.READY)
    }

    final override fun onLikedVideosChanged(event: LikedVideosState?) {
        setState(if (event is LikedVideosLoading) LoadingState.LOADING else LoadingState.READY)
    }

    final override fun setState(state: LoadingState?) {
        try {
            view?.setState(state)
        } catch (tr: Exception) {
            CrashReporter.report(ViewHolderFetchException("VideoResourcePresenter::setState", tr))
        }
    }

    final override fun getVideoId(): String {
        // This reads the wrapper video's ID, not originVideo's; getItemVideoId reads the other
        // one. A missing ID gives "".
        return (feedItem as DefaultFeedItem).video.id ?: ""
    }

    /**
     * originVideo takes precedence over the wrapper video whenever it is set.
     */
    fun getVideo(): Video = (feedItem as DefaultFeedItem).video.let { it.originVideo ?: it }
    fun getDuration(): Long = getVideo().hits

    final override fun getItemVideoId(): String? {
        return getVideo().id
    }

    final override fun getPlaybackPosition(): Int {
        // This is 0 when the item is not a DefaultFeedItem or has no position.
        return (feedItem as? DefaultFeedItem)?.video?.playbackPosition ?: 0
    }

    final override fun setPlaybackPosition(position: Long) {
        val video = getVideo()
        // The position is written into the video's hits, then the details line is redrawn from the
        // updated value.
        video.updateHits(position)
        view?.setDetails(
            duration = video.hits,
            publicationTime = DateFormatting.toEpochMillis(video.publishedAt) ?: System.currentTimeMillis(),
            noInfo = video.isOnAir
        )
    }

    final override fun setSeenPercent(seenPercent: Float?) {
        // Livestreams never show watch progress, whatever the percent.
        if (getVideo().isLivestream == true) {
            view?.hideProgress()
        } else {
            view?.setSeenPercent(seenPercent)
        }
    }

    final override fun getIdentifier(): String = getVideoId()

    final override fun getStoredVideoId(): String = initialVideoId

    final override fun getKoin(): DiContainer = AppSupport.getContainer()

}
