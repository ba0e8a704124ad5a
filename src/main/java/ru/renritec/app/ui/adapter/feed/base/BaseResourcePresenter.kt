/*
 * Base presenter for one feed item that holds at most one view at a time. attachView detaches any
 * previous view, stores the new one, runs onAttachView, then pushes the feed source's extra height
 * to it. Clicks go to the parent presenter with the item and its cell style name. Settings and the
 * design flag come from the root presenter.
 */
package ru.renritec.app.ui.adapter.feed.base

import android.graphics.Rect
import java.util.HashMap
import ru.renritec.app.model.ResourceClickInfo
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.activity.tabs.RootActivityRouter
import ru.renritec.app.ui.activity.tabs.RootPresenter

abstract class BaseResourcePresenter<T : BaseResourceView>(val feedItem: FeedItem, val instanceState: HashMap<String, *>?) {

    var parentPresenter: ResourceParentPresenter? = null
    var rootPresenter: RootPresenter? = null

    protected var view: T? = null

    val isBlackDesign: Boolean
        get() = rootPresenter?.isBlackDesign ?: false

    fun attachView(view: BaseResourceView) {
        if (this.view != null)
            detachView(this.view!!)

        this.view = view as T
        onAttachView(this.view!!)

        // The height is applied only when the feed source, its extraParams and the height are all
        // non-null.
        if (feedItem.feedSource?.extraParams?.height != null)
            setImageSize(feedItem.feedSource!!.extraParams?.height!!)
    }

    fun detachView(view: BaseResourceView) {
        // Detaching with no stored view does nothing; otherwise the passed view, not the stored
        // one, is handed to onDetachView.
        if (this.view == null)
            return
        onDetachView(view as T)
        this.view = null
    }

    open fun onClick(globalRect: Rect?) {
        parentPresenter?.onResourceClick(ResourceClickInfo(globalRect, feedItem, feedItem.cellStyle.name))
    }

    fun onSettingsClick() {
        rootPresenter?.showSettings()
    }

    protected open fun setImageSize(height: Int) {
        view?.setImageHeight(height)
    }

    protected open fun onAttachView(view: T) {}

    protected open fun onDetachView(view: T) {}

    protected open fun saveInstanceState(): HashMap<String, *>? {
        return null
    }

    internal fun reouter() : RootActivityRouter? {
        // Returns null unless the attached view is a holder whose context is a RootActivity.
        return ((view as? BaseResourceHolder)?.itemView?.context as? RootActivity)?.router
    }
}
