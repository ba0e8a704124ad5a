/*
 * Stands between a presenter and its TvProfileView instances: every view call is wrapped in a
 * command, queued by its strategy and forwarded to all attached views. Each method takes the same
 * steps: build the command, let mViewCommands.beforeApply record it, stop if no view is attached,
 * call every view in mViews, then call afterApply. Queued commands are replayed through their
 * apply methods when a view attaches. As a result, the profile fields and switcher state survive
 * recreation, but logout and link-login navigation do not.
 */
package ru.renritec.app.ui.fragment.profile

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcherState

open class `TvProfileView$$State` : MvpViewState<TvProfileView>(), TvProfileView {

    override fun setUsername(username: String) {
        val command = SetUsernameCommand(username)
        // Recorded before the attach check so the value still reaches a view that attaches later.
        mViewCommands.beforeApply(command)

        // With no view attached, the command stays queued and afterApply is skipped.
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setUsername(username)
        }

        mViewCommands.afterApply(command)
    }

    override fun setAvatarUrl(url: String) {
        val command = SetAvatarUrlCommand(url)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setAvatarUrl(url)
        }

        mViewCommands.afterApply(command)
    }

    override fun switchTo(state: ViewSwitcherState) {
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

    override fun onLogout() {
        val command = OnLogoutCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.onLogout()
        }

        // For a one-execution command, afterApply drops it from the queue, so logout is not
        // replayed.
        mViewCommands.afterApply(command)
    }

    override fun goToLinkLogin() {
        val command = GoToLinkLoginCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.goToLinkLogin()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Each command passes its name string and strategy class to ViewCommand; apply repeats the
     * original call on a view during replay.
     */
    inner class SetUsernameCommand(val username: String) :
        ViewCommand<TvProfileView>("setUsername", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TvProfileView) {
            view.setUsername(username)
        }
    }

    inner class SetAvatarUrlCommand(val url: String) :
        ViewCommand<TvProfileView>("setAvatarUrl", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TvProfileView) {
            view.setAvatarUrl(url)
        }
    }

    inner class SwitchToCommand(val state: ViewSwitcherState) :
        ViewCommand<TvProfileView>("switchTo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TvProfileView) {
            view.switchTo(state)
        }
    }

    inner class OnLogoutCommand :
        ViewCommand<TvProfileView>("onLogout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TvProfileView) {
            view.onLogout()
        }
    }

    inner class GoToLinkLoginCommand :
        ViewCommand<TvProfileView>("goToLinkLogin", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TvProfileView) {
            view.goToLinkLogin()
        }
    }

}
