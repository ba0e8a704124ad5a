/*
 * A base presenter for one feed item cell that holds at most one attached view and reports clicks
 * to a parent presenter as ResourceClickInfo. The holder drives it through attachView, bindView
 * and detachView, and subclasses hook in through onAttachView, onBindView and onDetachView. It
 * also picks the context submenu from the item's feed source type. Night mode is read from a
 * ThemeModeDelegate injected with Koin, and navigation goes through the router of a hosting
 * CoreRootActivity.
 */
package ru.renritec.rutubecore.ui.adapter.feed.base

import android.graphics.Rect
import org.koin.java.KoinJavaComponent.inject
import ru.renritec.analytics.core.ContentType
import ru.renritec.rutubecore.manager.analytics.SourceFrom
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.multiplatform.thememode.ThemeModeDelegate
import ru.renritec.rutubecore.model.ResourceClickInfo
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivityRouter
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.rutubecore.ui.fragment.submenu.LikedVideosSubmenu
import ru.renritec.rutubecore.ui.fragment.submenu.PlaylistSubmenu
import ru.renritec.rutubecore.ui.fragment.submenu.VideoActionSubmenu
import ru.renritec.rutubecore.ui.fragment.submenu.WatchHistoryPlaylistSubmenu
import ru.renritec.rutubecore.ui.view.LoadingButton

abstract class BaseResourcePresenter<T : BaseResourceView>(val feedItem: FeedItem) {
    /**
     * This is read live from the view on every access and is null whenever no view is attached.
     */
    val index: Int?
        get() = view?.getItemPosition()
    var parentPresenter: ResourceParentPresenter? = null
    var rootPresenter: RootPresenter? = null
    var parentFeedUrl: String? = null
    var view: T? = null
    var shelvePosition: Int? = null

    /**
     * Koin's inject is lazy, so the delegate is resolved on first use in isBlackDesign.
     */
    private val themeModeDelegate: ThemeModeDelegate by inject(ThemeModeDelegate::class.java)

    fun attachView(view: BaseResourceView) {
        // The previous view is detached first so that every view gets a matching onDetachView
        // before a new one is attached.
        this.view?.let { detachView(it) }
        this.view = view as T
        onAttachView(view as T)
        // When the feed source carries an extra height, it is applied after onAttachView so that
        // the new view receives it.
        feedItem.feedSource?.extraParams?.height?.let {
            setImageSize(it.toInt())
        }
    }

    fun detachView(view: BaseResourceView) {
        // The detach happens only if the given view is the one currently attached, so a stale
        // holder detaching late cannot clear a newer view.
        this.view?.takeIf {
            it == view
        }?.let {
            onDetachView(view as T)
            this.view = null
        }
    }

    /**
     * No view is stored here, so binding runs whether or not the view is attached.
     */
    fun bindView(view: BaseResourceView) {
        onBindView(view as T)
    }

    open fun setImageSize(height: Int) {
        view?.setImageHeight(height)
    }

    open fun onClick(rect: Rect?) {
        onClick(rect, shelvePosition)
    }

    /**
     * Nothing happens if parentPresenter is null. shelvePosition falls back to index: with
     * shelvePosition unset and the holder at position 3, both index and shelvePosition are 3. The
     * cell style name is passed both positionally and as source.
     */
    private fun onClick(rect: Rect?, shelvePosition: Int?) {
        parentPresenter?.onResourceClick(
            ResourceClickInfo(
                rect,
                feedItem,
                feedItem.cellStyle.name,
                source = feedItem.cellStyle.name,
                index = index,
                shelvePosition = shelvePosition ?: index,
                parentFeedUrl = parentFeedUrl
            )
        )
    }

    open fun onAttachView(view: T) {}
    open fun onDetachView(view: T) {}
    open fun onBindView(view: T) {}


    /**
     * The default of null means no state is saved.
     */
    open fun saveInstanceState(): HashMap<String, *>? {
        return null
    }

    fun isBlackDesign(): Boolean {
        return themeModeDelegate.isNightMode
    }

    /**
     * This returns null when the view is not a BaseResourceHolder or its context is not itself a
     * CoreRootActivity.
     */
    fun router(): CoreRootActivityRouter? {
        return (view as? BaseResourceHolder)?.itemView?.context?.let {
            if (it is CoreRootActivity) {
                it.router
            } else {
                null
            }
        }
    }

    /**
     * Hits stay visible unless hits is explicitly false. A null source, null params or null hits
     * all count as visible.
     */
    fun isHitsVisible(): Boolean {
        val feedSource = feedItem.feedSource
        val extraParams = feedSource?.extraParams
        return !(feedSource != null && extraParams != null && extraParams.hits == false)
    }

    open fun getVideoActionSubmenu(
        rootPresenter: RootPresenter,
        videoId: String,
        author: String?,
        authorId: String?,
        sourceFrom: SourceFrom?,
        cvfMore: LoadingButton,
        screenSlug: String?,
        position: Int?,
        shelveId: String?,
        contentType: ContentType
    ): VideoActionSubmenu {
        // The watch history and liked videos submenus don't take authorId. The playlist branch
        // also takes authorId and uses this presenter's index as its position.
        return when (feedItem.feedSource?.type) {
            RtFeedSource.ItemType.WatchHistory -> WatchHistoryPlaylistSubmenu(
                rootPresenter,
                videoId,
                sourceFrom,
                cvfMore,
                screenSlug,
                position,
                shelvePosition,
                shelveId,
                contentType
            )
            RtFeedSource.ItemType.LikedVideos -> LikedVideosSubmenu(
                rootPresenter,
                videoId,
                sourceFrom,
                cvfMore,
                screenSlug,
                position,
                shelvePosition,
                shelveId,
                contentType
            )
            else -> PlaylistSubmenu(
                rootPresenter,
                videoId,
                authorId,
                sourceFrom,
                cvfMore,
                screenSlug,
                index,
                shelvePosition,
                shelveId,
                contentType
            )
        }
    }
}
