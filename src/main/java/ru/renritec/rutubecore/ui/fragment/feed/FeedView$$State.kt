package ru.renritec.rutubecore.ui.fragment.feed

import com.arellomobile.mvp.viewstate.a_2
import com.arellomobile.mvp.viewstate.b_2
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

import ru.renritec.rutubecore.model.feeditems.FeedItem

/**
 * Each call is wrapped in a command and recorded under its strategy, then forwarded to every
 * attached view.
 */
open class `FeedView$$State` : a_2<FeedView>(), FeedView {

    /**
     * AddToEndSingle keeps only the newest switchTo in the queue, so a re-attached view gets the
     * latest content state.
     */
    open inner class SwitchToCommand(val state: FeedContentState) : b_2<FeedView>(
        AddToEndSingleStrategy::class.java,
        "switchTo"
    ) {
        override fun apply(mvpView: FeedView) {
            mvpView.switchTo(state)
        }
    }

    open inner class SetEmptyViewCommand(val emptyViewState: EmptyViewState) : b_2<FeedView>(
        AddToEndStrategy::class.java,
        "setEmptyView"
    ) {
        override fun apply(mvpView: FeedView) {
            mvpView.setEmptyView(emptyViewState)
        }
    }

    /**
     * AddToEnd keeps every scroll command, and all of them replay in order, not just the last one.
     */
    open inner class ScrollTopCommand : b_2<FeedView>(
        AddToEndStrategy::class.java,
        "scrollTop"
    ) {
        override fun apply(mvpView: FeedView) {
            mvpView.scrollTop()
        }
    }

    open inner class ScrollToPositionCommand(val position: Int) : b_2<FeedView>(
        AddToEndStrategy::class.java,
        "scrollToPosition"
    ) {
        override fun apply(mvpView: FeedView) {
            mvpView.scrollToPosition(position)
        }
    }

    open inner class LockScrollingCommand : b_2<FeedView>(
        AddToEndStrategy::class.java,
        "lockScrolling"
    ) {
        override fun apply(mvpView: FeedView) {
            mvpView.lockScrolling()
        }
    }

    open inner class RefreshAdapterCommand : b_2<FeedView>(
        AddToEndStrategy::class.java,
        "refreshAdapter"
    ) {
        override fun apply(mvpView: FeedView) {
            mvpView.refreshAdapter()
        }
    }

    /**
     * OneExecution means an appended page is delivered once and not replayed, so a re-attached
     * view does not append the same items twice.
     */
    open inner class AppendDataCommand(
        val fullSource: List<FeedItem>,
        val newItems: List<FeedItem>
    ) : b_2<FeedView>(
        OneExecutionStateStrategy::class.java,
        "appendData"
    ) {
        override fun apply(mvpView: FeedView) {
            mvpView.appendData(fullSource, newItems)
        }
    }

    /**
     * AddToEndSingle means only the latest loading flag is replayed, and earlier values leave the
     * queue.
     */
    open inner class SetListLoadingCommand(
        val isLoading: Boolean
    ) : b_2<FeedView>(
        AddToEndSingleStrategy::class.java,
        "setListLoading"
    ) {
        override fun apply(mvpView: FeedView) {
            mvpView.setListLoading(isLoading)
        }
    }

    open inner class SetPaginationFailedCommand(
        val isFailed: Boolean
    ) : b_2<FeedView>(
        AddToEndSingleStrategy::class.java,
        "setPaginationFailed"
    ) {
        override fun apply(mvpView: FeedView) {
            mvpView.setPaginationFailed(isFailed)
        }
    }

    open inner class SetReloadingCommand(
        val reloading: Boolean
    ) : b_2<FeedView>(
        AddToEndSingleStrategy::class.java,
        "setReloading"
    ) {
        override fun apply(mvpView: FeedView) {
            mvpView.setReloading(reloading)
        }
    }

