/*
 * Records each call made on TvSearchView as a command object and forwards it to every attached
 * view, so that Moxy's view state can replay or drop the call according to the strategy class it
 * carries. Each override follows the same steps: build a command, pass it to
 * mViewCommands.beforeApply, return early if no view is attached, call the same method on every
 * view in mViews, then call afterApply. The inner command classes hold the arguments. Their apply
 * method repeats the call when the queue is replayed onto a view that attaches later.
 */
package ru.renritec.app.ui.fragment.search.start

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import ru.renritec.app.model.search.AutocompleteItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubeplayer.model.RtVideo

class `TvSearchView$$State` : MvpViewState<TvSearchView>(), TvSearchView {
    override fun setAutocompleteResults(
        results: List<AutocompleteItem>,
        isFromCache: Boolean
    ) {
        val command = SetAutocompleteResultsCommand(results, isFromCache)
        // The command is queued before the attachment check, so a call made while no view is
        // attached is still delivered once a view attaches.
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply, so a one-execution command stays queued until a view
        // takes it.
        if (hasNotView()) return

        for (view in mViews) {
            view.setAutocompleteResults(results, isFromCache)
        }
        // afterApply lets the strategy drop one-execution commands after delivery;
        // add-to-end-single commands stay queued for replay.
        mViewCommands.afterApply(command)
    }

    override fun setRecommendations(results: List<FeedItem>) {
        val command = SetRecommendationsCommand(results)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.setRecommendations(results)
        }
        mViewCommands.afterApply(command)
    }

    override fun addRecommendationsToTheEnd(results: List<FeedItem>) {
        // Add-to-end-single keeps only the latest command of this type, so a reattached view gets
        // only the most recent appended batch.
        val command = AddRecommendationsToTheEndCommand(results)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.addRecommendationsToTheEnd(results)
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

    override fun setSearchText(text: String) {
        val command = SetSearchTextCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.setSearchText(text)
        }
        mViewCommands.afterApply(command)
    }

    override fun toPlayer(video: RtVideo, playlist: List<RtVideo>?) {
        // playlist may be null and is passed unchanged to every view.
        val command = ToPlayerCommand(video, playlist)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.toPlayer(video, playlist)
        }
        mViewCommands.afterApply(command)
    }

    override fun onSearch(text: String, isSuggestion: Boolean, isVoiceSearch: Boolean) {
        val command = OnSearchCommand(text, isSuggestion, isVoiceSearch)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.onSearch(text, isSuggestion, isVoiceSearch)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the arguments so that apply can repeat the exact call later; the strategy class given
     * here decides whether the command is replayed.
     */
    inner class SetAutocompleteResultsCommand(
        val results: List<AutocompleteItem>,
        val isFromCache: Boolean
    ) : ViewCommand<TvSearchView>(
        "setAutocompleteResults",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: TvSearchView) {
            view.setAutocompleteResults(results, isFromCache)
        }
    }

    inner class SetRecommendationsCommand(
        val results: List<FeedItem>
    ) : ViewCommand<TvSearchView>(
        "setRecommendations",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: TvSearchView) {
            view.setRecommendations(results)
        }
    }

    inner class AddRecommendationsToTheEndCommand(
        val results: List<FeedItem>
    ) : ViewCommand<TvSearchView>(
        "addRecommendationsToTheEnd",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: TvSearchView) {
            view.addRecommendationsToTheEnd(results)
        }
    }

    inner class SetListLoadingCommand(
        val isLoading: Boolean
    ) : ViewCommand<TvSearchView>(
        "setListLoading",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: TvSearchView) {
            view.setListLoading(isLoading)
        }
    }

    /**
     * One-execution: the text reaches the view once and is not restored on a later reattach.
     */
    inner class SetSearchTextCommand(
        val text: String
    ) : ViewCommand<TvSearchView>(
        "setSearchText",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: TvSearchView) {
            view.setSearchText(text)
        }
    }

    /**
     * Runs once, so a view recreated later is not sent to the player again.
     */
    inner class ToPlayerCommand(
        val video: RtVideo,
        val playlist: List<RtVideo>?
    ) : ViewCommand<TvSearchView>(
        "toPlayer",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: TvSearchView) {
            view.toPlayer(video, playlist)
        }
    }

    /**
     * The two flags travel with the text, so a delayed delivery reaches the view with the same
     * arguments.
     */
    inner class OnSearchCommand(
        val text: String,
        val isSuggestion: Boolean,
        val isVoiceSearch: Boolean
    ) : ViewCommand<TvSearchView>(
        "onSearch",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: TvSearchView) {
            view.onSearch(text, isSuggestion, isVoiceSearch)
        }
    }
}
