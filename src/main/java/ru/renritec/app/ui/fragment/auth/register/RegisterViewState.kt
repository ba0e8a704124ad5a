/*
 * Moxy view state for RegisterView: every call becomes a command object, is recorded through its
 * strategy, and is forwarded to all attached views. While no view is attached, commands stay
 * queued and are applied once a view attaches. Commands using AddToEndStrategy persist and are
 * replayed in order on every reattach. One-execution commands are dropped after one successful
 * delivery.
 */
package ru.renritec.app.ui.fragment.auth.register

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import ru.renritec.rutubeapi.network.request.jsconfig.RtAuthOptionsResponse

// Moxy locates the view state by this class name
class `RegisterView$$State` : MvpViewState<RegisterView>(), RegisterView {

    /**
     * Every override follows the same order: build the command, record it, return early if no view
     * is attached, forward it to each view, then report it as applied.
     */
    override fun setLogin(login: String?) {
        val command = SetLoginCommand(login)
        // Recording happens before the view check, so a call made while the fragment is detached
        // is kept and applied on the next attach.
        mViewCommands.beforeApply(command)

        // With no view attached, afterApply is skipped, so the strategy still holds the command
        // for the next attach.
        if (hasNotView()) {
            return
        }

        // mViews can hold several attached views, and each one receives the call.
        for (view in mViews) {
            view.setLogin(login)
        }

        // afterApply lets the strategy remove one-execution commands now that they have been
        // delivered, while AddToEnd commands stay for replay.
        mViewCommands.afterApply(command)
    }

    override fun setRegisterAvailable(availableAuthTypes: List<RtAuthOptionsResponse.AuthType>) {
        val command = SetRegisterAvailableCommand(availableAuthTypes)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setRegisterAvailable(availableAuthTypes)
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

    override fun showErrorDialog(text: String) {
        val command = ShowErrorDialogCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showErrorDialog(text)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSuccessDialog(text: String) {
        val command = ShowSuccessDialogCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showSuccessDialog(text)
        }

        mViewCommands.afterApply(command)
    }

    override fun closeScreen() {
        val command = CloseScreenCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.closeScreen()
        }

        mViewCommands.afterApply(command)
    }

    override fun openPassMediaAuth() {
        val command = OpenPassMediaAuthCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.openPassMediaAuth()
        }

        mViewCommands.afterApply(command)
    }

    override fun closeAndGoToEmailAuthorization() {
        val command = CloseAndGoToEmailAuthorizationCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.closeAndGoToEmailAuthorization()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy appends every setLogin call, so on reattach all calls replay in order and
     * the last login ends up displayed.
     */
    inner class SetLoginCommand(val login: String?) : ViewCommand<RegisterView>("setLogin", AddToEndStrategy::class.java) {
        override fun apply(view: RegisterView) {
            view.setLogin(login)
        }
    }

    inner class SetRegisterAvailableCommand(val availableAuthTypes: List<RtAuthOptionsResponse.AuthType>) : ViewCommand<RegisterView>("setRegisterAvailable", AddToEndStrategy::class.java) {
        override fun apply(view: RegisterView) {
            view.setRegisterAvailable(availableAuthTypes)
        }
    }

    /**
     * Lock and unlock both append to the queue, so the final state replays correctly: for lock,
     * unlock, lock, the replay ends with the screen locked.
     */
    inner class LockScreenCommand : ViewCommand<RegisterView>("lockScreen", AddToEndStrategy::class.java) {
        override fun apply(view: RegisterView) {
            view.lockScreen()
        }
    }

    inner class UnlockScreenCommand : ViewCommand<RegisterView>("unlockScreen", AddToEndStrategy::class.java) {
        override fun apply(view: RegisterView) {
            view.unlockScreen()
        }
    }

    /**
     * When showErrorDialog is called while detached, the error is shown once on the next attach
     * and then removed, so rotation does not reopen it.
     */
    inner class ShowErrorDialogCommand(val text: String) : ViewCommand<RegisterView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RegisterView) {
            view.showErrorDialog(text)
        }
    }

    inner class ShowSuccessDialogCommand(val text: String) : ViewCommand<RegisterView>("showSuccessDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RegisterView) {
            view.showSuccessDialog(text)
        }
    }

    /**
     * Navigation commands are one-execution so that a recreated view does not close or navigate a
     * second time.
     */
    inner class CloseScreenCommand : ViewCommand<RegisterView>("closeScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RegisterView) {
            view.closeScreen()
        }
    }

    inner class OpenPassMediaAuthCommand : ViewCommand<RegisterView>("openPassMediaAuth", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RegisterView) {
            view.openPassMediaAuth()
        }
    }

    inner class CloseAndGoToEmailAuthorizationCommand : ViewCommand<RegisterView>("closeAndGoToEmailAuthorization", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RegisterView) {
            view.closeAndGoToEmailAuthorization()
        }
    }
}
