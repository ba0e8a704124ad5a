/*
 * Lets a presenter call TvSearchResultsView methods whether or not a view is attached. Each
 * override wraps its arguments in a command and hands it to mViewCommands.beforeApply, so the
 * command's strategy can record it. If views are attached, it then calls every one of them
 * directly and finishes with afterApply. Recorded commands are later replayed through their apply
 * methods to views that attach.
 */
package ru.renritec.app.ui.fragment.search.results

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubeplayer.model.RtVideo

class `TvSearchResultsView$$State` : MvpViewState<TvSearchResultsView>(),
        TvSearchResultsView {

    override fun setResults(results: List<FeedItem>) {
        val command = SetResultsCommand(results)
        mViewCommands.beforeApply(command)

        // With no view attached the call stops after recording, so afterApply runs only once views
        // were actually called, and the command stays queued for a later attach.
        if (hasNotView()) return

        for (view in mViews) {
            view.setResults(results)
        }

        mViewCommands.afterApply(command)
    }

    override fun setListLoading(isLoading: Boolean) {
        val command = SetListLoadingCommand(isLoading)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setListLoading(isLoading)
        }

        mViewCommands.afterApply(command)
    }

    override fun setCurrentVisibleFragment() {
        val command = SetCurrentVisibleFragmentCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setCurrentVisibleFragment()
        }

        mViewCommands.afterApply(command)
    }

    override fun toShowcase(url: String) {
        val command = ToShowcaseCommand(url)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.toShowcase(url)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * playlist may be null and is passed unchanged to both the attached views and the stored
     * command.
     */
    override fun toPlayer(video: RtVideo, playlist: List<RtVideo>?) {
        val command = ToPlayerCommand(video, playlist)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.toPlayer(video, playlist);
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy appends each call to the queue, so repeated setResults calls pile up and
     * all replay in order to a newly attached view.
     */
    inner class SetResultsCommand(val results: List<FeedItem>) : ViewCommand<TvSearchResultsView>("setResults", AddToEndStrategy::class.java) {
        override fun apply(view: TvSearchResultsView) {
            view.setResults(results)
        }
    }

    inner class SetListLoadingCommand(val isLoading: Boolean) : ViewCommand<TvSearchResultsView>("setListLoading", AddToEndStrategy::class.java) {
        override fun apply(view: TvSearchResultsView) {
            view.setListLoading(isLoading)
        }
    }

    inner class SetCurrentVisibleFragmentCommand : ViewCommand<TvSearchResultsView>("setCurrentVisibleFragment", AddToEndStrategy::class.java) {
        override fun apply(view: TvSearchResultsView) {
            view.setCurrentVisibleFragment()
        }
    }

    /**
     * OneExecutionStateStrategy keeps the navigation queued until a view has received it once,
     * then drops it, so coming back to the screen does not navigate again.
     */
    inner class ToShowcaseCommand(val url: String) : ViewCommand<TvSearchResultsView>("toShowcase", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TvSearchResultsView) {
            view.toShowcase(url)
        }
    }

    inner class ToPlayerCommand(val video: RtVideo, val playlist: List<RtVideo>?) : ViewCommand<TvSearchResultsView>("toPlayer", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TvSearchResultsView) {
            view.toPlayer(video, playlist);
        }
    }
}
