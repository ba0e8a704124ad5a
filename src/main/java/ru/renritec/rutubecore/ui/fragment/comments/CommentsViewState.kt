/*
 * Relays each CommentsView call to the attached views and records it as a command, so a view that
 * attaches later receives the same calls in the same order. Each method wraps its arguments in a
 * matching inner command and hands it to the command queue before touching any view. Only after
 * that does it forward the call, and only if a view is attached. The queue keeps commands by
 * AddToEndStrategy, so replay repeats the full history, for example a setData followed by two
 * appendData calls.
 */
package ru.renritec.rutubecore.ui.fragment.comments

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import ru.renritec.rutubeapi.network.request.comments.RtCommentItem

class `CommentsView$$State` : MvpViewState<CommentsView>(), CommentsView {
    override fun setData(items: MutableList<RtCommentItem>) {
        val command = SetDataCommand(items)
        // Recording before the view check means the command is kept even when no view is attached;
        // with no view the method returns here and the command waits for replay.
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        // Every attached view gets the call, not only the first one.
        mViews.forEach { it.setData(items) }
        // afterApply runs only once the views have received the call; the early return with no
        // view skips it.
        mViewCommands.afterApply(command)
    }

    override fun appendData(items: MutableList<RtCommentItem>) {
        val command = AppendDataCommand(items)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.appendData(items) }
        mViewCommands.afterApply(command)
    }

    override fun setListLoading(isLoading: Boolean) {
        val command = SetListLoadingCommand(isLoading)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.setListLoading(isLoading) }
        mViewCommands.afterApply(command)
    }

    override fun setMyAvatar(myAvatarUrl: String?) {
        val command = SetMyAvatarCommand(myAvatarUrl)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.setMyAvatar(myAvatarUrl) }
        mViewCommands.afterApply(command)
    }

    override fun showEmptyCommentsWarning() {
        val command = ShowEmptyCommentsWarningCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.showEmptyCommentsWarning() }
        mViewCommands.afterApply(command)
    }

    override fun hideWarnings() {
        val command = HideWarningsCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.hideWarnings() }
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the list reference itself, so changes made to that list after the call show up when
     * the command is replayed.
     */
    inner class SetDataCommand(val items: MutableList<RtCommentItem>) :
        ViewCommand<CommentsView>("setData", AddToEndStrategy::class.java) {
        override fun apply(view: CommentsView) {
            view.setData(items)
        }
    }

    inner class AppendDataCommand(val items: MutableList<RtCommentItem>) :
        ViewCommand<CommentsView>("appendData", AddToEndStrategy::class.java) {
        override fun apply(view: CommentsView) {
            view.appendData(items)
        }
    }

    /**
     * Each loading toggle is stored separately, so a replay runs true and false in the order they
     * were issued and ends on the last value.
     */
    inner class SetListLoadingCommand(val isLoading: Boolean) :
        ViewCommand<CommentsView>("setListLoading", AddToEndStrategy::class.java) {
        override fun apply(view: CommentsView) {
            view.setListLoading(isLoading)
        }
    }

    inner class SetMyAvatarCommand(val myAvatarUrl: String?) :
        ViewCommand<CommentsView>("setMyAvatar", AddToEndStrategy::class.java) {
        override fun apply(view: CommentsView) {
            view.setMyAvatar(myAvatarUrl)
        }
    }

    inner class ShowEmptyCommentsWarningCommand :
        ViewCommand<CommentsView>("showEmptyCommentsWarning", AddToEndStrategy::class.java) {
        override fun apply(view: CommentsView) {
            view.showEmptyCommentsWarning()
        }
    }

    inner class HideWarningsCommand :
        ViewCommand<CommentsView>("hideWarnings", AddToEndStrategy::class.java) {
        override fun apply(view: CommentsView) {
            view.hideWarnings()
        }
    }
}
