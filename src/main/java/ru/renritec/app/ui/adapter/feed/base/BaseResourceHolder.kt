/*
 * Base feed cell holder that binds its view to a BaseResourcePresenter. onAttach attaches the
 * holder once, and onDetach or onDestroy detaches it; the isAttached flag makes repeated calls
 * harmless. If presenter is still null, onAttach does nothing and can be retried later. A tap
 * sends the window-space rectangle of viewForStartRect to the presenter's onClick. Long presses
 * return false, so they are left unconsumed.
 */
package ru.renritec.app.ui.adapter.feed.base

import android.graphics.Rect
import android.view.View
import unnamed.ViewHolder2
import ru.renritec.app.ui.activity.tabs.RootPresenter

abstract class BaseResourceHolder(view: View) : ViewHolder2(view), BaseResourceView {

    var presenter: BaseResourcePresenter<*>? = null

    var rootPresenter: RootPresenter? = null

    private var isAttached: Boolean = false

    protected open val isBlackDesign: Boolean
        get() = presenter?.isBlackDesign ?: false

    init {
        setupClickListener(view)
        setupLongClickListener(view)
    }

    fun onAttach() {
        if (!isAttached) {
            val presenter = presenter
            if (presenter != null) {
                isAttached = true
                presenter.attachView(this)
            }
        }
    }

    open fun onDestroy() {
        onDetach()
    }

    fun onDetach() {
        if (isAttached) {
            isAttached = false
            presenter?.detachView(this)
        }
    }

    open fun setupClickListener(view: View) {
        view.setOnClickListener { presenter?.onClick(rectOfView(viewForStartRect())) }
    }

    open fun setupLongClickListener(view: View) {
        view.setOnLongClickListener { false }
    }

    protected fun rectOfView(view: View): Rect {
        val xy = IntArray(2)
        view.getLocationInWindow(xy)
        val left = xy[0]
        val top = xy[1]
        // The origin comes from the passed view but the size from viewForStartRect(). At (10,200)
        // with a 300x150 start view, the result is Rect(10,200,310,350).
        val right = xy[0] + viewForStartRect().getWidth()
        val bottom = xy[1] + viewForStartRect().getHeight()
        return Rect(left, top, right, bottom)
    }

    open fun viewForStartRect(): View {
        return itemView
    }

}
