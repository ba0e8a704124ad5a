/*
 * Moxy view state that stands between the presenter and the attached SubscriptionsView instances.
 * Each interface call wraps its arguments in a command and hands it to the command queue through
 * beforeApply. The call is then forwarded to every attached view, and afterApply runs last. When
 * no view is attached, the method returns after beforeApply, so the command waits in the queue for
 * replay. AddToEnd commands pile up and are replayed in order to a view that attaches later.
 * OneExecution commands are removed once they have been delivered.
 */
package ru.renritec.app.ui.fragment.subscriptions

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.rutubeplayer.model.RtVideo as Video

class `SubscriptionsView$$State` :
    MvpViewState<SubscriptionsView>(), SubscriptionsView {

    override fun setListLoading(isLoading: Boolean, feedType: SubscriptionsTabType) {
        val command = SetListLoadingCommand(isLoading, feedType)
        // The command is registered before the views are checked, so a call made while no view is
        // attached is still kept for later replay under its strategy.
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setListLoading(isLoading, feedType)
        }

        // afterApply runs only after delivery to every attached view; for the one-shot navigation
        // commands this is the step that drops them from the queue.
        mViewCommands.afterApply(command)
    }

    override fun showFeed(feed: List<FeedItem>, feedType: SubscriptionsTabType) {
        val command = ShowFeedCommand(feed, feedType)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showFeed(feed, feedType)
        }

        mViewCommands.afterApply(command)
    }

    override fun addResultsToTheEnd(results: List<FeedItem>, feedType: SubscriptionsTabType) {
        val command = AddResultsToTheEndCommand(results, feedType)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.addResultsToTheEnd(results, feedType)
        }

        mViewCommands.afterApply(command)
    }

    override fun toPlayer(video: Video, playlist: List<Video>?) {
        val command = ToPlayerCommand(video, playlist)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.toPlayer(video, playlist)
        }

        mViewCommands.afterApply(command)
    }

    override fun toShowcase(url: String) {
        val command = ToShowcaseCommand(url)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.toShowcase(url)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Each command keeps the call's arguments together with its method name and strategy, and
     * apply repeats the same call on a view that attaches after the original call was made.
     */
    inner class SetListLoadingCommand(val isLoading: Boolean, val feedType: SubscriptionsTabType) :
        ViewCommand<SubscriptionsView>("setListLoading", AddToEndStrategy::class.java) {
        override fun apply(view: SubscriptionsView) {
            view.setListLoading(isLoading, feedType)
        }
    }

    inner class ShowFeedCommand(val feed: List<FeedItem>, val feedType: SubscriptionsTabType) :
        ViewCommand<SubscriptionsView>("showFeed", AddToEndStrategy::class.java) {
        override fun apply(view: SubscriptionsView) {
            view.showFeed(feed, feedType)
        }
    }

    inner class AddResultsToTheEndCommand(val results: List<FeedItem>, val feedType: SubscriptionsTabType) :
        ViewCommand<SubscriptionsView>("addResultsToTheEnd", AddToEndStrategy::class.java) {
        override fun apply(view: SubscriptionsView) {
            view.addResultsToTheEnd(results, feedType)
        }
    }

    /**
     * A null playlist is stored and replayed as null.
     */
    inner class ToPlayerCommand(val video: Video, val playlist: List<Video>?) :
        ViewCommand<SubscriptionsView>("toPlayer", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SubscriptionsView) {
            view.toPlayer(video, playlist)
        }
    }

    inner class ToShowcaseCommand(val url: String) :
        ViewCommand<SubscriptionsView>("toShowcase", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SubscriptionsView) {
            view.toShowcase(url)
        }
    }
}
