/*
 * Stands in for ReferencesView. It turns each call into a command, adds it to a queue and forwards
 * it to every attached view, so views that attach later can receive the queued calls.
 */
package ru.renritec.rutubecore.ui.fragment.references

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import ru.renritec.rutubecore.ui.fragment.profile.model.SettingsOptions

class `ReferencesView$$State` : MvpViewState<ReferencesView>(), ReferencesView {
    /**
     * Commands keep their arguments so they can be replayed. AddToEndStrategy appends each call to
     * the end of the queue.
     */
    inner class CopyDeviceIdCommand(@JvmField val text: String) : ViewCommand<ReferencesView>("copyDeviceId", AddToEndStrategy::class.java) {
        override fun apply(viewInstance: ReferencesView) {
            viewInstance.copyDeviceId(text)
        }
    }

    inner class SetDataCommand(@JvmField val options: List<SettingsOptions>) : ViewCommand<ReferencesView>("setData", AddToEndStrategy::class.java) {
        override fun apply(viewInstance: ReferencesView) {
            viewInstance.setData(options)
        }
    }

    override fun copyDeviceId(text: String) {
        val addingToViewsCommand = CopyDeviceIdCommand(text)
        // The command is queued before checking for views, so a call made while no view is
        // attached is still kept for replay.
        mViewCommands.beforeApply(addingToViewsCommand)

        if(hasNotView()) return

        mViews.forEach { view -> view.copyDeviceId(text) }

        // This runs only when at least one view has received the call.
        mViewCommands.afterApply(addingToViewsCommand)
    }

    override fun setData(options: List<SettingsOptions>) {
        val addingToViewsCommand = SetDataCommand(options)
        mViewCommands.beforeApply(addingToViewsCommand)

        if(hasNotView()) return

        mViews.forEach { view -> view.setData(options) }

        mViewCommands.afterApply(addingToViewsCommand)
    }
}
