/*
 * Queues and forwards EmailView calls for the Moxy view state. Each method wraps its arguments in
 * a command, registers the command with mViewCommands, calls every attached view, and then marks
 * the command as applied. Registration in beforeApply happens before the hasNotView check, so a
 * call made with no view attached is still queued and can be replayed when a view attaches. Each
 * inner command class stores the call's arguments and, in apply, repeats the same call on the
 * given view. Every command uses AddToEndStrategy, so each one is appended to the queue rather
 * than replacing an earlier one.
 */
package ru.renritec.app.ui.fragment.auth.email

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

open class `EmailView$$State` : MvpViewState<EmailView>(), EmailView {
    override fun setLogin(login: String?) {
        val command = SetLoginCommand(login)
        mViewCommands.beforeApply(command)

        // With no view attached the method returns here, so afterApply is skipped and the command
        // simply waits in the queue.
        if (hasNotView()) {
            return
        }

        // Every attached view gets the call, not only the most recent one.
        for (mView in mViews) {
            mView.setLogin(login)
        }

        mViewCommands.afterApply(command)
    }

    override fun showErrorDialog(text: String) {
        val command = ShowErrorDialogCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.showErrorDialog(text)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSuccessDialog(text: String) {
        val command = ShowSuccessDialogCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.showSuccessDialog(text)
        }

        mViewCommands.afterApply(command)
    }

    override fun lockScreen() {
        val command = LockScreenCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.lockScreen()
        }

        mViewCommands.afterApply(command)
    }

    override fun unlockScreen() {
        val command = UnlockScreenCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.unlockScreen()
        }

        mViewCommands.afterApply(command)
    }

    override fun closeScreen() {
        val command = CloseScreenCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.closeScreen()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The login is kept in a field so that apply can repeat the call with the same value on a view
     * attached later.
     */
    inner class SetLoginCommand(@JvmField val login: String?) : ViewCommand<EmailView>("setLogin", AddToEndStrategy::class.java) {
        override fun apply(mvpView: EmailView) {
            mvpView.setLogin(this.login)
        }
    }

    /**
     * The dialog text is stored, so replaying this command shows the same message again.
     */
    inner class ShowErrorDialogCommand(@JvmField val text: String) : ViewCommand<EmailView>("showErrorDialog", AddToEndStrategy::class.java) {
        override fun apply(mvpView: EmailView) {
            mvpView.showErrorDialog(this.text)
        }
    }

    inner class ShowSuccessDialogCommand(@JvmField val text: String) : ViewCommand<EmailView>("showSuccessDialog", AddToEndStrategy::class.java) {
        override fun apply(mvpView: EmailView) {
            mvpView.showSuccessDialog(this.text)
        }
    }

    inner class LockScreenCommand : ViewCommand<EmailView>("lockScreen", AddToEndStrategy::class.java) {
        override fun apply(mvpView: EmailView) {
            mvpView.lockScreen()
        }
    }

    inner class UnlockScreenCommand : ViewCommand<EmailView>("unlockScreen", AddToEndStrategy::class.java) {
        override fun apply(mvpView: EmailView) {
            mvpView.unlockScreen()
        }
    }

    /**
     * Under AddToEndStrategy this command stays queued after it is applied, so a view that
     * attaches later receives closeScreen as well.
     */
    inner class CloseScreenCommand : ViewCommand<EmailView>("closeScreen", AddToEndStrategy::class.java) {
        override fun apply(mvpView: EmailView) {
            mvpView.closeScreen()
        }
    }
}
