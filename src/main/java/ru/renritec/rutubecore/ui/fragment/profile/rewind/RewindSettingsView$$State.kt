/*
 * Carries the rewind settings view calls under Moxy. Each call becomes a command that the queue
 * records before it is passed to every attached view. A view that attaches later is then replayed
 * the recorded commands in order.
 */
package ru.renritec.rutubecore.ui.fragment.profile.rewind

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import ru.renritec.rutubecore.ui.fragment.profile.model.SettingsOptions

/**
 * Records each RewindSettingsView call as a command (the view names no strategy, so Moxy's default
 * AddToEndStrategy applies) and forwards it to every attached view.
 */
class `RewindSettingsView$$State` : MvpViewState<RewindSettingsView>(), RewindSettingsView {

    override fun setData(options: List<SettingsOptions>) {
        val command = SetDataCommand(options)
        mViewCommands.beforeApply(command)

        // With no view attached, the command stays recorded and is applied when a view attaches.
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setData(options)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Under AddToEnd every call stays queued. A view reattached after two calls would therefore
     * have the seconds choice opened twice.
     */
    override fun openSecondsChoice(currentSeconds: Int, variants: List<Int>) {
        val command = OpenSecondsChoiceCommand(currentSeconds, variants)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.openSecondsChoice(currentSeconds, variants)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * `options` is kept as given and reapplied on replay, with older `setData` calls first.
     */
    inner class SetDataCommand(val options: List<SettingsOptions>) :
        ViewCommand<RewindSettingsView>("setData", AddToEndStrategy::class.java) {

        override fun apply(view: RewindSettingsView) {
            view.setData(options)
        }
    }

    /**
     * Holds both arguments so that a replay calls the view with the same values.
     */
    inner class OpenSecondsChoiceCommand(val currentSeconds: Int, val variants: List<Int>) :
        ViewCommand<RewindSettingsView>("openSecondsChoice", AddToEndStrategy::class.java) {

        override fun apply(view: RewindSettingsView) {
            view.openSecondsChoice(currentSeconds, variants)
        }
    }
}
