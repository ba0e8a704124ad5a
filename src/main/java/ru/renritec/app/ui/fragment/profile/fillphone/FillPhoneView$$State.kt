/*
 * Records each FillPhoneView call as a command and passes it on to every attached view. Each
 * method builds its command, hands it to mViewCommands.beforeApply, calls the same method on each
 * view in mViews, and then calls afterApply. The strategy given to each command tells the library
 * whether the command stays queued for views that attach later.
 */
package ru.renritec.app.ui.fragment.profile.fillphone

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `FillPhoneView$$State` : MvpViewState<FillPhoneView>(), FillPhoneView {
    override fun showErrorDialog(header: String?, text: String?) {
        val command = ShowErrorDialogCommand(header, text)
        mViewCommands.beforeApply(command)

        // With no view attached, the method returns after beforeApply, so the command waits in the
        // queue and afterApply is not called.
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showErrorDialog(header,text)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSuccess(text: String) {
        val command = ShowSuccessCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showSuccess(text)
        }

        mViewCommands.afterApply(command)
    }

    override fun switchToState(newState: FillPhoneState) {
        val command = SwitchToStateCommand(newState)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.switchToState(newState)
        }

        mViewCommands.afterApply(command)
    }

    override fun closeFragment(result: FillPhoneResult) {
        val command = CloseFragmentCommand(result)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.closeFragment(result)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy runs the dialog once and then drops it, so it does not appear
     * again when the view reattaches.
     */
    inner class ShowErrorDialogCommand(val header: String?,val text: String?) : ViewCommand<FillPhoneView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FillPhoneView) {
            view.showErrorDialog(header, text)
        }
    }

    inner class ShowSuccessCommand(val text: String) : ViewCommand<FillPhoneView>("showSuccess", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FillPhoneView) {
            view.showSuccess(text)
        }
    }

    /**
     * AddToEndStrategy keeps every state switch in order, so a recreated view replays them and
     * ends on the latest step.
     */
    inner class SwitchToStateCommand(val newState: FillPhoneState) : ViewCommand<FillPhoneView>("switchToState", AddToEndStrategy::class.java) {
        override fun apply(view: FillPhoneView) {
            view.switchToState(newState)
        }
    }

    inner class CloseFragmentCommand(val result: FillPhoneResult) : ViewCommand<FillPhoneView>("closeFragment", AddToEndStrategy::class.java) {
        override fun apply(view: FillPhoneView) {
            view.closeFragment(result)
        }
    }
}
