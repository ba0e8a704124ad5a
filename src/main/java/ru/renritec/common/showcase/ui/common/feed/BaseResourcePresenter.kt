/*
 * A base presenter for one feed item that holds at most one view at a time. attachView detaches
 * any earlier view, stores the new one, runs the onAttachView hook, notifies parentPresenter and
 * applies the feed's extra height to the image. detachView clears the reference only for the view
 * it currently holds. Exceptions in attachView and detachView are caught and sent to the crash
 * reporter wrapped in ViewHolderFetchException. Click info and the action submenu are built from
 * feedItem and from the position fields shelvePosition, index and parentFeedUrl, which callers
 * set.
 */
package ru.renritec.common.showcase.ui.common.feed

import android.graphics.Rect
import android.view.View

import org.koin.java.KoinJavaComponent

import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter

import ru.renritec.rutubecore.model.feeditems.FeedItem

import ru.renritec.common.showcase.ui.common.submenu.ActionSubmenu
import ru.renritec.common.showcase.ui.common.submenu.ActionSubmenuFactory

import java.util.HashMap

import ru.renritec.thememode.api.ThemeModeDelegate

import ru.renritec.rutubecore.manager.analytics.SourceFrom

import ru.renritec.multiplatform.core.crashlytics.CrashlyticsLogger as CrashReporter

import ru.renritec.analytics.core.ContentType

abstract class BaseResourcePresenter<T : BaseResourceView>(
    val feedItem: FeedItem
) {

    var view: T? = null
    /**
     * Both dependencies are resolved from Koin on first access, so Koin must be started before
     * isBlackDesign or getVideoActionSubmenu is used.
     */
    private val themeModeDelegate: ThemeModeDelegate by KoinJavaComponent.inject(ThemeModeDelegate::class.java)
    private val actionSubmenuFactory: ActionSubmenuFactory by KoinJavaComponent.inject(ActionSubmenuFactory::class.java)

    /**
     * Hits are visible unless the flag is explicitly false; a missing feedSource, extraParams or
     * hits value counts as visible.
     */
    val isHitsVisible: Boolean
        get() = feedItem.feedSource?.extraParams?.hits != false
    val isBlackDesign: Boolean
        get() = themeModeDelegate.isNightMode
    /**
     * This is null while no view is attached.
     */
    val index: Int?
        get() = view?.itemPosition
    /**
     * Позиция текущей полки в которой содержится ресурс
     */
    var shelvePosition: Int? = null

    var parentFeedUrl: String? = null

    var parentPresenter: ResourceParentPresenter? = null
    var rootPresenter: RootPresenter? = null

    @Suppress("UNCHECKED_CAST")
    fun bindView(view: BaseResourceView) {
        // The cast is unchecked, so callers must pass a view of type T.
        onBindView(view as T)
    }

    open fun onBindView(view: T) {
    }

    @Suppress("UNCHECKED_CAST")
    fun attachView(view: BaseResourceView) {
        // Attaching the view that is already held does nothing, so onAttachView and the parent
        // notification run once for each distinct view.
        if (this.view != view) {
            try {
                // The old view is detached first, so its onDetachView hook runs before the new
                // view replaces it.
                this.view?.let { oldView ->
                    detachView(oldView)
                }
                this.view = view as T
                onAttachView(view as T)
                parentPresenter?.onAttachHolderView()

                val showcaseFeedDTO = feedItem.feedSource

                // The image height changes only when the feed supplies one.
                showcaseFeedDTO?.extraParams?.height?.let {
                    setImageSize(it)
                }
            } catch (ex: Exception) {
                // If a step after the assignment throws, the new view stays stored even though the
                // remaining steps did not run.
                CrashReporter.logException(ViewHolderFetchException(message = "BaseResourcePresenter::attachView", cause = ex))
            }
        }
    }

    open fun onAttachView(view: T) {
    }

    open fun onClick(rect: Rect) {
        // When no shelve position is set, the holder's index is used instead; for example,
        // shelvePosition null and index 3 reports 3.
        val absoluteShelvePosition = shelvePosition

        parentPresenter?.onResourceClick(
            ResourceClickInfo(
                rect,
                feedItem,
                name = feedItem.cellStyle.name,
                index = index,
                shelvePosition = absoluteShelvePosition ?: index,
                parentFeedUrl = parentFeedUrl
            )
        )
    }


    open fun getVideoActionSubmenu(
        rootPresenter: RootPresenter,
        videoId: String,
        author: String?,
        authorId: String?,
        sourceFrom: SourceFrom?,
        cvfMore: View,
        screenSlug: String?,
        position: Int?,
        shelveId: String?,
        contentType: ContentType
    ): ActionSubmenu {
        // The feed source may be null here; the presenter adds its own shelvePosition and index to
        // the caller's arguments.
        val resources = feedItem.feedSource

        return actionSubmenuFactory.createActionSubmenu(
            resources,
            rootPresenter,
            videoId,
            author,
            authorId,
            sourceFrom,
            cvfMore,
            screenSlug,
            position,
            shelveId,
            contentType,
            shelvePosition,
            index
        )
    }

    open fun onDetachView(view: T) {
    }

    fun detachView(view: BaseResourceView) {
        try {
            // Only the view currently held is detached, so a call from a holder that was already
            // replaced leaves the newer view in place.
            if (this.view != null && this.view == view) {
                onDetachView(view as T)
                this.view = null
            }
        } catch (ex: Exception) {
            CrashReporter.logException(ViewHolderFetchException(message = "BaseResourcePresenter::detachView", cause = ex))
        }
    }

    open fun setImageSize(height: Int) {
        // Does nothing while no view is attached.
        view?.setImageHeight(height)
    }

    // Можем при желании переопределить
    open fun saveInstanceState(): HashMap<String, *>? {
        // By default there is no state to save.
        return null
    }
}
