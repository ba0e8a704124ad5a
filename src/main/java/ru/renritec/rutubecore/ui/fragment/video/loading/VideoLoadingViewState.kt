/*
 * Moxy view state that turns each VideoLoadingView call into a command, sends it to every attached
 * view and keeps it, according to its strategy, for views that attach later. Each method follows
 * the same order: create the command, let the strategy record it, return early if no view is
 * attached, deliver the call, then let the strategy update its queue.
 */
package ru.renritec.rutubecore.ui.fragment.video.loading

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import ru.renritec.app.ui.fragment.video.VideoDescriptionParams

open class `VideoLoadingView$$State` : MvpViewState<VideoLoadingView>(), VideoLoadingView {

    override fun switchToLoading(isBlack: Boolean) {
        val command = SwitchToLoadingCommand(isBlack)
        // Recording happens before the view check, so a call made while no view is attached is
        // still queued and replayed when a view attaches.
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        // The preceding hasNotView check keeps this from running when no views are attached.
        for (view in mViews!!) {
            view.switchToLoading(isBlack)
        }
        // Runs only after delivery, so the strategy adjusts its queue only for commands that
        // actually reached a view.
        mViewCommands.afterApply(command)
    }

    inner class SwitchToLoadingCommand(
        val isBlack: Boolean,
    ) : ViewCommand<VideoLoadingView>(
            "switchToLoading",
            AddToEndStrategy::class.java,
        ) {

        override fun apply(view: VideoLoadingView) {
            view.switchToLoading(isBlack)
        }
    }

    override fun openDescription(isBlack: Boolean, params: VideoDescriptionParams) {
        val command = OpenDescriptionCommand(isBlack, params)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews!!) {
            view.openDescription(isBlack, params)
        }
        mViewCommands.afterApply(command)
    }

    inner class OpenDescriptionCommand(
        val isBlack: Boolean,
        val params: VideoDescriptionParams,
    ) : ViewCommand<VideoLoadingView>(
            "openDescription",
            AddToEndStrategy::class.java,
        ) {

        override fun apply(view: VideoLoadingView) {
            view.openDescription(isBlack, params)
        }
    }

    override fun showErrorDialog(header: String?, text: String) {
        val command = ShowErrorDialogCommand(header, text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews!!) {
            view.showErrorDialog(header, text)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorDialogCommand(
        val header: String?,
        val text: String,
    ) : ViewCommand<VideoLoadingView>(
            "showErrorDialog",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: VideoLoadingView) {
            view.showErrorDialog(header, text)
        }
    }
}
