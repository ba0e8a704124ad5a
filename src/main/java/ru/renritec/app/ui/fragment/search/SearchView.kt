/*
 * Declares the commands a search presenter sends its view through Moxy view state. By default each
 * command keeps only its latest call and replays it to a reattached view; openFilters,
 * updateSearchResults and closeFragment skip that state, so they reach only a currently attached
 * view.
 */
package ru.renritec.app.ui.fragment.search

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.renritec.rutubecore.model.search.filter.SearchFilters
import ru.renritec.mutliplatform.shared.search.suggestions.AutocompleteItem

@StateStrategyType(AddToEndSingleStrategy::class)
interface SearchView : MvpView {
    fun setAutocompleteResults(list: List<AutocompleteItem>)
    fun switchTo(state: SearchState)
    fun setLoadingNextPage(isLoading: Boolean)
    fun setSearchText(text: String)
    fun setKeyboardState(visible: Boolean)
    fun adjustFilterIcon(usersFiltersUsed: Boolean)
    @StateStrategyType(SkipStrategy::class)
    fun openFilters(filters: SearchFilters)
    @StateStrategyType(SkipStrategy::class)
    fun updateSearchResults()
    @StateStrategyType(SkipStrategy::class)
    fun closeFragment()
    fun clearFocusAndHideKeyboard()
    fun setStubState(state: ErrorState)
    fun setLoadingStateByType(loadingType: LoadingType)

    /**
     * Stub content given as resource ids: string resources for title and subtitle, a drawable for
     * the icon.
     */
    data class ErrorState(
        @StringRes val title: Int,
        @StringRes val subtitle: Int,
        @DrawableRes val iconRes: Int
    )
}
