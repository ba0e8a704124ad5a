/*
 * Records each call on the email-login view as a command and forwards it to every attached view.
 * Each method queues its command in mViewCommands before checking for views, so a view that
 * attaches later still gets it replayed. Each inner command class captures the method's arguments
 * and calls the same method again in apply. All commands use AddToEndSingleStrategy, so the queue
 * keeps only the latest command of each kind, tagged by the method name.
 */
package ru.renritec.app.ui.fragment.email

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcherState

class `TvEmailLoginView$$State` : MvpViewState<TvEmailLoginView>(), TvEmailLoginView {

    override fun setEnteringPassword(email: String) {
        val command = SetEnteringPasswordCommand(email)
        // Queuing comes before the view check, so the command is kept even when no view is
        // attached and reaches the next view that attaches.
        mViewCommands.beforeApply(command)

        // With no views, delivery and afterApply are both skipped; the command stays queued.
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setEnteringPassword(email)
        }

        // Reached only after every current view has received the call.
        mViewCommands.afterApply(command)
    }

    override fun setEnteringEmail() {
        val command = SetEnteringEmailCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setEnteringEmail()
        }

        mViewCommands.afterApply(command)
    }

    override fun switchTo(screenSwitcherState: ViewSwitcherState) {
        val command = SwitchToCommand(screenSwitcherState)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.switchTo(screenSwitcherState)
        }

        mViewCommands.afterApply(command)
    }

    override fun setNextButtonActive(isActive: Boolean) {
        val command = SetNextButtonActiveCommand(isActive)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setNextButtonActive(isActive)
        }

        mViewCommands.afterApply(command)
    }

    override fun showCantLoginError() {
        val command = ShowCantLoginErrorCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showCantLoginError()
        }

        mViewCommands.afterApply(command)
    }

    override fun closeScreen() {
        val command = CloseScreenCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.closeScreen()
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

    /**
     * The captured state is replayed unchanged, so a re-attached view switches to the last
     * requested state.
     */
    inner class SwitchToCommand constructor(val STATE: ViewSwitcherState):
        ViewCommand<TvEmailLoginView>("switchTo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TvEmailLoginView) { view.switchTo(STATE) }
    }

    /**
     * Takes no arguments, so every replay is identical.
     */
    inner class SetEnteringEmailCommand:
        ViewCommand<TvEmailLoginView>("setEnteringEmail", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TvEmailLoginView) {
            view.setEnteringEmail()
        }
    }

    /**
     * Keeps the email so a replay returns the view to the password step for the same address.
     */
    inner class SetEnteringPasswordCommand constructor(val email: String):
        ViewCommand<TvEmailLoginView>("setEnteringPassword", AddToEndSingleStrategy::class.java) {

        override fun apply(view: TvEmailLoginView) {
            view.setEnteringPassword(email)
        }

    }

    /**
     * Replays the last requested active flag for the Next button.
     */
    inner class SetNextButtonActiveCommand constructor(val isActive: Boolean):
        ViewCommand<TvEmailLoginView>("setNextButtonActive", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TvEmailLoginView) {
            view.setNextButtonActive(isActive)
        }
    }

    /**
     * Replays closeScreen on a view attached later, as long as the command is still queued.
     */
    inner class CloseScreenCommand:
        ViewCommand<TvEmailLoginView>("closeScreen", AddToEndSingleStrategy::class.java) {

        override fun apply(view: TvEmailLoginView) { view.closeScreen() }
    }

    inner class GoToProfileCommand:
        ViewCommand<TvEmailLoginView>("goToProfile", AddToEndSingleStrategy::class.java) {

        override fun apply(view: TvEmailLoginView) { view.goToProfile() }
    }

    /**
     * Under this strategy the error is shown again whenever a view re-attaches while the command
     * is still queued.
     */
    inner class ShowCantLoginErrorCommand:
        ViewCommand<TvEmailLoginView>("showCantLoginError", AddToEndSingleStrategy::class.java) {

        override fun apply(view: TvEmailLoginView) { view.showCantLoginError() }
    }
}
