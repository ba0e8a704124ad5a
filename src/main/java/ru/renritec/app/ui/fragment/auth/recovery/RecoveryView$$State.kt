/*
 * Stands between the presenter and the recovery views. Every RecoveryView call becomes a command
 * that is registered in the command queue and then forwarded to each attached view. Because every
 * command uses AddToEndStrategy, it is appended to the queue rather than replacing earlier ones. A
 * view that attaches later therefore receives the full sequence in order through each command's
 * apply.
 */
package ru.renritec.app.ui.fragment.auth.recovery

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

// ru.renritec.app.ui.fragment.auth.recovery.RecoveryView$$State
open class `RecoveryView$$State` : MvpViewState<RecoveryView>(), RecoveryView {
    override fun setLogin(login: String?) {
        val command = SetLoginCommand(login)
        // beforeApply runs before the no-view check, so a call made while no view is attached is
        // still queued and reaches a view once one attaches.
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setLogin(login)
        }

        // afterApply is reached only after the call has been forwarded to at least one live view.
        mViewCommands.afterApply(command)
    }

    override fun showErrorDialog(text: String) {
        val command = ShowErrorDialogCommand(text)
        // The message text is captured in the command, so the same text is shown again on replay.
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showErrorDialog(text)
        }

        mViewCommands.afterApply(command)
    }

    override fun lockScreen() {
        val command = LockScreenCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.lockScreen()
        }

        mViewCommands.afterApply(command)
    }

    override fun unlockScreen() {
        val command = UnlockScreenCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.unlockScreen()
        }

        mViewCommands.afterApply(command)
    }

    override fun closeScreen() {
        val command = CloseScreenCommand()
        // closeScreen is appended like every other command, so a view attached later also gets the
        // lock, unlock and close calls in their original order.
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.closeScreen()
        }

        mViewCommands.afterApply(command)
    }

    // ru.renritec.app.ui.fragment.auth.recovery.RecoveryView$$State$SetLoginCommand
    open inner class SetLoginCommand internal constructor(val login: String?) : ViewCommand<RecoveryView>("setLogin", AddToEndStrategy::class.java) {
        /**
         * Replays the call on a newly attached view with the login that was captured when the
         * command was built, which may be null.
         */
        override fun apply(view: RecoveryView) {
            view.setLogin(login)
        }
    }

    // ru.renritec.app.ui.fragment.auth.recovery.RecoveryView$$State$ShowErrorDialogCommand
    open inner class ShowErrorDialogCommand internal constructor(val text: String) : ViewCommand<RecoveryView>("showErrorDialog", AddToEndStrategy::class.java) {
        /**
         * Shows the dialog again with the stored text each time the queue is replayed onto a view.
         */
        override fun apply(view: RecoveryView) {
            view.showErrorDialog(text)
        }
    }

    // ru.renritec.app.ui.fragment.auth.recovery.RecoveryView$$State$LockScreenCommand
    open inner class LockScreenCommand internal constructor() : ViewCommand<RecoveryView>("lockScreen", AddToEndStrategy::class.java) {
        override fun apply(view: RecoveryView) {
            view.lockScreen()
        }
    }

    // ru.renritec.app.ui.fragment.auth.recovery.RecoveryView$$State$UnlockScreenCommand
    open inner class UnlockScreenCommand internal constructor() : ViewCommand<RecoveryView>("unlockScreen", AddToEndStrategy::class.java) {
        override fun apply(view: RecoveryView) {
            view.unlockScreen()
        }
    }

    // ru.renritec.app.ui.fragment.auth.recovery.RecoveryView$$State$CloseScreenCommand
    open inner class CloseScreenCommand internal constructor() : ViewCommand<RecoveryView>("closeScreen", AddToEndStrategy::class.java) {
        override fun apply(view: RecoveryView) {
            view.closeScreen()
        }
    }
}
