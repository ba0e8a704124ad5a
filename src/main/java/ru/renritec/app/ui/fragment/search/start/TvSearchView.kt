/*
 * Declares what the search presenter can call on its view: autocomplete and recommendation lists,
 * a loading flag, and one-off calls for search text, the player and running a search.
 */
package ru.renritec.app.ui.fragment.search.start

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.renritec.app.model.search.AutocompleteItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubeplayer.model.RtVideo

/**
 * Methods without their own annotation keep only their latest call in the view state, and that
 * call is replayed when a view reattaches.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface TvSearchView : MvpView {

    fun setAutocompleteResults(results: List<AutocompleteItem>, isFromCache: Boolean)
    fun setRecommendations(results: List<FeedItem>)
    fun addRecommendationsToTheEnd(results: List<FeedItem>)
    fun setListLoading(isLoading: Boolean)

    /**
     * Runs once and is then dropped, so a reattached view does not repeat it.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setSearchText(text: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun toPlayer(video: RtVideo, playlist: List<RtVideo>?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onSearch(text: String, isSuggestion: Boolean, isVoiceSearch: Boolean)
}
