/*
 * Records each LoginView call as a command and passes it to every attached view, so that a view
 * attaching later can be brought back to the same state. Each method builds a command and hands it
 * to the shared command queue through beforeApply. If no view is attached, it returns early.
 * Otherwise it calls the same method on each view in mViews and then calls afterApply. The inner
 * command classes keep the call's arguments and replay them through apply, and the strategy class
 * each one names decides whether it stays in the queue.
 */
package ru.renritec.app.ui.fragment.auth.login

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import ru.renritec.rutubeapi.network.request.jsconfig.RtAuthOptionsResponse

class `LoginView$$State` : MvpViewState<LoginView>(), LoginView {

    /**
     * In every method here the command enters the queue before the attached-view check, so a call
     * made with no view attached is still kept and replayed when one attaches. Under
     * AddToEndStrategy each call is appended, so setLogin("a") followed by setLogin("b") replays
     * both in that order and leaves "b" showing.
     */
    override fun setLogin(login: String?) {
        val command = SetLoginCommand(login)
        // beforeApply lets the command's strategy change the queue first; for AddToEndStrategy it
        // appends the command.
        mViewCommands.beforeApply(command)
        // With no attached view, afterApply is skipped as well, so a one-shot command stays queued
        // until a view attaches.
        if (hasNotView()) {
            return
        }
        // Every attached view receives the same call with the same arguments.
        for (view in mViews) {
            view.setLogin(login)
        }
        // afterApply runs only after every view has handled the call; this is where a one-shot
        // strategy drops the command from the queue.
        mViewCommands.afterApply(command)
    }

    override fun setPassword(password: String?) {
        val command = SetPasswordCommand(password)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setPassword(password)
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

    override fun showSuccessToast(text: String) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showSuccessToast(text)
        }
        mViewCommands.afterApply(command)
    }

    override fun showErrorToast(text: String) {
        val command = ShowErrorToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showErrorToast(text)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Lock and unlock commands both stay queued. A view attaching after lockScreen() then
     * unlockScreen() replays both and ends unlocked, while with only lockScreen() recorded it ends
     * locked.
     */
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

    /**
     * The closeAllAuthScreens flag travels inside the command, so a replay passes the same value
     * the caller gave.
     */
    override fun closeScreen(closeAllAuthScreens: Boolean) {
        val command = CloseScreenCommand(closeAllAuthScreens)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.closeScreen(closeAllAuthScreens)
        }
        mViewCommands.afterApply(command)
    }

    override fun setLoginAvailable(availableAuthTypes: List<RtAuthOptionsResponse.AuthType>) {
        val command = SetLoginAvailableCommand(availableAuthTypes)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setLoginAvailable(availableAuthTypes)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * This method uses OneExecutionStateStrategy, unlike the AddToEnd methods above. When a view
     * is attached, the call runs once and afterApply removes it. When none is attached, it waits
     * in the queue, runs on the next attach and is then removed.
     */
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

    override fun openRecoveryAccount() {
        val command = OpenRecoveryAccountCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.openRecoveryAccount()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each command class holds the arguments of one call. apply is what the queue invokes when
     * replaying to a newly attached view, and the string passed to ViewCommand is the command's
     * tag.
     */
    inner class SetLoginCommand internal constructor(val login: String?) :
        ViewCommand<LoginView>("setLogin", AddToEndStrategy::class.java) {
        override fun apply(view: LoginView) {
            view.setLogin(login)
        }
    }

    inner class SetPasswordCommand internal constructor(val password: String?) :
        ViewCommand<LoginView>("setPassword", AddToEndStrategy::class.java) {
        override fun apply(view: LoginView) {
            view.setPassword(password)
        }
    }

    inner class ShowErrorDialogCommand internal constructor(val text: String) :
        ViewCommand<LoginView>("showErrorDialog", AddToEndStrategy::class.java) {
        override fun apply(view: LoginView) {
            view.showErrorDialog(text)
        }
    }

    inner class ShowSuccessDialogCommand internal constructor(val text: String) :
        ViewCommand<LoginView>("showSuccessDialog", AddToEndStrategy::class.java) {
        override fun apply(view: LoginView) {
            view.showSuccessDialog(text)
        }
    }

    inner class ShowSuccessToastCommand internal constructor(val text: String) :
        ViewCommand<LoginView>("showSuccessToast", AddToEndStrategy::class.java) {
        override fun apply(view: LoginView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowErrorToastCommand internal constructor(val text: String) :
        ViewCommand<LoginView>("showErrorToast", AddToEndStrategy::class.java) {
        override fun apply(view: LoginView) {
            view.showErrorToast(text)
        }
    }

    inner class LockScreenCommand internal constructor() :
        ViewCommand<LoginView>("lockScreen", AddToEndStrategy::class.java) {
        override fun apply(view: LoginView) {
            view.lockScreen()
        }
    }

    inner class UnlockScreenCommand internal constructor() :
        ViewCommand<LoginView>("unlockScreen", AddToEndStrategy::class.java) {
        override fun apply(view: LoginView) {
            view.unlockScreen()
        }
    }

    inner class CloseScreenCommand internal constructor(val closeAllAuthScreens: Boolean) :
        ViewCommand<LoginView>("closeScreen", AddToEndStrategy::class.java) {
        override fun apply(view: LoginView) {
            view.closeScreen(closeAllAuthScreens)
        }
    }

    /**
     * The command holds the caller's list object itself, so a replay passes whatever that list
     * contains at replay time.
     */
    inner class SetLoginAvailableCommand internal constructor(val availableAuthTypes: List<RtAuthOptionsResponse.AuthType>) :
        ViewCommand<LoginView>("setLoginAvailable", AddToEndStrategy::class.java) {
        override fun apply(view: LoginView) {
            view.setLoginAvailable(availableAuthTypes)
        }
    }

    /**
     * OneExecutionStateStrategy here matches the annotation on LoginView.openPassMediaAuth, so
     * once this navigation has run it is not replayed on later attaches.
     */
    inner class OpenPassMediaAuthCommand internal constructor() :
        ViewCommand<LoginView>("openPassMediaAuth", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LoginView) {
            view.openPassMediaAuth()
        }
    }

    inner class OpenRecoveryAccountCommand internal constructor() :
        ViewCommand<LoginView>("openRecoveryAccount", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LoginView) {
            view.openRecoveryAccount()
        }
    }
}
