/*
 * Records every FeedView call as a command object, forwards it to each attached view, and keeps a
 * queue of these commands so that a view attaching later reaches the same state. Each override
 * builds its command and hands it to mViewCommands.beforeApply so the command's strategy can
 * update the queue. It returns early when no view is attached; otherwise it calls the same method
 * on every view in mViews and then calls afterApply. The inner command classes carry the call's
 * arguments, a tag equal to the method name, and a strategy, and their apply replays the call on
 * one view.
 */
package ru.renritec.app.ui.fragment.feed

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

import ru.renritec.app.model.feeditems.FeedItem

class `FeedView$$State` : MvpViewState<FeedView>(), FeedView {

    override fun setEmptyView(icon: Int, iconPadding: Int, title: Int, subtitle: Int, marginBottom: Int) {
        val command = SetEmptyViewCommand(icon, iconPadding, title, subtitle, marginBottom)
        // The queue changes here, before the view check, so the command is remembered even when no
        // view exists yet; with AddToEndStrategy it is simply appended.
        mViewCommands.beforeApply(command)

        // With no attached view the call ends right after queuing and afterApply is skipped, so
        // the command waits in the queue to be replayed when a view attaches.
        if (hasNotView()) {
            return
        }

        // Several views may share one state, so every attached view receives the call.
        for (view in mViews) {
            view.setEmptyView(icon, iconPadding, title, subtitle, marginBottom)
        }

        // Lets the strategy adjust the queue after the views have been updated.
        mViewCommands.afterApply(command)
    }

    override fun setData(resources: List<FeedItem>) {
        val command = SetDataCommand(resources)
        // AddToEndStrategy keeps every setData, appendData and updateData call in order, so a view
        // attached later receives, for example, setData(A) and then appendData(B), rebuilding the
        // whole list.
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setData(resources)
        }

        mViewCommands.afterApply(command)
    }

    override fun scrollToPosition(position: Int) {
        val command = ScrollToPositionCommand(position)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.scrollToPosition(position)
        }

        mViewCommands.afterApply(command)
    }

    override fun switchTo(state: FeedView.STATE, animated: Boolean) {
        val command = SwitchToCommand(state, animated)
        // AddToEndSingleStrategy drops any earlier queued switchTo before adding this one, so
        // after switchTo(LOADING) and then switchTo(LIST) only LIST is replayed.
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.switchTo(state, animated)
        }

        mViewCommands.afterApply(command)
    }

    override fun setListLoading(isLoading: Boolean) {
        val command = SetListLoadingCommand(isLoading)
        // Only the latest loading flag stays queued: setListLoading(true) followed by
        // setListLoading(false) leaves just the false command.
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setListLoading(isLoading)
        }

        mViewCommands.afterApply(command)
    }

    override fun setReloading(reloading: Boolean) {
        val command = SetReloadingCommand(reloading)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setReloading(reloading)
        }

        mViewCommands.afterApply(command)
    }

    override fun updateData(items: List<FeedItem>) {
        val command = UpdateDataCommand(items)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.updateData(items)
        }

        mViewCommands.afterApply(command)
    }

    override fun setEmptyViewSimple(iconPadding: Int, title: Int, subtitle: Int, marginBottom: Int, useAlterImage: Boolean) {
        // useAlterImage arrives explicitly, so the interface's default of false is already
        // resolved by the time it reaches the command.
        val command = SetEmptyViewSimpleCommand(iconPadding, title, subtitle, marginBottom, useAlterImage)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setEmptyViewSimple(iconPadding, title, subtitle, marginBottom, useAlterImage)
        }

        mViewCommands.afterApply(command)
    }

    override fun appendData(items: List<FeedItem>) {
        val command = AppendDataCommand(items)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.appendData(items)
        }

        mViewCommands.afterApply(command)
    }

    override fun scrollTop() {
        // The command has no arguments; with AddToEndStrategy each scrollTop call adds another
        // entry to the queue.
        val command = ScrollTopCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.scrollTop()
        }

        mViewCommands.afterApply(command)
    }


    /**
     * Keeps the five arguments so apply can replay setEmptyView on a view that attaches later;
     * AddToEndStrategy keeps every instance queued.
     */
    inner class SetEmptyViewCommand(val icon: Int, val iconPadding: Int, val title: Int, val subtitle: Int, val marginBottom: Int) : ViewCommand<FeedView>("setEmptyView", AddToEndStrategy::class.java) {
        override fun apply(view: FeedView) {
            view.setEmptyView(icon, iconPadding, title, subtitle, marginBottom)
        }
    }

    inner class SetDataCommand(val resources: List<FeedItem>) : ViewCommand<FeedView>("setData", AddToEndStrategy::class.java) {
        override fun apply(view: FeedView) {
            view.setData(resources)
        }
    }

    inner class ScrollToPositionCommand(val position: Int) : ViewCommand<FeedView>("scrollToPosition", AddToEndStrategy::class.java) {
        override fun apply(view: FeedView) {
            view.scrollToPosition(position)
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the newest SwitchToCommand in the queue, matching the
     * annotation on FeedView.switchTo.
     */
    inner class SwitchToCommand(val state: FeedView.STATE, val animated: Boolean) : ViewCommand<FeedView>("switchTo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FeedView) {
            view.switchTo(state, animated)
        }
    }

    inner class SetListLoadingCommand(val isLoading: Boolean) : ViewCommand<FeedView>("setListLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FeedView) {
            view.setListLoading(isLoading)
        }
    }

    inner class SetReloadingCommand(val reloading: Boolean) : ViewCommand<FeedView>("setReloading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FeedView) {
            view.setReloading(reloading)
        }
    }

    inner class UpdateDataCommand(val items: List<FeedItem>) : ViewCommand<FeedView>("updateData", AddToEndStrategy::class.java) {
        override fun apply(view: FeedView) {
            view.updateData(items)
        }
    }

    inner class SetEmptyViewSimpleCommand(val iconPadding: Int, val title: Int, val subtitle: Int, val marginBottom: Int, val useAlterImage: Boolean) : ViewCommand<FeedView>("setEmptyViewSimple", AddToEndStrategy::class.java) {
        override fun apply(view: FeedView) {
            view.setEmptyViewSimple(iconPadding, title, subtitle, marginBottom, useAlterImage)
        }
    }

    /**
     * Holds the list reference it was given, and replaying it passes that same list object to
     * appendData again.
     */
    inner class AppendDataCommand(val items: List<FeedItem>) : ViewCommand<FeedView>("appendData", AddToEndStrategy::class.java) {
        override fun apply(view: FeedView) {
            view.appendData(items)
        }
    }

    /**
     * Carries no data; apply only calls scrollTop on the given view.
     */
    inner class ScrollTopCommand : ViewCommand<FeedView>("scrollTop", AddToEndStrategy::class.java) {
        override fun apply(view: FeedView) {
            view.scrollTop()
        }
    }

}
