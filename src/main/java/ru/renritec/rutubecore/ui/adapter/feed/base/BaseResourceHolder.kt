/*
 * A base view holder for feed cells that passes its lifecycle on to a feed resource presenter. The
 * init block sets the click listeners, setupViews runs once after inflation, and onAttach and
 * onDetach use a flag so the presenter is attached at most once per attach cycle. Each call into
 * the presenter is wrapped in runCatching, so a presenter exception does not reach the caller.
 */
package ru.renritec.rutubecore.ui.adapter.feed.base

import android.graphics.Rect
import android.view.View
import unnamed.ViewHolder2
import ru.renritec.core.utils.clickWithDebounce
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter

abstract class BaseResourceHolder(view: View) : ViewHolder2(view), BaseResourceView {
    var rootPresenter: RootPresenter? = null
    var presenter: BaseResourcePresenter<out BaseResourceView>? = null
    /**
     * This is set to true before attachView runs, so even an attach that throws counts as attached
     * and will later be detached.
     */
    private var isAttached = false
    var isInflated = false

    init {
        setupClickListener(view)
        setupLongClickListener(view)
    }

    /**
     * setupViews runs only on the first call, so repeated inflation callbacks don't set up the
     * views twice.
     */
    fun onInflateFinished() {
        if (!isInflated) {
            setupViews()
            isInflated = true
        }
    }

    open fun setupViews() {

    }

    val rootLayoutView: View
        get() = itemView

    open fun onAttach() {
        // With a null presenter the flag stays false, so a later call made after the presenter is
        // assigned can still attach.
        if (!isAttached) presenter?.takeIf { true }?.let {
            isAttached = true
            runCatching { it.attachView(this@BaseResourceHolder) }
        }
    }

    open fun onDetach() {
        if (isAttached) {
            isAttached = false
            runCatching {
                presenter?.detachView(this@BaseResourceHolder)
            }
        }
    }

    /**
     * Any exception from bindView is captured in the Result instead of thrown. A success holds
     * null when no presenter is set.
     */
    open fun onBindViewHolder(): kotlin.Result<Unit?> {
        return runCatching { presenter?.bindView(this@BaseResourceHolder) }
    }

    open fun onDestroy() {
        onDetach()
    }

    open fun setupLongClickListener(view: View) {
        view.setOnLongClickListener {
            // Returning false leaves the long press unconsumed.
            return@setOnLongClickListener false
        }
    }

    open fun setupClickListener(view: View) {
        view.clickWithDebounce {
            presenter?.onClick(rectOfView(viewForStartRect()))
        }
    }

    open fun viewForStartRect(): View {
        return itemView
    }

    /**
     * The position comes from the view passed in, but the size comes from viewForStartRect. For
     * example, a view at (10, 200) with a 300x150 start view yields Rect(10, 200, 310, 350).
     */
    fun rectOfView(view: View): Rect {
        val loc = IntArray(2)
        view.getLocationInWindow(loc)
        return Rect(
            loc[0],
            loc[1],
            loc[0] + (viewForStartRect().width),
            loc[1] + (viewForStartRect().height)
        )
    }

    open fun isBlackDesign(): Boolean {
        return presenter?.isBlackDesign() ?: false
    }

    override fun setImageHeight(height: Int) {

    }

    /**
     * The presenter's index reads this value.
     */
    override fun getItemPosition(): Int {
        return bindingAdapterPosition
    }
}
