/*
 * Implements `SettingsView` by wrapping each call in a command object and passing it to the
 * command queue, then to every attached view. Each method follows the same order: `beforeApply`
 * lets the command's strategy update the queue, the method returns early when no view is attached,
 * each view is called, and then `afterApply` runs. As a result, queued `AddToEndStrategy` commands
 * can be replayed to views that attach later, while `SkipStrategy` commands are dropped.
 */
package ru.renritec.app.ui.fragment.settings

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class SettingsViewState : MvpViewState<SettingsView>(), SettingsView {
    override fun closeFragment() {
        val closeFragmentCommand = CloseFragmentCommand()
        // `beforeApply` runs before the view check, so an `AddToEndStrategy` command is kept in
        // the queue even when no view is attached.
        mViewCommands.beforeApply(closeFragmentCommand)

        // Returning here also skips `afterApply`, so that step runs only after the call has
        // actually reached at least one view.
        if (hasNotView()) return

        for (view in mViews) {
            // The views come from a Java collection, so `!!` asserts that each entry is non-null.
            view!!.closeFragment()
        }

        mViewCommands.afterApply(closeFragmentCommand)
    }

    override fun openSecondsChoice(currentSeconds: Int, variants: List<Int>) {
        val openSecondsChoiceCommand = OpenSecondsChoiceCommand(currentSeconds, variants)
        // Under `SkipStrategy`, a call made while no view is attached reaches nobody and is not
        // kept.
        mViewCommands.beforeApply(openSecondsChoiceCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view!!.openSecondsChoice(currentSeconds, variants)
        }

        mViewCommands.afterApply(openSecondsChoiceCommand)
    }

    override fun setForwardSeconds(seconds: Int) {
        val setForwardSecondsCommand = SetForwardSecondsCommand(seconds)
        mViewCommands.beforeApply(setForwardSecondsCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view!!.setForwardSeconds(seconds)
        }

        mViewCommands.afterApply(setForwardSecondsCommand)
    }

    override fun setRewindSeconds(seconds: Int) {
        val setRewindSecondsCommand = SetRewindSecondsCommand(seconds)
        mViewCommands.beforeApply(setRewindSecondsCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view!!.setRewindSeconds(seconds)
        }

        mViewCommands.afterApply(setRewindSecondsCommand)
    }

    override fun updateLoginState(loggedIn: Boolean) {
        val updateLoginStateCommand = UpdateLoginStateCommand(loggedIn)
        mViewCommands.beforeApply(updateLoginStateCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view!!.updateLoginState(loggedIn)
        }

        mViewCommands.afterApply(updateLoginStateCommand)
    }

    /**
     * Each command stores its arguments together with a tag and a strategy class; `apply` replays
     * the call on a view that attaches later.
     */
    inner class SetForwardSecondsCommand(val seconds: Int) : ViewCommand<SettingsView>("setForwardSeconds", AddToEndStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.setForwardSeconds(seconds)
        }
    }

    inner class UpdateLoginStateCommand(val loggedIn: Boolean) : ViewCommand<SettingsView>("updateLoginState", AddToEndStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.updateLoginState(loggedIn)
        }
    }

    inner class CloseFragmentCommand : ViewCommand<SettingsView>("closeFragment", AddToEndStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.closeFragment()
        }
    }

    inner class OpenSecondsChoiceCommand(val currentSeconds: Int, val variants: List<Int>) : ViewCommand<SettingsView>("openSecondsChoice", SkipStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.openSecondsChoice(currentSeconds, variants)
        }
    }

    inner class SetRewindSecondsCommand(val seconds: Int) : ViewCommand<SettingsView>("setRewindSeconds", AddToEndStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.setRewindSeconds(seconds)
        }
    }
}
