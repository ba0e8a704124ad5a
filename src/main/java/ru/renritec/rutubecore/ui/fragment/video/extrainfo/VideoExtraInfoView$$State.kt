/*
 * Implements VideoExtraInfoView as a Moxy view state that a presenter calls in place of the real
 * views. Each method wraps its arguments in a command object, hands it to mViewCommands, forwards
 * the call to every attached view in mViews, and then reports the command as applied. All commands
 * use OneExecutionStateStrategy, so a command is queued before delivery and dropped after it
 * reaches the views. When no view is attached, the command stays queued, and the library replays
 * it through the command's apply once a view attaches.
 */
package ru.renritec.rutubecore.ui.fragment.video.extrainfo

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

import ru.renritec.app.ui.fragment.video.VideoDescriptionParams

class `VideoExtraInfoView$$State` : MvpViewState<VideoExtraInfoView>(), VideoExtraInfoView {
    /**
     * Storing isCollapsed in the command means a later replay passes the value the presenter gave.
     * For example, false stays false and does not fall back to the interface default of true.
     */
    override fun showLayout(isCollapsed: Boolean) {
        val command: ViewCommand<VideoExtraInfoView> =
            ShowLayoutCommand(isCollapsed)
        // beforeApply must run before the view check, because with OneExecutionStateStrategy it is
        // what enqueues the command and lets a call made while no view is attached survive until
        // one attaches.
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply, so the command stays in the queue and is not discarded.
        if (hasNotView()) return
        for (view in mViews) {
            view.showLayout(isCollapsed)
        }
        // Once every attached view has handled the call, afterApply removes the one-shot command
        // so it is not replayed on the next attach.
        mViewCommands.afterApply(command)
    }

    override fun hideLayout() {
        val command: ViewCommand<VideoExtraInfoView> =
            HideLayoutCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.hideLayout()
        }
        mViewCommands.afterApply(command)
    }

    override fun switchToLoading(isBlack: Boolean) {
        val command: ViewCommand<VideoExtraInfoView> =
            SwitchToLoadingCommand(isBlack)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.switchToLoading(isBlack)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * All three arguments travel together in one command, so a replay restores them as a set.
     */
    override fun openDescription(isBlack: Boolean, params: VideoDescriptionParams, likesCount: Int) {
        val command: ViewCommand<VideoExtraInfoView> =
            OpenDescriptionCommand(isBlack, params, likesCount)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.openDescription(isBlack, params, likesCount)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Commands without arguments still go through the queue, so a call made while detached is
     * delivered later.
     */
    override fun showComments() {
        val command: ViewCommand<VideoExtraInfoView> = ShowCommentsCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showComments()
        }
        mViewCommands.afterApply(command)
    }

    override fun showLiveChat() {
        val command: ViewCommand<VideoExtraInfoView> = ShowLiveChatCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showLiveChat()
        }
        mViewCommands.afterApply(command)
    }

    override fun openLiveSchedule(isBlack: Boolean, params: VideoDescriptionParams) {
        val command: ViewCommand<VideoExtraInfoView> = OpenLiveScheduleCommand(isBlack, params)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.openLiveSchedule(isBlack, params)
        }
        mViewCommands.afterApply(command)
    }

    override fun openChapters(isBlack: Boolean, params: VideoDescriptionParams) {
        val command: ViewCommand<VideoExtraInfoView> = OpenChaptersCommand(isBlack, params)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.openChapters(isBlack, params)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each inner command carries the method name as its tag plus the one-execution strategy. Its
     * apply re-issues the matching view call with the stored arguments when the library replays
     * the queue.
     */
    inner class HideLayoutCommand : ViewCommand<VideoExtraInfoView>(
        "hideLayout",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: VideoExtraInfoView) {
            view.hideLayout()
        }
    }

    inner class ShowLayoutCommand(val isCollapsed: Boolean) : ViewCommand<VideoExtraInfoView>(
        "showLayout",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: VideoExtraInfoView) {
            view.showLayout(isCollapsed)
        }
    }

    inner class SwitchToLoadingCommand(val isBlack: Boolean) : ViewCommand<VideoExtraInfoView>(
        "switchToLoading",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: VideoExtraInfoView) {
            view.switchToLoading(isBlack)
        }
    }

    inner class OpenDescriptionCommand(val isBlack: Boolean, val params: VideoDescriptionParams, val likesCount: Int) :
        ViewCommand<VideoExtraInfoView>(
            "openDescription",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: VideoExtraInfoView) {
            view.openDescription(isBlack, params, likesCount)
        }
    }

    inner class ShowCommentsCommand : ViewCommand<VideoExtraInfoView>(
        "showComments",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: VideoExtraInfoView) {
            view.showComments()
        }
    }

    inner class ShowLiveChatCommand : ViewCommand<VideoExtraInfoView>(
        "showLiveChat",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: VideoExtraInfoView) {
            view.showLiveChat()
        }
    }

    inner class OpenLiveScheduleCommand(val isBlack: Boolean, val params: VideoDescriptionParams) :
        ViewCommand<VideoExtraInfoView>(
            "openLiveSchedule",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: VideoExtraInfoView) {
            view.openLiveSchedule(isBlack, params)
        }
    }

    inner class OpenChaptersCommand(val isBlack: Boolean, val params: VideoDescriptionParams) :
        ViewCommand<VideoExtraInfoView>(
            "openChapters",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: VideoExtraInfoView) {
            view.openChapters(isBlack, params)
        }
    }
}
