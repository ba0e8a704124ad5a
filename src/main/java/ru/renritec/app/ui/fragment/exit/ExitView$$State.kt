/*
 * Records each call on the exit screen's view as a command and passes it to every attached view,
 * so that views attaching later can receive the kept commands again. Each method builds a command,
 * gives it to mViewCommands.beforeApply, stops if no view is attached, calls every view in mViews,
 * then calls afterApply. showFeed is kept with AddToEndStrategy, while toPlayer and
 * toUpdateUserInfo use OneExecutionStateStrategy and run only once.
 */
package ru.renritec.app.ui.fragment.exit

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.rutubeplayer.model.RtVideo

class `ExitView$$State` : MvpViewState<ExitView>(), ExitView {
    /** showFeed(data) **/

    inner class ShowFeedCommand internal constructor(val data: List<FeedItem>) : ViewCommand<ExitView>("showFeed", AddToEndStrategy::class.java) {
        /**
         * Replays the stored feed onto a view that attaches after the original call.
         */
        override fun apply(viewController: ExitView) = viewController.showFeed(data)
    }

    override fun showFeed(data: List<FeedItem>) {
        val command = ShowFeedCommand(data)
        // Queued before the view check, so the command is kept even when no view is attached yet.
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply, so a one-time command stays queued until a view
        // attaches and takes it.
        if (hasNotView()) return
        for (view in mViews) view.showFeed(data)
        mViewCommands.afterApply(command)
    }


    /** toPlayer(video, playlist) **/

    inner class ToPlayerCommand internal constructor(val video: RtVideo, val playlist: MutableList<RtVideo>?) : ViewCommand<ExitView>("toPlayer", OneExecutionStateStrategy::class.java) {
        override fun apply(viewController: ExitView) = viewController.toPlayer(video, playlist)
    }

    override fun toPlayer(video: RtVideo, playlist: MutableList<RtVideo>?) {
        val command = ToPlayerCommand(video, playlist)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        // A null playlist is passed through unchanged.
        for (view in mViews) view.toPlayer(video, playlist)
        mViewCommands.afterApply(command)
    }


    /** toUpdateUserInfo() **/

    inner class ToUpdateUserInfoCommand internal constructor() : ViewCommand<ExitView>("toUpdateUserInfo", OneExecutionStateStrategy::class.java) {
        override fun apply(viewController: ExitView) = viewController.toUpdateUserInfo()
    }

    override fun toUpdateUserInfo() {
        val command = ToUpdateUserInfoCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.toUpdateUserInfo()
        mViewCommands.afterApply(command)
    }
}
