/*
 * Stands between the presenter and any attached EmailChangeView, turning each call into a command
 * object so Moxy can queue it and replay it to views that attach later. Every method records its
 * command with beforeApply, forwards the call to each attached view and then calls afterApply.
 * When no view is attached, the method returns right after recording. The inner command classes
 * hold the arguments and use the same strategies as the interface annotations.
 */
package ru.renritec.rutubecore.ui.fragment.profile.emailchange

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `EmailChangeView$$State` : MvpViewState<EmailChangeView>(), EmailChangeView {

    override fun finish() {
        // Finish uses SkipStrategy, so beforeApply does not keep it, and with no view attached the
        // call is simply lost.
        val command = FinishCommand()
        // beforeApply runs before the view check so the command is queued under its strategy even
        // while no view is attached.
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.finish()
        }
        // afterApply runs only after every view has handled the call; for one-execution commands
        // it removes them from the queue, so an early return leaves them pending for the next
        // attach.
        mViewCommands.afterApply(command)
    }

    override fun setNewEmailError(showError: Boolean) {
        val command = SetNewEmailErrorCommand(showError)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setNewEmailError(showError)
        }
        mViewCommands.afterApply(command)
    }

    override fun setOldEmail(email: String) {
        val command = SetOldEmailCommand(email)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setOldEmail(email)
        }
        mViewCommands.afterApply(command)
    }

    override fun setSaveButtonEnabled(enabled: Boolean) {
        // AddToEndSingle keeps only the newest command with this tag, so calling true and then
        // false while detached replays just false.
        val command = SetSaveButtonEnabledCommand(enabled)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setSaveButtonEnabled(enabled)
        }
        mViewCommands.afterApply(command)
    }

    override fun showLoader(isVisible: Boolean) {
        val command = ShowLoaderCommand(isVisible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showLoader(isVisible)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSnackbar(text: String) {
        // A snackbar is delivered once and not replayed on reattach, but if no view is attached it
        // waits in the queue.
        val command = ShowSnackbarCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showSnackbar(text)
        }
        mViewCommands.afterApply(command)
    }

    inner class SetOldEmailCommand internal constructor(val email: String) : ViewCommand<EmailChangeView>(
        "setOldEmail", OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: EmailChangeView) {
            view.setOldEmail(email)
        }
    }

    inner class SetSaveButtonEnabledCommand internal constructor(val enabled: Boolean) : ViewCommand<EmailChangeView>(
        "setSaveButtonEnabled", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: EmailChangeView) {
            view.setSaveButtonEnabled(enabled)
        }
    }

    inner class FinishCommand internal constructor() : ViewCommand<EmailChangeView>(
        "finish", SkipStrategy::class.java
    ) {

        override fun apply(view: EmailChangeView) {
            view.finish()
        }
    }

    inner class ShowLoaderCommand internal constructor(val isVisible: Boolean) : ViewCommand<EmailChangeView>(
        "showLoader", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: EmailChangeView) {
            view.showLoader(isVisible)
        }
    }

    inner class ShowSnackbarCommand internal constructor(val text: String) : ViewCommand<EmailChangeView>(
        "showSnackbar", OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: EmailChangeView) {
            view.showSnackbar(text)
        }
    }

    inner class SetNewEmailErrorCommand internal constructor(val showError: Boolean) : ViewCommand<EmailChangeView>(
        "setNewEmailError", OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: EmailChangeView) {
            view.setNewEmailError(showError)
        }
    }
}
