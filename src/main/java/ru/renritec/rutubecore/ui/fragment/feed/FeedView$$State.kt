/*
 * Buffers FeedView calls as Moxy view commands, so a presenter can call the view whether or not
 * one is attached. Each override wraps its arguments in a command and lets viewCommands queue it
 * by the command's strategy. It then forwards the call to every attached view and calls
 * afterApply. With no view attached, the method returns before afterApply, so the command stays
 * queued and is replayed on the next attach. AddToEndSingle keeps only the latest command of its
 * kind, AddToEnd keeps every call in order, and OneExecution drops a command once it has run.
 */
package ru.renritec.rutubecore.ui.fragment.feed

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.renritec.rutubecore.model.feeditems.FeedItem

open class `FeedView$$State` : MvpViewState<FeedView>(), FeedView {

    /**
     * AddToEndSingle, so after switchTo(A) then switchTo(B) with no view attached, only B is
     * replayed when a view attaches.
     */
    open inner class SwitchToCommand(val state: FeedContentState) : ViewCommand<FeedView>(
        "switchTo",
        AddToEndSingleStrategy::class.java
    ) {
        /**
         * apply is used only when queued commands are replayed to a newly attached view; live
         * calls skip it and call the views directly.
         */
        override fun apply(mvpView: FeedView) {
            mvpView.switchTo(state)
        }
    }

    /**
     * AddToEnd keeps every empty-view state that was set, so a newly attached view receives all of
     * them in call order and ends on the latest.
     */
    open inner class SetEmptyViewCommand(val emptyViewState: EmptyViewState) : ViewCommand<FeedView>(
        "setEmptyView",
        AddToEndStrategy::class.java
    ) {
        override fun apply(mvpView: FeedView) {
            mvpView.setEmptyView(emptyViewState)
        }
    }

    /**
     * Scroll commands are AddToEnd, so a detached scrollTop() followed by scrollToPosition(5)
     * replays both in order, leaving the list at position 5.
     */
    open inner class ScrollTopCommand : ViewCommand<FeedView>(
        "scrollTop",
        AddToEndStrategy::class.java
    ) {
        override fun apply(mvpView: FeedView) {
            mvpView.scrollTop()
        }
    }

    open inner class ScrollToPositionCommand(val position: Int) : ViewCommand<FeedView>(
        "scrollToPosition",
        AddToEndStrategy::class.java
    ) {
        override fun apply(mvpView: FeedView) {
            mvpView.scrollToPosition(position)
        }
    }

    /**
     * Has no arguments but is still AddToEnd, so each call adds one more queue entry that a
     * re-attached view repeats.
     */
    open inner class LockScrollingCommand : ViewCommand<FeedView>(
        "lockScrolling",
        AddToEndStrategy::class.java
    ) {
        override fun apply(mvpView: FeedView) {
            mvpView.lockScrolling()
        }
    }

    open inner class RefreshAdapterCommand : ViewCommand<FeedView>(
        "refreshAdapter",
        AddToEndStrategy::class.java
    ) {
        override fun apply(mvpView: FeedView) {
            mvpView.refreshAdapter()
        }
    }

