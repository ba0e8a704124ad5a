/*
 * Records every RecoveryView call as a command, then forwards it to each attached view. Each
 * public method wraps its arguments in a matching command and registers it with mViewCommands
 * before any view is touched. A call made while no view is attached is therefore still kept and
 * replayed later. Under AddToEndStrategy, commands accumulate in call order.
 */
package ru.renritec.app.ui.fragment.recovery

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

open class `RecoveryView$$State` : MvpViewState<RecoveryView>(), RecoveryView {
    override fun setLogin(login: String?) {
        val setLoginCommand = SetLoginCommand(login)
        // Registering before the empty check means a call with no attached view is still stored
        // for a later view.
        mViewCommands.beforeApply(setLoginCommand)
        // With no views attached, afterApply is skipped and only the queued command remains.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setLogin(login)
        }

        // Runs only after every attached view has received the call.
        mViewCommands.afterApply(setLoginCommand)
    }

    override fun showErrorDialog(text: String) {
        val showErrorDialogCommand = ShowErrorDialogCommand(text)
        mViewCommands.beforeApply(showErrorDialogCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showErrorDialog(text)
        }

        mViewCommands.afterApply(showErrorDialogCommand)
    }

    override fun showSuccessDialog(text: String) {
        val showSuccessDialogCommand = ShowSuccessDialogCommand(text)
        mViewCommands.beforeApply(showSuccessDialogCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showSuccessDialog(text)
        }

        mViewCommands.afterApply(showSuccessDialogCommand)
    }

    override fun lockScreen() {
        val lockScreenCommand = LockScreenCommand()
        mViewCommands.beforeApply(lockScreenCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.lockScreen()
        }

        mViewCommands.afterApply(lockScreenCommand)
    }

    override fun unlockScreen() {
        val unlockScreenCommand = UnlockScreenCommand()
        mViewCommands.beforeApply(unlockScreenCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.unlockScreen()
        }

        mViewCommands.afterApply(unlockScreenCommand)
    }

    /**
     * The name string and AddToEndStrategy decide how this command sits in the queue. All five
     * commands here use the same strategy.
     */
    inner class SetLoginCommand internal constructor(val login: String?) : ViewCommand<RecoveryView>("setLogin", AddToEndStrategy::class.java) {

        override fun apply(mvpView: RecoveryView) {
            mvpView.setLogin(login)
        }
    }

    inner class ShowErrorDialogCommand internal constructor(val text: String) : ViewCommand<RecoveryView>("showErrorDialog", AddToEndStrategy::class.java) {

        override fun apply(mvpView: RecoveryView) {
            mvpView.showErrorDialog(text)
        }
    }

    inner class ShowSuccessDialogCommand internal constructor(val text: String) : ViewCommand<RecoveryView>("showSuccessDialog", AddToEndStrategy::class.java) {

        override fun apply(mvpView: RecoveryView) {
            mvpView.showSuccessDialog(text)
        }
    }

    /**
     * Carries no data, so replaying it just locks the screen again.
     */
    inner class LockScreenCommand internal constructor() : ViewCommand<RecoveryView>("lockScreen", AddToEndStrategy::class.java) {
        override fun apply(mvpView: RecoveryView) {
            mvpView.lockScreen()
        }
    }

    inner class UnlockScreenCommand internal constructor() : ViewCommand<RecoveryView>("unlockScreen", AddToEndStrategy::class.java) {
        override fun apply(mvpView: RecoveryView) {
            mvpView.unlockScreen()
        }
    }
}
