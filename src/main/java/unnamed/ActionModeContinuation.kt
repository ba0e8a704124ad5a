/*
 * Shows a floating text toolbar for one session and keeps it up until the session's close signal
 * arrives. It builds a menu populator from a new ToolbarSession and two MenuActionProviders, and
 * the view's callback may replace that populator. Off the anchor view's looper it posts the show
 * step; on that looper it starts the action mode at once.
 */
package unnamed

import android.os.Looper

class ActionModeContinuation(
    private val view: FloatingToolbarPresenter,
    private val dataProvider: androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
) : suspend () -> Unit {

    override suspend fun invoke() {
        val popup = ToolbarSession()
        var merged = TextActionMenuPopulator(
            popup,
            MenuActionProvider(view, dataProvider, 0),
            MenuActionProvider(view, dataProvider, 1),
            view.anchorView
        )

        // A null result from the callback keeps the default populator, and a non-null result
        // replaces it.
        var block = view.callback

        if (block!= null) {
            val result = block.invoke(merged)
            if (result != null) {
                merged = result
            }
        }

        val runnable = view.toolbarState
        val loopLooper = Looper.myLooper()
        val handlerLooper = view.anchorView.getHandler()?.getLooper()

        if (loopLooper != handlerLooper) {
            // A stored toolbarState runnable is reused, so a new one holding this call's populator
            // and session is only built when none is stored.
            val scheduler =
                runnable ?: ShowToolbarRunnable(view, merged, popup, 1).also { view.toolbarState = it }
            view.anchorView.post(scheduler)

        } else {
            // If startActionMode returns null the method returns at once, before the try, so no
            // wait or cleanup runs.
            view.actionMode = view.anchorView.startActionMode(FloatingMenuCallback(merged), 1) ?: return
        }

        try {
            popup.closeSignal.awaitSignal()
        } finally {
            // This runs in finally, so a cancelled wait also resets the delayer and dismisses the
            // toolbar.
            view.showDelayer.reset()

            if (Looper.myLooper() != view.anchorView.getHandler()?.getLooper()) {
                view.anchorView.post(view.dismissRunnable ?: TaskRunnable(view, 3).also {
                    view.dismissRunnable = it
                })
            } else {
                view.actionMode?.finish()
            }

            // A show step that was posted but has not run yet is removed, so it cannot show the
            // toolbar after dismissal.
            view.toolbarState?.let {
                view.anchorView.removeCallbacks(it)
            }

            view.actionMode = null
        }

    }
}
