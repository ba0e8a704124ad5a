/*
 * Records each SocialConnectView call as a command and forwards it to every attached view. Both
 * methods follow the same order: build the command, queue it, stop if no view is attached, call
 * each view, then report completion. A new view method needs a matching command class and the same
 * sequence.
 */
package ru.renritec.app.ui.fragment.settings.social

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcherState

/**
 * Запоминает команды для SocialConnectView и повторяет их при подключении View.
 */
open class `SocialConnectView$$State` : MvpViewState<SocialConnectView?>(), SocialConnectView {
    /**
     * AddToEndStrategy appends every command to the queue replayed to views that attach later, so
     * repeated switchToState calls accumulate instead of replacing earlier ones.
     */
    inner class SwitchToStateCommand(@JvmField val state: ViewSwitcherState) : ViewCommand<SocialConnectView?>("switchToState", AddToEndStrategy::class.java) {
        override fun apply(view: SocialConnectView?) {
            view?.switchToState(state)
        }
    }
    
    override fun switchToState(state: ViewSwitcherState) {
        val command: SwitchToStateCommand = SwitchToStateCommand(state)
        // The command is queued before the view check, so a call made while no view is attached is
        // still replayed once a view attaches.
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view?.switchToState(state)
        }
        // afterApply runs only after every current view has received the call; the early return
        // above skips it.
        mViewCommands.afterApply(command)
    }
    
    inner class SetPassMediaConnectedCommand(@JvmField val isConnected: Boolean, @JvmField val username: String?) : ViewCommand<SocialConnectView?>("setPassMediaConnected", AddToEndStrategy::class.java) {
        override fun apply(view: SocialConnectView?) {
            view?.setPassMediaConnected(isConnected, username)
        }
    }
    
    override fun setPassMediaConnected(isConnected: Boolean, username: String?) {
        val command: SetPassMediaConnectedCommand = SetPassMediaConnectedCommand(isConnected, username)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view?.setPassMediaConnected(isConnected, username)
        }
        mViewCommands.afterApply(command)
    }
}
