/*
 * Records every RegisterView call as a command and forwards it to the attached views, so a view
 * that attaches later can be brought to the same state. Each method builds its command, hands it
 * to the command queue before applying, and returns early when no view is attached. Otherwise it
 * calls each attached view and then reports the command as applied. Every command names
 * AddToEndStrategy, which the queue consults to decide how the command is kept.
 */
package ru.renritec.app.ui.fragment.register

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

open class `RegisterView$$State` : MvpViewState<RegisterView>(), RegisterView {
    /**
     * Captures the login so the call can be replayed later through apply.
     */
    inner class SetLoginCommand internal constructor(val login: String?) : ViewCommand<RegisterView>("setLogin", AddToEndStrategy::class.java) {

        override fun apply(mvpView: RegisterView) {
            mvpView.setLogin(login)
        }
    }

    override fun setLogin(login: String?) {
        val viewCommand = SetLoginCommand(login)
        // Queued before the view check, so the call is kept even when no view is attached and can
        // be replayed when one attaches.
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            // With no views, afterApply is skipped and the command lives only in the queue.
            return
        }

        for (view in mViews) {
            view.setLogin(login)
        }

        // Reached only after every attached view has received the call.
        mViewCommands.afterApply(viewCommand)
    }

    inner class ShowErrorDialogCommand internal constructor(val text: String) : ViewCommand<RegisterView>("showErrorDialog", AddToEndStrategy::class.java) {

        override fun apply(mvpView: RegisterView) {
            mvpView.showErrorDialog(text)
        }
    }

    override fun showErrorDialog(text: String) {
        val viewCommand = ShowErrorDialogCommand(text)
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showErrorDialog(text)
        }

        mViewCommands.afterApply(viewCommand)
    }

    inner class ShowSuccessDialogCommand internal constructor(val text: String) : ViewCommand<RegisterView>("showSuccessDialog", AddToEndStrategy::class.java) {

        override fun apply(mvpView: RegisterView) {
            mvpView.showSuccessDialog(text)
        }
    }

    override fun showSuccessDialog(text: String) {
        val viewCommand = ShowSuccessDialogCommand(text)
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showSuccessDialog(text)
        }

        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Carries no data; replaying it simply calls lockScreen again.
     */
    inner class LockScreenCommand internal constructor() : ViewCommand<RegisterView>("lockScreen", AddToEndStrategy::class.java) {

        override fun apply(mvpView: RegisterView) {
            mvpView.lockScreen()
        }
    }

    override fun lockScreen() {
        val viewCommand = LockScreenCommand()
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.lockScreen()
        }

        mViewCommands.afterApply(viewCommand)
    }

    inner class UnlockScreenCommand internal constructor() : ViewCommand<RegisterView>("unlockScreen", AddToEndStrategy::class.java) {

        override fun apply(mvpView: RegisterView) {
            mvpView.unlockScreen()
        }
    }

    /**
     * Same steps as lockScreen; both commands are queued separately, so a replay runs them in
     * queue order.
     */
    override fun unlockScreen() {
        val viewCommand = UnlockScreenCommand()
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.unlockScreen()
        }

        mViewCommands.afterApply(viewCommand)
    }
}
