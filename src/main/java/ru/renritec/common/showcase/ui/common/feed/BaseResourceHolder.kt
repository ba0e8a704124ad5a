/*
 * A base view holder for one feed resource that hands its lifecycle to a BaseResourcePresenter,
 * which callers assign from outside. onAttach, onDetach and onBindViewHolder pass this holder to
 * the presenter's attachView, detachView and bindView inside runCatching, so errors from the
 * presenter do not leave these methods. A debounced click on the root view sends the presenter the
 * window rectangle of viewForStartRect. onInflateFinished runs setupViews only once, guarded by
 * isInflated. While presenter is null, each of these forwarding calls does nothing.
 */
package ru.renritec.common.showcase.ui.common.feed

import ru.renritec.core.utils.clickWithDebounce
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import unnamed.ViewHolder2

import androidx.asynclayoutinflater.view.AsyncLayoutInflater


abstract class BaseResourceHolder(
    view: View
) : ViewHolder2(view), BaseResourceView {
    var isInflated = false
    var isAsyncInflate = false
    var presenter: BaseResourcePresenter<out BaseResourceView>? = null

    /**
     * Both listeners are installed from the constructor, so overrides of these two methods run
     * before the subclass's own properties are initialized.
     */
    init {
        setupClickListener(view)
        setupLongClickListener(view)
    }

    fun asyncInflateView(
        inflater: AsyncLayoutInflater,
        parent: ViewGroup?,
        realLayoutResId: Int
    ) {
        throw NullPointerException()
    }

    fun onInflateFinished() {
        if (!isInflated) {
            setupViews()
            isInflated = true
        }
    }

    open fun onAttach() {
        runCatching {
            presenter?.attachView(this)
        }
    }

    open fun onDetach() {
        runCatching {
            presenter?.detachView(this)
        }
    }

    open fun setupViews() {

    }

    /**
     * Returns a Result so the caller can inspect a failure; the success value is null when no
     * presenter is set.
     */
    open fun onBindViewHolder(): Result<Unit?> {
        return runCatching {
            presenter?.bindView(this)
        }
    }

    open fun onDestroy() {
        onDetach()
    }

    open fun setupClickListener(view: View) {
        view.clickWithDebounce(600L) {
            val rect = rectOfView(viewForStartRect())
            presenter?.onClick(rect)
        }
    }

    open fun setupLongClickListener(view: View) {
        // Returning true marks the long press as consumed, so no further long-press handling runs.
        view.setOnLongClickListener { true }
    }

    override val itemPosition: Int
        get() = bindingAdapterPosition

    val isAsyncInflated: Boolean
        get() = isInflated
    val rootLayoutView: View
        get() = itemView

    override fun setImageHeight(height: Int) {
    }

    open fun viewForStartRect(): View {
        return itemView
    }

    open fun isBlackDesign(): Boolean {
        // Falls back to the light design while no presenter is assigned.
        return presenter?.isBlackDesign ?: false
    }

    fun rectOfView(view: View): Rect {
        val r = IntArray(2)
        view.getLocationInWindow(r)
        // The origin comes from the passed view's window location and the size from
        // viewForStartRect(); for example, location (40, 300) with a 200x120 view gives Rect(40,
        // 300, 240, 420).
        return Rect(r[0], r[1], r[0] + viewForStartRect().width, r[1] + viewForStartRect().height)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
