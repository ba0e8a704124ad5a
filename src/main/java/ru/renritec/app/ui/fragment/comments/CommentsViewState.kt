/*
 * Sits between a presenter and its CommentsView instances. Each call is wrapped in a command
 * object, recorded in the command queue, forwarded to every attached view, then reported as
 * applied. Because recording happens before the attachment check, calls made while no view is
 * attached are kept and later replayed through the command's apply method. The inner command
 * classes carry the call's arguments, plus a name and strategy that the queue reads.
 */
package ru.renritec.app.ui.fragment.comments

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import ru.renritec.rutubeapi.network.request.comments.RtCommentItem

class `CommentsView$$State` : MvpViewState<CommentsView>(), CommentsView {
    override fun setMyAvatar(myAvatarUrl: String?) {
        val command = SetMyAvatarCommand(myAvatarUrl)
        // Recording comes before the view check; moving it after the early return would drop calls
        // issued while the screen is detached.
        mViewCommands.beforeApply(command)
        // With no attached view the method stops here, so afterApply is skipped and the command
        // stays queued for replay.
        if (hasNotView()) {
            return
        }
        mViews.forEach { it.setMyAvatar(myAvatarUrl) }
        // Reached only after every attached view has received the call.
        mViewCommands.afterApply(command)
    }

    override fun setListLoading(isLoading: Boolean) {
        val command = SetListLoadingCommand(isLoading)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        mViews.forEach { it.setListLoading(isLoading) }
        mViewCommands.afterApply(command)
    }

    override fun appendData(items: List<RtCommentItem>) {
        // The command keeps the list reference it was given, so replay hands the view that same
        // list object; under AddToEndStrategy three append calls replay as three appends in the
        // same order.
        val command = AppendDataCommand(items)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        mViews.forEach { it.appendData(items) }
        mViewCommands.afterApply(command)
    }

    override fun setData(items: List<RtCommentItem>) {
        val command = SetDataCommand(items)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        mViews.forEach { it.setData(items) }
        mViewCommands.afterApply(command)
    }

    override fun scrollTop() {
        val command = ScrollTopCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        mViews.forEach { it.scrollTop() }
        mViewCommands.afterApply(command)
    }

    override fun hideWarnings() {
        val command = HideWarningsCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        mViews.forEach { it.hideWarnings() }
        mViewCommands.afterApply(command)
    }

    override fun showEmptyCommentsWarning() {
        val command = ShowEmptyCommentsWarningCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        mViews.forEach { it.showEmptyCommentsWarning() }
        mViewCommands.afterApply(command)
    }

    /**
     * The string names the command and the class names its strategy; the command queue reads both.
     */
    inner class SetMyAvatarCommand(val myAvatarUrl: String?) : ViewCommand<CommentsView>("setMyAvatar", AddToEndStrategy::class.java) {
        override fun apply(view: CommentsView) {
            view.setMyAvatar(myAvatarUrl)
        }
    }

    inner class SetListLoadingCommand(val isLoading: Boolean) : ViewCommand<CommentsView>("setListLoading", AddToEndStrategy::class.java) {
        override fun apply(view: CommentsView) {
            view.setListLoading(isLoading)
        }
    }

    inner class AppendDataCommand(val items: List<RtCommentItem>) : ViewCommand<CommentsView>("appendData", AddToEndStrategy::class.java) {
        override fun apply(view: CommentsView) {
            view.appendData(items)
        }
    }

    inner class SetDataCommand(val items: List<RtCommentItem>) : ViewCommand<CommentsView>("setData", AddToEndStrategy::class.java) {
        override fun apply(view: CommentsView) {
            view.setData(items)
        }
    }

    /**
     * Commands without arguments still get a fresh instance per call, so each call is queued as
     * its own entry.
     */
    inner class ScrollTopCommand() : ViewCommand<CommentsView>("scrollTop", AddToEndStrategy::class.java) {
        override fun apply(view: CommentsView) {
            view.scrollTop()
        }
    }

    inner class HideWarningsCommand() : ViewCommand<CommentsView>("hideWarnings", AddToEndStrategy::class.java) {
        override fun apply(view: CommentsView) {
            view.hideWarnings()
        }
    }

    inner class ShowEmptyCommentsWarningCommand() : ViewCommand<CommentsView>("showEmptyCommentsWarning", AddToEndStrategy::class.java) {
        override fun apply(view: CommentsView) {
            view.showEmptyCommentsWarning()
        }
    }
}