    /**
     * AddToEndSingle means a new setData replaces the earlier one in the queue.
     */
    open inner class SetDataCommand(
        val resources: List<FeedItem>,
        val handleInlineItemsChanges: Boolean
    ) : b_2<FeedView>(
        AddToEndSingleStrategy::class.java,
        "setData"
    ) {
        override fun apply(mvpView: FeedView) {
            mvpView.setData(resources, handleInlineItemsChanges)
        }
    }

    /**
     * AddToEnd queues every updateData call, unlike setData, which keeps only its latest.
     */
    open inner class UpdateDataCommand(val items: List<FeedItem>) : b_2<FeedView>(
        AddToEndStrategy::class.java,
        "updateData"
    ) {
        override fun apply(mvpView: FeedView) {
            mvpView.updateData(items)
        }
    }

    open inner class AttachAnalyticsScrollListenerCommand : b_2<FeedView>(
        AddToEndStrategy::class.java,
        "attachAnalyticsScrollListener"
    ) {
        override fun apply(mvpView: FeedView) {
            mvpView.attachAnalyticsScrollListener()
        }
    }

    open inner class DetachAnalyticsScrollListenerCommand : b_2<FeedView>(
        AddToEndStrategy::class.java,
        "detachAnalyticsScrollListener"
    ) {
        override fun apply(mvpView: FeedView) {
            mvpView.detachAnalyticsScrollListener()
        }
    }

    override fun switchTo(state: FeedContentState) {
        val command = SwitchToCommand(state)
        // This is recorded before the view check, so the command is queued even when no view is
        // attached.
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        // With no view, afterApply is skipped and the command stays queued for the next attached
        // view.
        if (hasNotView()) return

        // Every attached view receives the call, not just the first.
        mViews.forEach {
            it.switchTo(state)
        }

        // This runs only after delivery, so the strategy settles the queue once views have the
        // state.
        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun scrollTop() {
        val command = ScrollTopCommand()
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) return

        mViews.forEach {
            it.scrollTop()
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun scrollToPosition(position: Int) {
        val command = ScrollToPositionCommand(position)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) return

        mViews.forEach {
            it.scrollToPosition(position)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun lockScrolling() {
        val command = LockScrollingCommand()
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) return

        mViews.forEach {
            it.lockScrolling()
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun setEmptyView(emptyViewState: EmptyViewState) {
        val command = SetEmptyViewCommand(emptyViewState)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) return

        mViews.forEach {
            it.setEmptyView(emptyViewState)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun refreshAdapter() {
        val command = RefreshAdapterCommand()
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) return

        mViews.forEach {
            it.refreshAdapter()
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun setData(resources: List<FeedItem>, handleInlineItemsChanges: Boolean) {
        val command = SetDataCommand(resources, handleInlineItemsChanges)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) return

        mViews.forEach {
            it.setData(resources, handleInlineItemsChanges)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun appendData(fullSource: List<FeedItem>, newItems: List<FeedItem>) {
        val command = AppendDataCommand(fullSource, newItems)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) return

        mViews.forEach {
            it.appendData(fullSource, newItems)
        }

        // For OneExecution, the command leaves the queue only after a view received it. With no
        // view, it waits.
        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun updateData(items: List<FeedItem>) {
        val command = UpdateDataCommand(items)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) return

        mViews.forEach {
            it.updateData(items)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun setListLoading(isLoading: Boolean) {
        val command = SetListLoadingCommand(isLoading)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) return

        mViews.forEach {
            it.setListLoading(isLoading)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun setPaginationFailed(isFailed: Boolean) {
        val command = SetPaginationFailedCommand(isFailed)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) return

        mViews.forEach {
            it.setPaginationFailed(isFailed)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun setReloading(reloading: Boolean) {
        val command = SetReloadingCommand(reloading)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) return

        mViews.forEach {
            it.setReloading(reloading)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun attachAnalyticsScrollListener() {
        val command = AttachAnalyticsScrollListenerCommand()
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) return

        mViews.forEach {
            it.attachAnalyticsScrollListener()
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun detachAnalyticsScrollListener() {
        val command = DetachAnalyticsScrollListenerCommand()
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) return

        mViews.forEach {
            it.detachAnalyticsScrollListener()
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }
}
