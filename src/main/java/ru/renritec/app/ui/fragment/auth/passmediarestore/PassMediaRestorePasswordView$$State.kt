/*
 * Relays each view call to every attached view and records it for later. Each method wraps its
 * arguments in a command and passes it to mViewCommands.beforeApply. It then forwards the call to
 * each view in mViews and finishes with afterApply. All four commands use AddToEndStrategy.
 */
package ru.renritec.app.ui.fragment.auth.passmediarestore

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import ru.renritec.app.ui.fragment.auth.Login
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcherState

class `PassMediaRestorePasswordView$$State` : MvpViewState<PassMediaRestorePasswordView>(),
    PassMediaRestorePasswordView {

    override fun showErrorDialog(string: String) {
        val command = ShowErrorDialogCommand(string)

        // Recording happens before the attachment check, so a call made while no view is attached
        // is still kept for later replay.
        mViewCommands.beforeApply(command)

        // With no attached view, the method stops here and afterApply is skipped.
        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorDialog(string)
        }

        mViewCommands.afterApply(command)
    }

    override fun switchToState(state: ViewSwitcherState) {
        val command = SwitchToStateCommand(state)

        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.switchToState(state)
        }

        mViewCommands.afterApply(command)
    }

    override fun closeFragment(toPrefFragment: Boolean) {
        val command = CloseFragmentCommand(toPrefFragment)

        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.closeFragment(toPrefFragment)
        }

        mViewCommands.afterApply(command)
    }

    override fun go2Next(email: Login) {
        val command = Go2NextCommand(email)

        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.go2Next(email)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowErrorDialogCommand(val string: String) :
        ViewCommand<PassMediaRestorePasswordView>("showErrorDialog", AddToEndStrategy::class.java) {
        override fun apply(view: PassMediaRestorePasswordView) {
            view.showErrorDialog(string)
        }
    }

    inner class SwitchToStateCommand(val state: ViewSwitcherState) :
        ViewCommand<PassMediaRestorePasswordView>("switchToState", AddToEndStrategy::class.java) {
        override fun apply(view: PassMediaRestorePasswordView) {
            view.switchToState(state)
        }
    }

    inner class CloseFragmentCommand(val toPrefFragment: Boolean) :
        ViewCommand<PassMediaRestorePasswordView>("closeFragment", AddToEndStrategy::class.java) {
        override fun apply(view: PassMediaRestorePasswordView) {
            view.closeFragment(toPrefFragment)
        }
    }

    inner class Go2NextCommand(val email: Login) :
        ViewCommand<PassMediaRestorePasswordView>("go2Next", AddToEndStrategy::class.java) {
        override fun apply(view: PassMediaRestorePasswordView) {
            view.go2Next(email)
        }
    }
}
