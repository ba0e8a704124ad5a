/*
 * Buffers and forwards SettingsView calls for the presenter. Each method wraps its arguments in a
 * command, hands it to mViewCommands.beforeApply, returns early if no view is attached, otherwise
 * calls every attached view and then afterApply. Commands kept in the queue are replayed to views
 * that attach later, so the presenter can call viewState at any time. Every command uses
 * AddToEndStrategy except openSecondsChoice, which uses SkipStrategy.
 */
package ru.renritec.rutubecore.ui.fragment.settings

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `SettingsView$$State` : MvpViewState<SettingsView>(), SettingsView {
    override fun closeFragment() {
        val command: ViewCommand<SettingsView> =
            CloseFragmentCommand()
        // Runs before the no-view check, so the command is recorded even while detached, as
        // happens for the seconds set in the presenter's constructor.
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.closeFragment()
        }
        // Reached only when at least one view exists; the early return skips it.
        mViewCommands.afterApply(command)
    }

    override fun openSecondsChoice(currentSeconds: Int, variants: List<Int>) {
        val command: ViewCommand<SettingsView> =
            OpenSecondsChoiceCommand(currentSeconds, variants)
        // Under SkipStrategy the command is not kept, so calling this while no view is attached
        // loses the dialog.
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.openSecondsChoice(currentSeconds, variants)
        }
        mViewCommands.afterApply(command)
    }

    override fun setForwardSeconds(seconds: Int) {
        val command: ViewCommand<SettingsView> =
            SetForwardSecondsCommand(seconds)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setForwardSeconds(seconds)
        }
        mViewCommands.afterApply(command)
    }

    override fun setRewindSeconds(seconds: Int) {
        val command: ViewCommand<SettingsView> =
            SetRewindSecondsCommand(seconds)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setRewindSeconds(seconds)
        }
        mViewCommands.afterApply(command)
    }

    override fun updateLoginState(loggedIn: Boolean) {
        val command: ViewCommand<SettingsView> =
            UpdateLoginStateCommand(loggedIn)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.updateLoginState(loggedIn)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Repeated login updates each add a queue entry; replay runs them in order, so the last flag
     * wins.
     */
    inner class UpdateLoginStateCommand(val loggedIn: Boolean) :
        ViewCommand<SettingsView>("updateLoginState", AddToEndStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.updateLoginState(loggedIn)
        }
    }

    /**
     * Kept in the queue, so a view attaching after logout still receives the close request.
     */
    inner class CloseFragmentCommand :
        ViewCommand<SettingsView>("closeFragment", AddToEndStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.closeFragment()
        }
    }

    /**
     * The name and SkipStrategy match the annotation on SettingsView.openSecondsChoice.
     */
    inner class OpenSecondsChoiceCommand(val currentSeconds: Int, val variants: List<Int>) :
        ViewCommand<SettingsView>("openSecondsChoice", SkipStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.openSecondsChoice(currentSeconds, variants)
        }
    }

    /**
     * Replay applies every stored value in order, leaving the latest one shown.
     */
    inner class SetForwardSecondsCommand(val seconds: Int) :
        ViewCommand<SettingsView>("setForwardSeconds", AddToEndStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.setForwardSeconds(seconds)
        }
    }

    inner class SetRewindSecondsCommand(val seconds: Int) :
        ViewCommand<SettingsView>("setRewindSeconds", AddToEndStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.setRewindSeconds(seconds)
        }
    }
}
