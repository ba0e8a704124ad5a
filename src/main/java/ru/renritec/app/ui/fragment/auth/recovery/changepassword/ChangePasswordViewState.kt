/*
 * Buffers and forwards ChangePasswordView calls. Each override wraps its arguments in a command
 * and hands it to the queue through beforeApply. If views are attached, it then calls the same
 * method on each one and signals afterApply. With no view attached it returns right after
 * beforeApply, so the command waits in the queue. The inner command classes hold the arguments and
 * call the matching view method again in apply.
 */
package ru.renritec.app.ui.fragment.auth.recovery.changepassword

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

class `ChangePasswordView$$State` : MvpViewState<ChangePasswordView>(), ChangePasswordView {

    override fun setLogin(login: String?) {
        val command = SetLoginCommand(login)
        // The command is recorded before the attached-view check, so the call is kept even when no
        // view exists.
        mViewCommands.beforeApply(command)

        // Returning here skips afterApply, leaving the strategy to treat the command as not yet
        // delivered.
        if (hasNotView()) {
            return
        }

        // Several views can be attached at once, and each receives the same call with the same
        // argument.
        for (view in mViews) {
            view.setLogin(login);
        }

        // afterApply runs only after every attached view has handled the call.
        mViewCommands.afterApply(command)
    }

    override fun showErrorDialog(text: String) {
        val command = ShowErrorDialogCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showErrorDialog(text);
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
            view.showSuccessDialog(text);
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
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.closeScreen()
        }

        mViewCommands.afterApply(command)
    }


    /**
     * The name string must match the view method, and the strategy class decides how the queue
     * keeps this command; apply repeats the call with the stored login.
     */
    inner class SetLoginCommand(val login: String?) : ViewCommand<ChangePasswordView>("setLogin", AddToEndStrategy::class.java) {
        override fun apply(view: ChangePasswordView) {
            view.setLogin(login);
        }
    }

    inner class ShowErrorDialogCommand(val text: String) : ViewCommand<ChangePasswordView>("showErrorDialog", AddToEndStrategy::class.java) {
        override fun apply(view: ChangePasswordView) {
            view.showErrorDialog(text);
        }
    }

    inner class ShowSuccessDialogCommand(val text: String) : ViewCommand<ChangePasswordView>("showSuccessDialog", AddToEndStrategy::class.java) {
        override fun apply(view: ChangePasswordView) {
            view.showSuccessDialog(text);
        }
    }

    /**
     * Commands without parameters carry no state, so replaying one just repeats the bare call on
     * the view.
     */
    inner class LockScreenCommand() : ViewCommand<ChangePasswordView>("lockScreen", AddToEndStrategy::class.java) {
        override fun apply(view: ChangePasswordView) {
            view.lockScreen();
        }
    }

    inner class UnlockScreenCommand() : ViewCommand<ChangePasswordView>("unlockScreen", AddToEndStrategy::class.java) {
        override fun apply(view: ChangePasswordView) {
            view.unlockScreen();
        }
    }

    inner class CloseScreenCommand() : ViewCommand<ChangePasswordView>("closeScreen", AddToEndStrategy::class.java) {
        override fun apply(view: ChangePasswordView) {
            view.closeScreen();
        }
    }
}
