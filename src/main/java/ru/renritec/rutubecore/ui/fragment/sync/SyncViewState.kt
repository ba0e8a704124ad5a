/*
 * Sits between a presenter and its SyncView instances: each interface call is wrapped in a
 * ViewCommand, handed to mViewCommands, and then forwarded to every attached view. The command is
 * recorded before the attached-view check, so calls made while no view is attached are kept and
 * later replayed through the command's apply. Each command uses AddToEndStrategy, so every call
 * stays queued in call order, repeated count updates included.
 */
package ru.renritec.rutubecore.ui.fragment.sync

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

open class `SyncView$$State` : MvpViewState<SyncView>(), SyncView {

    /**
     * beforeApply runs ahead of the early return so the command is queued even with no view;
     * afterApply is reached only when live views have received the call.
     */
    override fun closeScreen() {
        val command = CloseScreenCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.closeScreen()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Same record-then-forward pattern as closeScreen; the command stores count so a replay shows
     * exactly the value passed here.
     */
    override fun setWatchLatterCount(count: Int) {
        val command = SetWatchLatterCountCommand(count)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setWatchLatterCount(count)
        }
        mViewCommands.afterApply(command)
    }

    override fun setHistoryCount(count: Int) {
        val command = SetHistoryCountCommand(count)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setHistoryCount(count)
        }
        mViewCommands.afterApply(command)
    }

    override fun setFavoritesCount(count: Int) {
        val command = SetFavoritesCountCommand(count)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setFavoritesCount(count)
        }
        mViewCommands.afterApply(command)
    }

    override fun setSubscriptionsCount(count: Int) {
        val command = SetSubscriptionsCountCommand(count)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setSubscriptionsCount(count)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Replayable form of closeScreen; the string is the command's tag and the strategy class
     * decides how it is kept in the queue.
     */
    inner class CloseScreenCommand :
        ViewCommand<SyncView>("closeScreen", AddToEndStrategy::class.java) {
        override fun apply(view: SyncView) {
            view.closeScreen()
        }
    }

    /**
     * Holds count as given with no range check, so zero or negative values are replayed unchanged.
     */
    inner class SetWatchLatterCountCommand(val count: Int) :
        ViewCommand<SyncView>("setWatchLatterCount", AddToEndStrategy::class.java) {
        override fun apply(view: SyncView) {
            view.setWatchLatterCount(count)
        }
    }

    inner class SetHistoryCountCommand(val count: Int) :
        ViewCommand<SyncView>("setHistoryCount", AddToEndStrategy::class.java) {
        override fun apply(view: SyncView) {
            view.setHistoryCount(count)
        }
    }

    inner class SetFavoritesCountCommand(val count: Int) :
        ViewCommand<SyncView>("setFavoritesCount", AddToEndStrategy::class.java) {
        override fun apply(view: SyncView) {
            view.setFavoritesCount(count)
        }
    }

    inner class SetSubscriptionsCountCommand(val count: Int) :
        ViewCommand<SyncView>("setSubscriptionsCount", AddToEndStrategy::class.java) {
        override fun apply(view: SyncView) {
            view.setSubscriptionsCount(count)
        }
    }
}
