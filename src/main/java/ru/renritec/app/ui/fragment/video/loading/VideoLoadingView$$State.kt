/*
 * Buffers VideoLoadingView calls for Moxy. Each method wraps its arguments in a command and lets
 * the command queue record it by the command's strategy. It then forwards the call to every
 * attached view and lets the queue finish with the command. With no view attached it returns right
 * after recording, so the command can still reach a view attached later.
 */
package ru.renritec.app.ui.fragment.video.loading

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import ru.renritec.app.ui.fragment.video.VideoDescriptionParams

class `VideoLoadingView$$State` : MvpViewState<VideoLoadingView>(), VideoLoadingView {
    override fun switchToLoading(isBlack: Boolean) {
        val switchToLoadingCommand = SwitchToLoadingCommand(isBlack)
        mViewCommands.beforeApply(switchToLoadingCommand)
        // beforeApply has already recorded the command, so returning here still keeps it for
        // replay.
        if (hasNotView()) return

        for (view in mViews) {
            view.switchToLoading(isBlack)
        }

        mViewCommands.afterApply(switchToLoadingCommand)
    }

    override fun showErrorDialog(header: String?, text: String) {
        val showErrorDialogCommand = ShowErrorDialogCommand(header, text)
        mViewCommands.beforeApply(showErrorDialogCommand)
        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorDialog(header, text)
        }

        mViewCommands.afterApply(showErrorDialogCommand)
    }

    override fun openDescription(isBlack: Boolean, params: VideoDescriptionParams) {
        val openDescriptionCommand = OpenDescriptionCommand(isBlack, params)
        mViewCommands.beforeApply(openDescriptionCommand)
        if (hasNotView()) return

        for (view in mViews) {
            view.openDescription(isBlack, params)
        }

        mViewCommands.afterApply(openDescriptionCommand)
    }
    /**
     * One-execution strategy, matching the interface annotation: the dialog is not kept for replay
     * after it has been shown.
     */
    inner class ShowErrorDialogCommand constructor(val header: String?, val text: String) : ViewCommand<VideoLoadingView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: VideoLoadingView) = view.showErrorDialog(header, text)
    }

    /**
     * Add-to-end strategy: each call is appended to the queue and replayed in order when a view
     * attaches.
     */
    inner class SwitchToLoadingCommand constructor(val isBlack: Boolean) : ViewCommand<VideoLoadingView>("switchToLoading", AddToEndStrategy::class.java) {
        override fun apply(view: VideoLoadingView) = view.switchToLoading(isBlack)
    }

    inner class OpenDescriptionCommand constructor(val isBlack: Boolean, val params: VideoDescriptionParams) : ViewCommand<VideoLoadingView>("openDescription", AddToEndStrategy::class.java) {
        override fun apply(view: VideoLoadingView) = view.openDescription(isBlack, params)
    }
}