    /**
     * OneExecution: once attached views have received it, afterApply removes it from the queue, so
     * a view that attaches later does not get this append again.
     */
    open inner class AppendDataCommand(
        val fullSource: List<FeedItem>,
        val newItems: List<FeedItem>
    ) : ViewCommand<FeedView>(
        "appendData",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: FeedView) {
            mvpView.appendData(fullSource, newItems)
        }
    }

    /**
     * The three flag commands are AddToEndSingle, so setListLoading(true) then
     * setListLoading(false) while detached replays only false.
     */
    open inner class SetListLoadingCommand(
        val isLoading: Boolean
    ) : ViewCommand<FeedView>(
        "setListLoading",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: FeedView) {
            mvpView.setListLoading(isLoading)
        }
    }

    open inner class SetPaginationFailedCommand(
        val isFailed: Boolean
    ) : ViewCommand<FeedView>(
        "setPaginationFailed",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: FeedView) {
            mvpView.setPaginationFailed(isFailed)
        }
    }

    open inner class SetReloadingCommand(
        val reloading: Boolean
    ) : ViewCommand<FeedView>(
        "setReloading",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: FeedView) {
            mvpView.setReloading(reloading)
        }
    }

    /**
     * Only the latest full list survives in the queue, unlike UpdateDataCommand, where every call
     * is kept and replayed in order.
     */
    open inner class SetDataCommand(
        val resources: List<FeedItem>,
        val handleInlineItemsChanges: Boolean
    ) : ViewCommand<FeedView>(
        "setData",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: FeedView) {
            mvpView.setData(resources, handleInlineItemsChanges)
        }
    }

    open inner class UpdateDataCommand(val items: List<FeedItem>) : ViewCommand<FeedView>(
        "updateData",
        AddToEndStrategy::class.java
    ) {
        override fun apply(mvpView: FeedView) {
            mvpView.updateData(items)
        }
    }

    /**
     * Attach and detach are both AddToEnd, so a later view replays the whole sequence and ends in
     * the state of the last call.
     */
    open inner class AttachAnalyticsScrollListenerCommand : ViewCommand<FeedView>(
        "attachAnalyticsScrollListener",
        AddToEndStrategy::class.java
    ) {
        override fun apply(mvpView: FeedView) {
            mvpView.attachAnalyticsScrollListener()
        }
    }

    open inner class DetachAnalyticsScrollListenerCommand : ViewCommand<FeedView>(
        "detachAnalyticsScrollListener",
        AddToEndStrategy::class.java
    ) {
        override fun apply(mvpView: FeedView) {
            mvpView.detachAnalyticsScrollListener()
        }
    }

    /**
     * BaseView's error call (added to the view contract after this state was generated); it is
     * delivered once, like appendData, and not replayed to a view attached later.
     */
    open inner class OnErrorCommand(val error: Throwable) : ViewCommand<FeedView>(
        "onError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: FeedView) {
            mvpView.onError(error)
        }
    }

    /**
     * Pattern shared by every override below: beforeApply runs before the attached check, so the
     * command is recorded even when no view exists.
     */
    override fun switchTo(state: FeedContentState) {
        val command = SwitchToCommand(state)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        // Several views can be attached at once, and each one receives the call.
        views.forEach {
            it.switchTo(state)
        }

        // Not reached when no view is attached; for a OneExecution command this is the step that
        // removes it after delivery.
        viewCommands.afterApply(command)
    }

    override fun scrollTop() {
        val command = ScrollTopCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.scrollTop()
        }

        viewCommands.afterApply(command)
    }

    override fun scrollToPosition(position: Int) {
        val command = ScrollToPositionCommand(position)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.scrollToPosition(position)
        }

        viewCommands.afterApply(command)
    }

    override fun lockScrolling() {
        val command = LockScrollingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.lockScrolling()
        }

        viewCommands.afterApply(command)
    }

    override fun setEmptyView(emptyViewState: EmptyViewState) {
        val command = SetEmptyViewCommand(emptyViewState)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.setEmptyView(emptyViewState)
        }

        viewCommands.afterApply(command)
    }

    override fun refreshAdapter() {
        val command = RefreshAdapterCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.refreshAdapter()
        }

        viewCommands.afterApply(command)
    }

    override fun setData(resources: List<FeedItem>, handleInlineItemsChanges: Boolean) {
        val command = SetDataCommand(resources, handleInlineItemsChanges)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.setData(resources, handleInlineItemsChanges)
        }

        viewCommands.afterApply(command)
    }

    override fun appendData(fullSource: List<FeedItem>, newItems: List<FeedItem>) {
        val command = AppendDataCommand(fullSource, newItems)
        viewCommands.beforeApply(command)

        // With no view attached, this early return leaves the append queued, so the first view to
        // attach receives it exactly once.
        if (hasNotView()) return

        views.forEach {
            it.appendData(fullSource, newItems)
        }

        viewCommands.afterApply(command)
    }

    override fun updateData(items: List<FeedItem>) {
        val command = UpdateDataCommand(items)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.updateData(items)
        }

        viewCommands.afterApply(command)
    }

    override fun setListLoading(isLoading: Boolean) {
        val command = SetListLoadingCommand(isLoading)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.setListLoading(isLoading)
        }

        viewCommands.afterApply(command)
    }

    override fun setPaginationFailed(isFailed: Boolean) {
        val command = SetPaginationFailedCommand(isFailed)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.setPaginationFailed(isFailed)
        }

        viewCommands.afterApply(command)
    }

    override fun setReloading(reloading: Boolean) {
        val command = SetReloadingCommand(reloading)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.setReloading(reloading)
        }

        viewCommands.afterApply(command)
    }

    override fun attachAnalyticsScrollListener() {
        val command = AttachAnalyticsScrollListenerCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.attachAnalyticsScrollListener()
        }

        viewCommands.afterApply(command)
    }

    override fun detachAnalyticsScrollListener() {
        val command = DetachAnalyticsScrollListenerCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.detachAnalyticsScrollListener()
        }

        viewCommands.afterApply(command)
    }

    override fun onError(error: Throwable) {
        val command = OnErrorCommand(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.onError(error)
        }

        viewCommands.afterApply(command)
    }
}
