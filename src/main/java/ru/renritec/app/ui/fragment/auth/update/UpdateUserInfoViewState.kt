/*
 * View state that sits between UpdateUserInfoPresenter and its views. Each view method records a
 * command in mViewCommands, runs it on every attached view, and then reports it as applied. With
 * no view attached, the method returns after recording, so the command waits in the queue and is
 * replayed on attach. The strategy decides what stays in the queue: AddToEnd commands (switchTo,
 * both setters, the indicator) are kept and replayed on every reattach, while OneExecution
 * commands (navigation and onCodeReloading) are dropped after running once.
 */
package ru.renritec.app.ui.fragment.auth.update

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

import ru.renritec.app.ui.fragment.auth.base.LOGIN_PROCESS_STATE

class `UpdateUserInfoView$$State` :
    MvpViewState<UpdateUserInfoView>(),
    UpdateUserInfoView {

    /**
     * beforeApply comes before the hasNotView check so the command is queued even with no view;
     * afterApply is reached only after delivery, which lets the strategy drop one-shot commands.
     */
    override fun goBack() {
        val command = GoBackCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.goBack()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Example: the presenter's constructor calls this before the fragment exists, so the command
     * is queued, runs once when the view attaches, and is then removed.
     */
    override fun goToLinkLogin() {
        val command = GoToLinkLoginCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.goToLinkLogin()
        }

        mViewCommands.afterApply(command)
    }

    override fun goToProfile() {
        val command = GoToProfileCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.goToProfile()
        }

        mViewCommands.afterApply(command)
    }

    override fun onCodeReloading() {
        val command = OnCodeReloadingCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.onCodeReloading()
        }

        mViewCommands.afterApply(command)
    }

    override fun setActivationCode(userCode: String?) {
        val command = SetActivationCodeCommand(userCode)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setActivationCode(userCode)
        }

        mViewCommands.afterApply(command)
    }

    override fun setActivationUrl(url: String?) {
        val command = SetActivationUrlCommand(url)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setActivationUrl(url)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Under AddToEnd every switchTo stays queued and replays in order; LOADING followed by
     * ERROR_ON_USR_INFO replays both, leaving a reattached view on the error panel.
     */
    override fun switchTo(state: LOGIN_PROCESS_STATE) {
        val command = SwitchToCommand(state)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.switchTo(state)
        }

        mViewCommands.afterApply(command)
    }

    override fun updateUserInfoIndicator(visible: Boolean) {
        val command = UpdateUserInfoIndicatorCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.updateUserInfoIndicator(visible)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Keeps the state argument so a replay applies the same value as the original call.
     */
    inner class SwitchToCommand(val state: LOGIN_PROCESS_STATE) :
        ViewCommand<UpdateUserInfoView>("switchTo", AddToEndStrategy::class.java) {
        override fun apply(view: UpdateUserInfoView) {
            view.switchTo(state)
        }
    }

    inner class SetActivationUrlCommand(val url: String?) :
        ViewCommand<UpdateUserInfoView>("setActivationUrl", AddToEndStrategy::class.java) {
        override fun apply(view: UpdateUserInfoView) {
            view.setActivationUrl(url)
        }
    }

    inner class SetActivationCodeCommand(val userCode: String?) :
        ViewCommand<UpdateUserInfoView>("setActivationCode", AddToEndStrategy::class.java) {
        override fun apply(view: UpdateUserInfoView) {
            view.setActivationCode(userCode)
        }
    }

    inner class UpdateUserInfoIndicatorCommand(val visible: Boolean) :
        ViewCommand<UpdateUserInfoView>("updateUserInfoIndicator", AddToEndStrategy::class.java) {
        override fun apply(view: UpdateUserInfoView) {
            view.updateUserInfoIndicator(visible)
        }
    }

    /**
     * OneExecution here matches the strategy declared on onCodeReloading in UpdateUserInfoView.
     */
    inner class OnCodeReloadingCommand :
        ViewCommand<UpdateUserInfoView>("onCodeReloading", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UpdateUserInfoView) {
            view.onCodeReloading()
        }
    }

    /**
     * The navigation commands below use OneExecution, so a reattached view does not navigate a
     * second time.
     */
    inner class GoToProfileCommand :
        ViewCommand<UpdateUserInfoView>("goToProfile", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UpdateUserInfoView) {
            view.goToProfile()
        }
    }

    inner class GoBackCommand :
        ViewCommand<UpdateUserInfoView>("goBack", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UpdateUserInfoView) {
            view.goBack()
        }
    }

    inner class GoToLinkLoginCommand :
        ViewCommand<UpdateUserInfoView>("goToLinkLogin", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UpdateUserInfoView) {
            view.goToLinkLogin()
        }
    }
}
