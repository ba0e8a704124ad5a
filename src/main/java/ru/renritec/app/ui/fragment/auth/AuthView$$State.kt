/*
 * Stands between the presenter and its attached AuthView instances, recording each call as a
 * command so a view can be brought up to date later. Each AuthView method builds a command holding
 * its arguments and hands it to the command queue. It then forwards the call to every attached
 * view and reports the command as applied. The inner command classes replay one call on a given
 * view; all use AddToEndStrategy, so each command is appended and kept in order.
 */
package ru.renritec.app.ui.fragment.auth

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

/**
 * Implements AuthView itself, so the presenter's viewState calls land here rather than on a view
 * directly.
 */
class `AuthView$$State` : MvpViewState<AuthView>(), AuthView {
    override fun setLogin(login: String?) {
        val setLoginCommand = SetLoginCommand(login)
        // Queued before the view check, so the call is recorded even when no view is attached and
        // replays once one is.
        mViewCommands.beforeApply(setLoginCommand)
        // With no views attached nothing is shown now and afterApply is skipped; the queued
        // command waits for the next view.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        // Each attached view gets the same call, in list order.
        for (view in mViews) {
            view.setLogin(login)
        }
        mViewCommands.afterApply(setLoginCommand)
    }

    override fun setPassword(password: String?) {
        val setPasswordCommand = SetPasswordCommand(password)
        mViewCommands.beforeApply(setPasswordCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.setPassword(password)
        }
        mViewCommands.afterApply(setPasswordCommand)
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

    override fun showSuccessToast(text: String) {
        val showSuccessToastCommand = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(showSuccessToastCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showSuccessToast(text)
        }
        mViewCommands.afterApply(showSuccessToastCommand)
    }

    override fun lockScreen() {
        // Under AddToEndStrategy, lock and unlock commands both stay queued, so a view attaching
        // later replays them in order, e.g. lockScreen then unlockScreen, and ends unlocked.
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
     * The first argument is the tag naming the replayed method; the second picks the queueing
     * strategy.
     */
    inner class UnlockScreenCommand : ViewCommand<AuthView>("unlockScreen", AddToEndStrategy::class.java) {
        /**
         * Called on replay for a view that attaches after the original call.
         */
        override fun apply(mvpView: AuthView) {
            mvpView.unlockScreen()
        }
    }

    inner class LockScreenCommand : ViewCommand<AuthView>("lockScreen", AddToEndStrategy::class.java) {
        override fun apply(mvpView: AuthView) {
            mvpView.lockScreen()
        }
    }

    inner class ShowSuccessToastCommand(val text: String) : ViewCommand<AuthView>("showSuccessToast", AddToEndStrategy::class.java) {
        override fun apply(mvpView: AuthView) {
            mvpView.showSuccessToast(text)
        }
    }

    inner class ShowSuccessDialogCommand(val text: String) : ViewCommand<AuthView>("showSuccessDialog", AddToEndStrategy::class.java) {
        override fun apply(mvpView: AuthView) {
            mvpView.showSuccessDialog(text)
        }
    }

    inner class ShowErrorDialogCommand(val text: String) : ViewCommand<AuthView>("showErrorDialog", AddToEndStrategy::class.java) {
        override fun apply(mvpView: AuthView) {
            mvpView.showErrorDialog(text)
        }
    }

    /**
     * Keeps the nullable argument as given, so a null password is replayed as null.
     */
    inner class SetPasswordCommand(val password: String?) : ViewCommand<AuthView>("setPassword", AddToEndStrategy::class.java) {
        override fun apply(mvpView: AuthView) {
            mvpView.setPassword(password)
        }
    }

    inner class SetLoginCommand(val login: String?) : ViewCommand<AuthView>("setLogin", AddToEndStrategy::class.java) {
        override fun apply(mvpView: AuthView) {
            mvpView.setLogin(login)
        }
    }
}
