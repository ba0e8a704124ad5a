/*
 * Presents a video feed card: on attach it subscribes to the playlist, adult-content, progress and
 * view managers and fills the view from the resource, and on detach it unsubscribes from all four.
 * Manager callbacks then update the view, and each one null-checks it. Dependencies are resolved
 * from Koin's global context at construction, so Koin must already be started.
 */
package ru.renritec.app.ui.adapter.feed.video

import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject
import org.koin.core.context.GlobalContext
import ru.renritec.app.manager.analytics.AEvent
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.feed.IsAdultListener
import ru.renritec.app.manager.feed.IsAdultManager
import ru.renritec.app.manager.playlist.IPlaylistable
import ru.renritec.app.manager.playlist.PlaylistManager
import ru.renritec.app.manager.playlist.PlaylistableState
import ru.renritec.app.manager.playlist.PredefinedPlaylist
import ru.renritec.rutubecore.manager.videoprogress.VideoProgressListener
import ru.renritec.app.manager.videoprogress.VideoProgressManager
import ru.renritec.app.manager.views.ViewListener
import ru.renritec.app.manager.views.ViewManager
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.showcase.data.model.resource.RtResourceResult

class VideoResourcePresenter(
    feedItem: FeedItem,
    instanceState: HashMap<String, *>?,
) : BaseResourcePresenter<VideoResourceView>(
    feedItem,
    instanceState,
), IPlaylistable, IsAdultListener, VideoProgressListener, ViewListener {

    /**
     * Prefers the resource's nested video when it is non-null, else the resource itself; the
     * lookup runs on each read, so writes such as hits land on whichever object is returned.
     */
    private val item: RtResourceResult
        get() {
            var item = (feedItem as DefaultFeedItem).resource

            item.video?.let {
                item = it
            }

            return item
        }

    @Inject
    internal lateinit var playlistManager: PlaylistManager

    @Inject
    internal lateinit var videoProgressManager: VideoProgressManager

    @Inject
    internal lateinit var isAdultManager: IsAdultManager

    @Inject
    internal lateinit var viewManager: ViewManager

    @Inject
    internal lateinit var analitycsManager: AnalyticsManager

    var isLiveStream = false
        private set

    init {
        injectManagers()
    }

    /** The app component has no inject for this presenter: the managers come from Koin. */
    private fun injectManagers() {
        playlistManager = GlobalContext.get().get()
        videoProgressManager = GlobalContext.get().get()
        isAdultManager = GlobalContext.get().get()
        viewManager = GlobalContext.get().get()
        analitycsManager = GlobalContext.get().get()
    }

    /**
     * Read from the outer resource, not item, with an empty-string fallback; it is also the key
     * for the progress listener, so attach and detach must see the same value.
     */
    override val videoId: String
        get() = (feedItem as DefaultFeedItem).resource.videoId ?: ""

    override val viewId: String?
        get() = item.videoId

    override val videoDuration: Int
        get() = (feedItem as? DefaultFeedItem)?.resource?.getVideoDuration() ?: 0

    override val viewCount: Int
        get() = item.getHits().toInt()


    /**
     * Parses publication timestamps in the device's default time zone; the pattern has no fraction
     * or zone part, but parse ignores any text left after a match.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

    /**
     * The analytics event is sent even when no view is attached; the dialog opens only with an
     * attached view and a non-null videoId.
     */
    fun onMoreClick() {
        analitycsManager.sendEvent(AEvent("DotsTapped", "preview"))
        view?.let {
            val videoId = (feedItem as DefaultFeedItem).resource.videoId ?: return
            it.openMoreDialog(videoId)
        }
    }

    /**
     * Resizing passes to the base class only for inline-widget feed sources; otherwise the call is
     * dropped.
     */
    override fun setImageSize(height: Int) {
        if (feedItem.feedSource?.inlineWidget == true) super.setImageSize(height)
    }

    override fun setIsAdultWarning(adult: Boolean) {
        try {
            val item = item

            view?.setIsAdultWarning(
                item.isAdult == true && !isAdultManager.isAdultConfirmed(),
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Collapses all playlist states into one: any LOADING entry gives LOADING, otherwise READY, so
     * an empty map or an all-READY map gives READY.
     */
    override fun setState(states: Map<PredefinedPlaylist, PlaylistableState>) {
        view?.setState(
            if (states.containsValue(PlaylistableState.LOADING)) {
                PlaylistableState.LOADING
            } else {
                PlaylistableState.READY
            },
        )
    }

    override fun setViewCount(count: Int) {
        val item = item
        // Stores the new count on the resource, so later reads of getHits, including viewCount,
        // report it.
        item.hits = count.toLong()
        val time = try {
            sdf.parse(item.publicationTs).time
        } catch (e: Exception) {
            // A timestamp that is unparseable or missing falls back to the current time instead of
            // failing the update.
            System.currentTimeMillis()
        }


        view?.setDetails(item.getHits(), time)
    }

    override fun videoProgressChanged(seenPart: Float?) {
        if (item.isLivestream == true)
            view?.hideProgress()
        else
            view?.setVideoProgress(seenPart)
    }

    override fun onAttachView(view: VideoResourceView) {
        // Registration comes first, so it happens even if the binding below throws; onDetachView
        // undoes each step.
        playlistManager.addListener(this)
        isAdultManager.addListener(this)
        videoProgressManager.addListener(videoId, ::videoProgressChanged)
        viewManager.addViewable(this)

        try {
            val item = item

            view.setTitle(item.getFormattedTitle())
            view.setImageUrl(item.getVideoThumbnailUrl())
            view.setAuthor(item.getAuthorName())
            // These flags come from the root presenter; a missing root presenter counts as false.
            view.setMoreVisibility(rootPresenter?.isAllowRegistration == true)
            view.hideDetails(rootPresenter?.isAllowVideoInfoInCard == true)
            isLiveStream = item.isLivestream == true
            if (item.isLivestream == true) {
                view.hideDuration()
                view.setLiveMarkVisibility(true)
            } else {
                view.setDuration(item.duration?.toLong() ?: 0)
                view.setLiveMarkVisibility(false)
            }
            view.setIsAdultWarning(
                item.isAdult == true && !isAdultManager.isAdultConfirmed(),
            )
            val time = try {
                sdf.parse(item.publicationTs).time
            } catch (e: Exception) {
                System.currentTimeMillis()
            }

            view.setDetails(item.getHits(), time)

            // Runs last, after the view is filled; an exception earlier in the block skips it.
            viewManager.toggleView(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDetachView(view: VideoResourceView) {
        playlistManager.removeListener(this)
        isAdultManager.removeListener(this)
        videoProgressManager.removeListener(videoId)
        viewManager.removeViewable(this)
    }
}
