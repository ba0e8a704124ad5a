/*
 * Declares screen commands for the search tab. Both navigation calls run once and are not replayed
 * on reattach, unlike the interface's AddToEndSingle default.
 */
package ru.renritec.app.ui.fragment.search.tab

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.renritec.app.ui.fragment.search.SearchScreenArgs
import ru.renritec.rutubecore.ui.fragment.tabs.CoreTabsFragment

@StateStrategyType(AddToEndSingleStrategy::class)
interface SearchTabView : MvpView {

    /**
     * Passing the default true adds the fragment to the back stack.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openFeedFragment(fragment: CoreTabsFragment, addToBackStack: Boolean = true)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openSearch(searchArgs: SearchScreenArgs)
}
