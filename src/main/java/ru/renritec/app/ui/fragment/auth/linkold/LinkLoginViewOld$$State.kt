/*
 * Implements LinkLoginViewOld by turning each call into a command, so calls made while no view is
 * attached are kept and replayed later. Every method follows the same order: record the command
 * with mViewCommands.beforeApply, return early if no view is attached, otherwise invoke the method
 * on every attached view, then call afterApply. The strategy named by each command decides what is
 * kept. AddToEndStrategy appends the command to the queue replayed on each attach, while
 * OneExecutionStateStrategy keeps it only until it has run once.
 */
package ru.renritec.app.ui.fragment.auth.linkold

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import ru.renritec.app.ui.fragment.auth.base.LOGIN_PROCESS_STATE

class `LinkLoginViewOld$$State` : MvpViewState<LinkLoginViewOld>(), LinkLoginViewOld {

    override fun setActivationUrl(url: String?) {
        val command = SetActivationUrlCommand(url)

        // Recording comes before the view check, so the command survives when no view is attached.
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setActivationUrl(url)
        }

        // For one-execution commands this drops the command from the queue once every view has run
        // it.
        mViewCommands.afterApply(command)
    }

    override fun setActivationCode(userCode: String?) {
        val command = SetActivationCodeCommand(userCode)

        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setActivationCode(userCode)
        }

        mViewCommands.afterApply(command)
    }

    override fun switchTo(state: LOGIN_PROCESS_STATE) {
        val command = SwitchToCommand(state)

        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.switchTo(state)
        }

        mViewCommands.afterApply(command)
    }

    override fun updateUserInfoIndicator(visible: Boolean) {
        val command = UpdateUserInfoIndicatorCommand(visible)

        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.updateUserInfoIndicator(visible)
        }

        mViewCommands.afterApply(command)
    }

    override fun goToProfile() {
        val command = GoToProfileCommand()

        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.goToProfile()
        }

        mViewCommands.afterApply(command)
    }

    override fun goBack() {
        val command = GoBackCommand()

        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.goBack()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Queued with AddToEndStrategy, so every URL set stays in the queue and all are replayed in
     * order when a view attaches.
     */
    inner class SetActivationUrlCommand(val url: String?)
        : ViewCommand<LinkLoginViewOld>("setActivationUrl", AddToEndStrategy::class.java) {

        override fun apply(view: LinkLoginViewOld) {
            view.setActivationUrl(url)
        }
    }

    inner class SetActivationCodeCommand(val userCode: String?)
        : ViewCommand<LinkLoginViewOld>("setActivationCode", AddToEndStrategy::class.java) {

        override fun apply(view: LinkLoginViewOld) {
            view.setActivationCode(userCode)
        }
    }

    /**
     * Each switchTo call is appended too, so a reattached view replays the state changes in order
     * and ends in the latest one.
     */
    inner class SwitchToCommand(val state: LOGIN_PROCESS_STATE)
        : ViewCommand<LinkLoginViewOld>("switchTo", AddToEndStrategy::class.java) {

        override fun apply(view: LinkLoginViewOld) {
            view.switchTo(state)
        }
    }

    inner class UpdateUserInfoIndicatorCommand(val visible: Boolean)
        : ViewCommand<LinkLoginViewOld>("updateUserInfoIndicator", AddToEndStrategy::class.java) {

        override fun apply(view: LinkLoginViewOld) {
            view.updateUserInfoIndicator(visible)
        }
    }

    /**
     * Kept only until executed once, so navigation requested with no view attached runs on the
     * next attach and is not repeated on later ones.
     */
    inner class GoToProfileCommand
        : ViewCommand<LinkLoginViewOld>("goToProfile", OneExecutionStateStrategy::class.java) {

        override fun apply(view: LinkLoginViewOld) {
            view.goToProfile()
        }
    }

    inner class GoBackCommand
        : ViewCommand<LinkLoginViewOld>("goBack", OneExecutionStateStrategy::class.java) {

        override fun apply(view: LinkLoginViewOld) {
            view.goBack()
        }
    }
}
