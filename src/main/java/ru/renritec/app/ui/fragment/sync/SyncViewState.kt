/*
 * Relays SyncView calls to attached views while keeping a replayable record of them. Each override
 * wraps its argument in a command object and records it in the shared mViewCommands queue. It then
 * forwards the call to every attached view. Recording comes before the no-view check, so calls
 * made while no view is attached are kept and later replayed through each command's apply. All
 * five commands use the append strategy, so a newly attached view receives them in the order they
 * were made.
 */
package ru.renritec.app.ui.fragment.sync

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

class SyncViewState() : MvpViewState<SyncView>(), SyncView
{
    override fun closeScreen()
    {
        val pc: CloseScreenCommand = CloseScreenCommand()
        // Recording first is what lets the command survive the early return below; moving it after
        // the check would lose calls made with no view attached.
        mViewCommands.beforeApply(pc)
        // With no views attached nothing is forwarded and afterApply is skipped; the queued
        // command waits for the next attach.
        if (hasNotView())
        {
            return
        }
        // One presenter may serve several views, so the call goes to each of them.
        for (view: SyncView in mViews)
        {
            view.closeScreen()
        }
        // Gives the strategy its post-delivery hook; reached only when the call was actually
        // forwarded.
        mViewCommands.afterApply(pc)
    }

    override fun setFavoritesCount(count: Int)
    {
        val puc: SetFavoritesCountCommand = SetFavoritesCountCommand(count)
        mViewCommands.beforeApply(puc)
        if (hasNotView())
        {
            return
        }
        for (view: SyncView in mViews)
        {
            view.setFavoritesCount(count)
        }
        mViewCommands.afterApply(puc)
    }

    override fun setHistoryCount(count: Int)
    {
        val puc: SetHistoryCountCommand = SetHistoryCountCommand(count)
        mViewCommands.beforeApply(puc)
        if (hasNotView())
        {
            return
        }
        for (view: SyncView in mViews)
        {
            view.setHistoryCount(count)
        }
        mViewCommands.afterApply(puc)
    }

    override fun setWatchLatterCount(count: Int)
    {

        val puc: SetWatchLatterCountCommand = SetWatchLatterCountCommand(count)
        mViewCommands.beforeApply(puc)
        if (hasNotView())
        {
            return
        }
        for (view: SyncView in mViews)
        {
            view.setWatchLatterCount(count)
        }
        mViewCommands.afterApply(puc)

    }
    override fun setSubscriptionsCount(count: Int)
    {
        val puc: SetSubscriptionsCountCommand = SetSubscriptionsCountCommand(count)
        mViewCommands.beforeApply(puc)
        if (hasNotView())
        {
            return
        }
        for (view: SyncView in mViews)
        {
            view.setSubscriptionsCount(count)
        }
        mViewCommands.afterApply(puc)
    }

    // Replayed on a view when it attaches; the string is the command's tag and the class picks the
    // queueing strategy.
    inner class CloseScreenCommand internal constructor() : ViewCommand<SyncView>("closeScreen", AddToEndStrategy::class.java)
    {
        override fun apply(view: SyncView)
        {
            view.closeScreen()
        }
    }

    // Holds the count so a view attached later is given the same value the live views saw.
    inner class SetFavoritesCountCommand internal constructor(public val count: Int) : ViewCommand<SyncView>("setFavoritesCount", AddToEndStrategy::class.java)
    {
        override fun apply(view: SyncView)
        {
            view.setFavoritesCount(count)
        }
    }
    inner class SetHistoryCountCommand internal constructor(public val count: Int) : ViewCommand<SyncView>("setHistoryCount", AddToEndStrategy::class.java)
    {
        override fun apply(view: SyncView)
        {
            view.setHistoryCount(count)
        }
    }
    inner class SetWatchLatterCountCommand internal constructor(public val count: Int) : ViewCommand<SyncView>("setWatchLatterCount", AddToEndStrategy::class.java)
    {
        override fun apply(view: SyncView)
        {
            view.setWatchLatterCount(count)
        }
    }
    inner class SetSubscriptionsCountCommand internal constructor(public val count: Int) : ViewCommand<SyncView>("setSubscriptionsCount", AddToEndStrategy::class.java)
    {
        override fun apply(view: SyncView)
        {
            view.setSubscriptionsCount(count)
        }
    }
}
