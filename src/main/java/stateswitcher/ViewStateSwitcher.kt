package stateswitcher

import android.view.View

/**
 * Shows the view of one state and hides the views of the others (written from its callers, the
 * feed fragment and the purchase button). A state may have no view of its own (null): switching
 * to it hides every other view. The initial state is applied at construction.
 */
class ViewStateSwitcher<S>(
    private val views: Map<S, View?>,
    initialState: S
) {
    var state: S = initialState
        private set

    init {
        setState(initialState, false)
    }

    /**
     * With animate, the shown view fades in from transparent.
     */
    fun setState(newState: S, animate: Boolean) {
        state = newState
        val shown = views[newState]
        views.values.forEach { view ->
            if (view != null && view !== shown) {
                view.visibility = View.GONE
            }
        }
        if (shown != null) {
            if (animate && shown.visibility != View.VISIBLE) {
                shown.alpha = 0f
                shown.visibility = View.VISIBLE
                shown.animate().alpha(1f).start()
            } else {
                shown.visibility = View.VISIBLE
            }
        }
    }
}
