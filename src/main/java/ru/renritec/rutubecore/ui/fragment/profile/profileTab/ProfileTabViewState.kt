/*
 * Forwards openProfile from the presenter to every attached view as a one-execution command. It is
 * queued before the views are called and removed after they run it.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profileTab

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `ProfileTabView$$State` : MvpViewState<ProfileTabView>(), ProfileTabView {
    override fun openProfile() {
        val openProfileCommand = OpenProfileCommand()
        mViewCommands.beforeApply(openProfileCommand)
        // With no view attached, the command stays queued, and the next view to attach receives it
        // once.
        if (hasNotView()) return

        mViews.forEach {
            it.openProfile()
        }

        mViewCommands.afterApply(openProfileCommand)
    }

    inner class OpenProfileCommand
        : ViewCommand<ProfileTabView>("openProfile", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProfileTabView) {
            view.openProfile()
        }
    }
}
