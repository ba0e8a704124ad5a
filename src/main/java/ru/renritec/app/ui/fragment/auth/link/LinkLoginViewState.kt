/*
 * Buffers LinkLoginView calls so that views attached later still receive them. Each method wraps
 * its arguments in a command and passes it to mViewCommands.beforeApply. If no view is attached,
 * it returns at once; otherwise it calls every attached view and then afterApply. Strategies
 * decide what stays queued. AddToEndSingle commands (switchTo, activation code and URL, indicator)
 * replace an earlier one of the same kind. OneExecution commands (onCodeReloading and the
 * navigation calls) leave the queue after they are delivered.
 */
package ru.renritec.app.ui.fragment.auth.link

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import ru.renritec.app.ui.fragment.auth.base.LOGIN_PROCESS_STATE

class `LinkLoginView$$State` : MvpViewState<LinkLoginView>(), LinkLoginView {


    override fun onCodeReloading() {
        val command = OnCodeReloadingCommand()
        // beforeApply runs before the view check, so the command is kept even with no view; the
        // early return skips afterApply, leaving a one-time command queued until a view attaches.
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.onCodeReloading()
        }
        // For OneExecutionStateStrategy this removes the delivered command, so a view attaching
        // later does not reload or navigate again.
        this.mViewCommands.afterApply(command)
    }

    override fun goToProfile() {
        val command = GoToProfileCommand()
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.goToProfile()
        }
        this.mViewCommands.afterApply(command)
    }

    override fun updateUserInfoIndicator(visible: Boolean) {
        // Calling this with true and then false keeps only the false command, so a newly attached
        // view shows only the last visibility.
        val command = UpdateUserInfoIndicatorCommand(visible)
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.updateUserInfoIndicator(visible)
        }
        this.mViewCommands.afterApply(command)
    }

    override fun setActivationCode(userCode: String?) {
        // A null code is stored and forwarded unchanged; no check happens here.
        val command = SetActivationCodeCommand(userCode)
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setActivationCode(userCode)
        }
        this.mViewCommands.afterApply(command)
    }

    override fun setActivationUrl(url: String?) {
        val command = SetActivationUrlCommand(url)
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setActivationUrl(url)
        }
        this.mViewCommands.afterApply(command)
    }

    override fun goBack() {
        val command = GoBackCommand()
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.goBack()
        }
        this.mViewCommands.afterApply(command)
    }

    override fun goToLinkLogin() {
        val command = GoToLinkLoginCommand()
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.goToLinkLogin()
        }
        this.mViewCommands.afterApply(command)
    }

    override fun switchTo(state: LOGIN_PROCESS_STATE) {
        // Only the latest state survives in the queue, so a recreated view switches straight to
        // it.
        val command = SwitchToCommand(state)
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.switchTo(state)
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * Replays the saved state onto a view when it attaches; its strategy must match the
     * interface's AddToEndSingle default.
     */
    inner class SwitchToCommand(val state: LOGIN_PROCESS_STATE) : ViewCommand<LinkLoginView>("switchTo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: LinkLoginView) {
            view.switchTo(state)
        }
    }

    inner class SetActivationUrlCommand(val url: String?) : ViewCommand<LinkLoginView>("setActivationUrl", AddToEndSingleStrategy::class.java) {
        override fun apply(view: LinkLoginView) {
            view.setActivationUrl(url)
        }
    }

    inner class SetActivationCodeCommand(val userCode: String?) : ViewCommand<LinkLoginView>("setActivationCode", AddToEndSingleStrategy::class.java) {
        override fun apply(view: LinkLoginView) {
            view.setActivationCode(userCode)
        }
    }

    inner class UpdateUserInfoIndicatorCommand(val visible: Boolean) : ViewCommand<LinkLoginView>("updateUserInfoIndicator", AddToEndSingleStrategy::class.java) {
        override fun apply(view: LinkLoginView) {
            view.updateUserInfoIndicator(visible)
        }
    }

    /**
     * OneExecution here matches the override in LinkLoginView, so reload feedback is shown once
     * rather than on every reattach.
     */
    inner class OnCodeReloadingCommand : ViewCommand<LinkLoginView>("onCodeReloading", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LinkLoginView) {
            view.onCodeReloading()
        }
    }

    inner class GoToProfileCommand : ViewCommand<LinkLoginView>("goToProfile", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LinkLoginView) {
            view.goToProfile()
        }
    }

    inner class GoBackCommand : ViewCommand<LinkLoginView>("goBack", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LinkLoginView) {
            view.goBack()
        }
    }

    /**
     * Like the other navigation commands, it runs at most once per call, so a recreated view does
     * not navigate again.
     */
    inner class GoToLinkLoginCommand : ViewCommand<LinkLoginView>("goToLinkLogin", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LinkLoginView) {
            view.goToLinkLogin()
        }
    }
}
